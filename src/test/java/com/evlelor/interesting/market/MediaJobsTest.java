package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.CameraActivity;
import com.evlelor.interesting.market.controller.activity.ImgPickActivity;
import com.evlelor.interesting.market.controller.activity.PersonActivity;
import com.evlelor.interesting.market.controller.activity.ZhutiActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.activity.qiniurecord.VideoRecordActivity;
import com.evlelor.interesting.market.widge.videoview.JZMediaManager;
import com.evlelor.interesting.market.widge.videoview.Jzvd;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendServer;

/**
 * Media jobs from the app's start: picking photos from the album and uploading them, taking a
 * photo with the camera, recording a video, each handed back to the form that asked (the
 * Publish tab's post form, ZhutiActivity, and the profile's avatar through ImgPickActivity), and
 * a video work playing in its detail. The phone has a back and a front camera, three pictures
 * and a video; uploads go to the backend stand-in's storage path. Drawn natively, so that the
 * pictures are real JPEG and PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    private static final int BACK = 0;
    private static final int FRONT = 1;
    /** The sizes of the phone's three pictures, in the order its media store lists them. */
    private static final int[][] PICTURES = {{64, 48}, {48, 64}, {40, 40}};

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void phone() {
        AppDriver.mountStorage();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(BACK, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(FRONT, front);

        // the phone's media store (Robolectric has none): three pictures and a video
        List<String> images = new ArrayList<>();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < PICTURES.length; i++) {
            File file = new File(pictures, "picture" + i + ".png");
            AppDriver.writePng(file, PICTURES[i][0], PICTURES[i][1], 0xff204080 + i * 0x302010);
            images.add(file.getPath());
        }
        File clip = AppDriver.writeMp4(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4"));
        AppDriver.deviceMediaStore(images, Collections.singletonList(clip.getPath()));
    }

    // ---- the jobs ----

    @Test
    public void photosPickedFromTheAlbumAreUploadedAndComeBackToTheForm() throws Exception {
        AppDriver app = postForm("13916000001", "相册里的两张");
        app.tap("img_up").tap("从相册选择");
        assertTrue(app.current() instanceof CameraActivity);
        // the album: the video first, then the pictures
        assertEquals(1 + PICTURES.length, countShown(app, "album_img"));
        app.tap("album_img", 2).tap("album_img", 4);
        assertEquals("1", badge(app, 2));
        assertEquals("2", badge(app, 4));
        app.tap("next");
        app.until(() -> app.current() instanceof ZhutiActivity);
        assertEquals(2, countShown(app, "img_show"));
        // the form shows them from the storage's image host as soon as they are uploaded
        app.until(() -> shows(app.view("img_show", 1), 0xff204080) && shows(app.view("img_show", 2), 0xff204080 + 2 * 0x302010));

        List<String> urls = publish(app, "相册里的两张");
        assertEquals(2, urls.size());
        // each is the picture picked, sent as a JPEG of its size
        assertPicture(urls.get(0), "jpeg", PICTURES[0]);
        assertPicture(urls.get(1), "jpeg", PICTURES[2]);
    }

    @Test
    public void aPhotoTakenWithTheFrontCameraIsUploadedAndComesBackToTheForm() throws Exception {
        AppDriver app = postForm("13916000011", "刚拍的一张");
        app.tap("img_up").tap("拍照");
        assertTrue(app.current() instanceof CameraActivity);
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        app.tap("camera_start");
        app.until(() -> app.current() instanceof ZhutiActivity);
        assertEquals(1, countShown(app, "img_show"));

        List<String> urls = publish(app, "刚拍的一张");
        assertEquals(1, urls.size());
        // the camera's frame, written by the app as a JPEG
        assertPicture(urls.get(0), "jpeg", null);
    }

    @Test
    public void aVideoRecordedUpToTheLongestLengthIsUploadedAndComesBackToTheForm() throws Exception {
        AppDriver app = postForm("13916000021", "录的一段视频");
        app.tap("img_up").tap("拍照").tap("video");
        assertTrue(app.current() instanceof VideoRecordActivity);
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        app.tap("record");
        assertEquals("停止录制", app.text("record"));
        // the recorder stops by itself at ten seconds, then saves and uploads the video
        app.waitFor(10);
        assertEquals("已达到最长录制时间", app.lastToast());
        app.until(() -> app.current() instanceof ZhutiActivity && app.view("img_show") != null);
        // one video is the whole of the post's media: its cover and no other tile
        assertEquals(1, countShown(app, "img_show"));

        app.tap("publish");
        Map<String, Object> post = store().first("topics", "title", "录的一段视频");
        File recorded = new File(Environment.getExternalStorageDirectory(), "record.mp4");
        assertArrayEquals(Files.readAllBytes(recorded.toPath()), served((String) post.get("videoKey")));
        assertTrue(((List<?>) post.get("imageList")).isEmpty());
    }

    @Test
    public void aVideoWorkPlaysInItsDetailPausesWhileAwayAndFillsTheScreenWhenTurned() {
        AppDriver.playsVideos();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager phoneSensors = Shadows.shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        phoneSensors.addSensor(accelerometer);
        AppDriver.othersWork("13916000031", "会动的作品", true);

        AppDriver app = AppDriver.loggedIn("13916000032").tap("会动的作品");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        Jzvd player = app.view("videoview");
        assertFalse(player.isCurrentPlay());
        app.tap("videoview");
        assertTrue(player.isCurrentPlay());
        assertTrue(JZMediaManager.isPlaying());
        app.tap("videoview");
        assertFalse("a tap pauses", JZMediaManager.isPlaying());
        app.tap("videoview");
        assertTrue("a tap plays on", JZMediaManager.isPlaying());

        // away on the author's page it pauses, and back it plays on
        app.tap("enterHome");
        assertFalse(app.current() instanceof ZuopinActivity_New);
        assertFalse(JZMediaManager.isPlaying());
        app.back();
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertTrue(JZMediaManager.isPlaying());

        // turned sideways it fills the screen; the back key returns it to its place
        ViewGroup place = (ViewGroup) player.getParent();
        phoneSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{9.8f, 0, 0}).build());
        assertEquals(app.current().findViewById(android.R.id.content), player.getParent());
        pressBack(app);
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(place, player.getParent());
        assertTrue(JZMediaManager.isPlaying());

        // leaving the work stops it
        app.back();
        assertFalse(app.current() instanceof ZuopinActivity_New);
        assertFalse(player.isCurrentPlay());
        assertFalse(JZMediaManager.isPlaying());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void theAlbumKeepsToItsLimitRenumbersOnUntickAndDoesNotMixPhotosAndVideo() {
        AppDriver app = postForm("13916000041", "三张之后");
        app.tap("img_up").tap("从相册选择");
        app.tap("next");
        assertEquals("请至少选择一张照片", app.lastToast());
        app.tap("album_img", 2).tap("album_img", 3).tap("album_img", 4);
        // unticking the first lowers the later numbers
        app.tap("album_img", 2);
        assertEquals("", badge(app, 2));
        assertEquals("1", badge(app, 3));
        assertEquals("2", badge(app, 4));
        app.tap("album_img", 1);
        assertEquals("不能同时选择图片和视频", app.lastToast());
        app.tap("album_img", 2).tap("next");
        app.until(() -> app.current() instanceof ZhutiActivity);
        assertEquals(3, countShown(app, "img_show"));

        // two of five places are left
        app.tap("img_up").tap("从相册选择");
        app.tap("album_img", 2).tap("album_img", 3).tap("album_img", 4);
        assertEquals("最多上传2张图片", app.lastToast());
        assertEquals("", badge(app, 4));
    }

    @Test
    public void theAvatarPickerListsOnlyPicturesAndTakesOne() {
        AppDriver app = AppDriver.loggedIn("13916000051").tap("btn_nav5").tap("个人资料");
        assertTrue(app.current() instanceof PersonActivity);
        app.tap("rl_avater");
        assertTrue(app.current() instanceof ImgPickActivity);
        assertEquals(PICTURES.length, countShown(app, "album_img"));
        app.tap("album_img", 1).tap("album_img", 2);
        assertEquals("最多上传1张图片", app.lastToast());
        app.tap("next");
        app.until(() -> app.current() instanceof PersonActivity);
    }

    // ---- helpers ----

    /** The Publish tab's post form, with its title, text and type filled in. */
    private static AppDriver postForm(String mobile, String title) {
        AppDriver app = AppDriver.loggedIn(mobile);
        app.tap("btn_nav3").tap("publish_zhuti");
        assertTrue(app.current() instanceof ZhutiActivity);
        app.type("pb_title", title).type("detail", title + "的故事");
        app.tap("pb_type").tap("生活达人").tap("complete");
        return app;
    }

    /** Publishes the form and returns the image addresses that the server got. */
    @SuppressWarnings("unchecked")
    private static List<String> publish(AppDriver app, String title) {
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());
        return (List<String>) store().first("topics", "title", title).get("imageList");
    }

    /** The file that the server serves for an address the app sent. */
    private static byte[] served(String url) throws Exception {
        String key = url.substring(url.lastIndexOf('/') + 1);
        try (InputStream in = new URL(BackendServer.get().url() + "files/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void assertPicture(String url, String format, int[] size) throws Exception {
        byte[] bytes = served(url);
        javax.imageio.ImageReader reader = ImageIO.getImageReaders(ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))).next();
        assertEquals(format, reader.getFormatName().toLowerCase());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (size != null) {
            assertEquals(size[0], image.getWidth());
            assertEquals(size[1], image.getHeight());
        }
    }

    /** Whether the image view shows a picture of that colour (JPEG's rounding aside). */
    private static boolean shows(ImageView view, int colour) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        int pixel = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xff) - (colour >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    /** The number badge of the n-th album cell. */
    private static String badge(AppDriver app, int n) {
        View cell = (View) app.view("album_img", n).getParent();
        return ((TextView) cell.findViewById(R.id.tv_Num)).getText().toString().trim();
    }

    private static int countShown(AppDriver app, String id) {
        return app.all(id).size();
    }

    /** The phone's back key, through the window to the focused view as a phone sends it. */
    private static void pressBack(AppDriver app) {
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.waitFor(0.5);
    }
}
