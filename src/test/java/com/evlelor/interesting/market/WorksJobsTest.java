/*
 * Exercises the work screens end to end: each test logs in through AppDriver, taps views by id or
 * text, then checks toasts, view texts and the rows the shared Store holds for likes, follows,
 * messages, reports and works. Other users' works are seeded with othersWork under a creator
 * mobile and opened by title from the home page with openFromHome. Publishing tests start with
 * publishForm, which writes three device pictures and certifies the user before opening the form;
 * fillAndPickImages or recordAVideo then add media, and fillTheRest fills every other field in a
 * fixed order. Each test uses its own mobile numbers and titles, so the store queries filter down
 * to its own rows.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.loggedIn;
import static com.evlelor.interesting.market.AppDriver.othersWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.CollectActivity;
import com.evlelor.interesting.market.controller.activity.IdCerActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.MyZuopinAtivity;
import com.evlelor.interesting.market.controller.activity.PublishZuopinActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Works: a work's detail (like, collect, follow, share, contact, report), publishing a work with
 * images or a video and its gates, my works, my collections; each from the app's start against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * The same Store the backend serves; queries below always filter by this test's user id or a
     * title no other test uses.
     */
    private final Store store = AppDriver.store();

    // ---- the detail ----

    @Test
    public void aWorksDetailShowsItsDescriptionAndLikesAndCollects() {
        // The false flag seeds an image work: the checks below find its banner and no video page,
        // while followTheCreatorOfAVideoWork passes true and finds the opposite.
        Map<String, Object> work = othersWork("13911110001", "海边的风", false);
        AppDriver app = openFromHome("13911110002", "海边的风");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals("海边的风", app.text("title_det"));
        assertEquals("海边的风的作品介绍", app.text("zuopin_des"));
        // The expected style text starts with four spaces, so the comparison includes the padding
        // the screen puts before the style name.
        assertEquals("    日系", app.text("zuopin_style"));
        assertEquals("时尚人像", app.text("type"));
        // the images in the banner, the detail images below (ZuopinSimgsAdapter), no video page
        assertNotNull(app.view("banner"));
        assertNotNull(app.view("img_icon"));
        assertNull(app.view("ll_video"));

        Store.User me = store.userByMobile("13911110002");
        app.tap("zan");
        assertEquals("点赞成功", app.lastToast());
        // LIKE and COLLECT rows share the likes table, told apart by likeType; two taps on zan
        // take the LIKE count from 1 back to 0, and the collect tap then adds one COLLECT row.
        assertEquals(1, store.count("likes", "userId", me.id(), "modelId", work.get("id"), "likeType", "LIKE"));
        app.tap("zan");
        assertEquals("取消点赞成功", app.lastToast());
        assertEquals(0, store.count("likes", "userId", me.id(), "modelId", work.get("id"), "likeType", "LIKE"));
        app.tap("collect");
        assertEquals("收藏成功", app.lastToast());
        assertEquals(1, store.count("likes", "userId", me.id(), "modelId", work.get("id"), "likeType", "COLLECT"));
    }

    @Test
    public void followTheCreatorOfAVideoWork() {
        Map<String, Object> work = othersWork("13911110011", "林间小路", true);
        AppDriver app = openFromHome("13911110012", "林间小路");
        assertNotNull(app.view("ll_video"));
        assertNull(app.view("banner"));
        Store.User me = store.userByMobile("13911110012");
        app.tap("focus");
        assertEquals("关注成功", app.lastToast());
        assertEquals("已关注", app.text("focus"));
        // The follow row links my id to the creator's id taken from the seeded work; the second
        // tap removes it, the count goes back to 0 and the label back to +关注.
        assertEquals(1, store.count("follows", "userId", me.id(), "careId", work.get("userId")));
        app.tap("focus");
        assertEquals("+关注", app.text("focus"));
        assertEquals(0, store.count("follows", "userId", me.id(), "careId", work.get("userId")));
    }

    @Test
    public void shareAWorkToWeChatQqOrAsALink() {
        othersWork("13911110021", "雨后彩虹", false);
        AppDriver app = openFromHome("13911110022", "雨后彩虹");
        app.tap("share").tap("link");
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        assertEquals("http://app.example/h5Html", AppDriver.clipboard());
        // After a choice the share panel is gone, so the link option can no longer be found.
        assertNull(app.view("link"));

        // the request goes through the WeChat SDK to the WeChat app, whose screen isn't on this
        // phone: it can't be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.tap("share").tap("wechat").waitFor(1);
        assertNull(app.view("wechat"));
        // The logs for the tag are the failure message, so a failing run prints what the SDK did
        // log.
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")),
                ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                        .anyMatch(log -> log.msg.startsWith("sendReq")));
        app.tap("share").tap("QQ");
        assertNull(app.view("QQ"));
        // Sharing to QQ leaves the app on the work's detail screen.
        assertTrue(app.current() instanceof ZuopinActivity_New);
    }

    @Test
    public void askForTheCreatorsContactAndReportAWork() {
        Map<String, Object> work = othersWork("13911110031", "老街记忆", false);
        AppDriver app = openFromHome("13911110032", "老街记忆");
        app.tap("sendContact").tap("send");
        assertEquals("已发送", app.lastToast());
        // Asking for contact writes a CONTACT message addressed to the creator's user id, and its
        // text carries the asker's mobile.
        Map<String, Object> message = store.first("messages", "userId", work.get("userId"), "type", "CONTACT");
        assertTrue(String.valueOf(message), String.valueOf(message.get("message")).contains("13911110032"));

        app.tap("detail_jubao").tap("抄袭盗图").tap("提交");
        assertEquals("举报成功，我们会尽快处理", app.lastToast());
        assertTrue(app.current() instanceof ZuopinActivity_New);
        // The report is keyed by reportNum, which holds the work's id.
        Map<String, Object> report = store.first("reports", "reportNum", work.get("id"));
        assertEquals("抄袭盗图", report.get("reportType"));
    }

    // ---- publishing ----

    @Test
    public void thePublishTileChecksCertificationAndAccountType() {
        AppDriver app = loggedIn("13911110041");
        Store.User me = store.userByMobile("13911110041");
        // The Mine tab is visited before the Publish tab each time, so the app reloads the
        // certification after every change to the stored user below.
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_zuopin");
        assertEquals("您的账户还未认证，是否去认证？", app.text("tvContent"));
        // Unverified: the dialog's confirm leads to identity certification.
        app.tap("confirm");
        assertTrue(app.current() instanceof IdCerActivity);
        app.back();

        // put edits the stored user record directly; isVerify 1 alone gives the under-review
        // toast.
        me.put("isVerify", 1);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_zuopin");
        assertEquals("认证正在审核中...", app.lastToast());

        // An approved MTC identity is refused and the app stays on MainActivity; switching to PC
        // then opens the form with 摄影师 as its category.
        me.put("identity", "MTC");
        store.approve(me);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_zuopin");
        assertEquals("商家认证不能发布作品", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);

        me.put("identity", "PC");
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_zuopin");
        assertTrue(app.current() instanceof PublishZuopinActivity);
        assertEquals("摄影师", app.text("tv_leimu"));
    }

    @Test
    public void thePublishFormChecksItsFieldsInOrder() {
        AppDriver app = publishForm("13911110051");
        // The checks run in a fixed order and stop at the first missing field: title, type, style,
        // time, price, then images or video.
        app.tap("publish");
        assertEquals("请输入标题", app.lastToast());
        app.type("pb_title", "未完成的作品").tap("publish");
        assertEquals("请选择类型", app.lastToast());
        app.tap("pb_type").tap("confirm");
        // Confirming the type picker with nothing chosen gives its own toast and leaves the type
        // unset, so the next step still has to choose one.
        assertEquals("您是不是忘了点什么？", app.lastToast());
        app.tap("杂志拍摄").tap("confirm").tap("publish");
        assertEquals("请选择风格", app.lastToast());
        app.tap("pb_style").tap("韩系").tap("confirm").tap("publish");
        assertEquals("请选择时间", app.lastToast());
        // pb_time opens a picker confirmed with OK, which is enough to set a time.
        app.tap("pb_time").tap("OK").tap("publish");
        assertEquals("请输入价格", app.lastToast());
        app.type("price", "300").tap("publish");
        assertEquals("请选择图片或者视频", app.lastToast());
        // Every field but the media was filled, yet no work row was saved.
        assertEquals(0, store.count("works", "title", "未完成的作品"));
    }

    @Test
    public void publishAWorkWithImagesThatShowsOnTheHomePage() {
        AppDriver app = publishForm("13911110061");
        fillAndPickImages(app, "春日野餐", 2);
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);

        Map<String, Object> work = store.first("works", "title", "春日野餐");
        Store.User me = store.userByMobile("13911110061");
        assertEquals(String.valueOf(me.id()), String.valueOf(work.get("userId")));
        // fillTheRest picks 日系, stored as the list ["1"], and 品牌画册 as the type, stored under
        // environment.
        assertEquals(Collections.singletonList("1"), work.get("styles"));
        assertEquals("品牌画册", work.get("environment"));
        assertEquals(2, ((List<?>) work.get("imageList")).size());
        // An image work is saved with status 2, while the video work below is saved with status 1.
        assertEquals(2, work.get("status"));
        for (Object image : (List<?>) work.get("imageList")) {
            // Each entry of imageList is a key that must have been uploaded through
            // AppDriver.uploaded.
            assertNotNull(image + " was uploaded", AppDriver.uploaded(String.valueOf(image)));
        }

        // the next start's home page (after the start-up ad) lists it among the newest works
        app.start().waitFor(6);
        assertNotNull(app.view("春日野餐"));
        app.tap("春日野餐");
        assertEquals("春日野餐的介绍", app.text("zuopin_des"));
    }

    @Test
    public void publishAVideoWorkThatShowsInTheDiscoverFeed() {
        AppDriver app = publishForm("13911110071");
        recordAVideo(app);
        // one video is the whole cover: no add tile follows it
        assertNull(app.view("img_up"));
        fillTheRest(app, "水边倒影");
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());

        Map<String, Object> work = store.first("works", "title", "水边倒影");
        // A non-empty videoKey shows the recorded video was uploaded and attached.
        assertFalse(String.valueOf(work.get("videoKey")).isEmpty());
        assertEquals(1, work.get("status"));
        // it is among my videos, not my photos
        app.tap("btn_nav5").tap("cer_zuopin");
        assertNull(app.view("水边倒影"));
        app.tap("video");
        assertNotNull(app.view("水边倒影"));
        app.back();
        // and first in the discover feed's newest videos
        app.tap("btn_nav2").tap("orignal");
        assertEquals("水边倒影", app.text("video_title"));
    }

    @Test
    public void aDeletedVideoTileIsNotPublished() {
        AppDriver app = publishForm("13911110081");
        recordAVideo(app);
        // Deleting the video tile brings back the add tile, and publishing then fails on the media
        // check, so the deleted video is not sent.
        app.tap("iv_del");
        assertNotNull(app.view("img_up"));
        fillTheRest(app, "删掉的视频");
        app.tap("publish");
        assertEquals("请选择图片或者视频", app.lastToast());
        assertEquals(0, store.count("works", "title", "删掉的视频"));
    }

    // ---- my works, my collections ----

    @Test
    public void myWorksListsMinesAndDeletesOne() {
        AppDriver app = publishForm("13911110091");
        fillAndPickImages(app, "我的第一幅", 1);
        app.tap("publish");
        app.tap("btn_nav5").tap("cer_zuopin");
        assertTrue(app.current() instanceof MyZuopinAtivity);
        // The first item's title is the work just published.
        assertEquals("我的第一幅", app.text("tuijian_title"));
        app.tap("video");
        assertNull(app.view("我的第一幅"));
        // Back on the album tab, the item's delete is confirmed with 删除; the view and the store
        // row both go.
        app.tap("album").tap("delete").tap("删除");
        assertEquals("删除成功", app.lastToast());
        assertNull(app.view("我的第一幅"));
        assertEquals(0, store.count("works", "title", "我的第一幅"));
    }

    @Test
    public void myCollectionsListWhatICollectedAndOpenIt() {
        othersWork("13911110101", "窗边的猫", false);
        AppDriver app = openFromHome("13911110102", "窗边的猫");
        // Collect, then back to the main screen to reach the Mine tab.
        app.tap("collect").back();
        app.tap("btn_nav5").tap("myCollect");
        assertTrue(app.current() instanceof CollectActivity);
        assertEquals("窗边的猫", app.text("tuijian_title"));
        // the end of the list reached first: the list comes back whole all the same
        app.more("recyclerView");
        app.tap("窗边的猫");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals("窗边的猫", app.text("title_det"));
        // taken back there, it leaves the list when I come back
        app.tap("collect");
        assertEquals("取消收藏成功", app.lastToast());
        app.back();
        assertTrue(app.current() instanceof CollectActivity);
        assertNull(app.view("窗边的猫"));
    }

    // ---- helpers ----

    /** Logs in and opens the work from the home page's newest works. */
    private static AppDriver openFromHome(String mobile, String title) {
        return loggedIn(mobile).tap(title);
    }

    /**
     * A verified model's publish form, reached from the Publish tab (the Mine tab first, as
     * the app learns the certification there); the device holds three pictures.
     */
    private AppDriver publishForm(String mobile) {
        // The device pictures exist before login and before the form opens, so the album lists all
        // three.
        devicePictures();
        AppDriver app = loggedIn(mobile);
        // Certified as MC after login; the Mine tab visit that follows lets the app see it before
        // the Publish tab.
        AppDriver.certify(mobile, "MC");
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_zuopin");
        assertTrue(app.current() instanceof PublishZuopinActivity);
        return app;
    }

    /** Title, description, {@code count} pictures picked from the album and uploaded, and the rest. */
    private static void fillAndPickImages(AppDriver app, String title, int count) {
        app.tap("img_up").tap("从相册选择");
        for (int i = 1; i <= count; i++) {
            // The index picks the i-th album picture from 1; count can be at most 3, as
            // devicePictures writes three.
            app.tap("album_img", i);
        }
        app.tap("next");
        // Waits until the picker has finished and the form is current again, as picking and
        // uploading take real time.
        app.until(() -> app.current() instanceof PublishZuopinActivity);
        fillTheRest(app, title);
    }

    /** Records a short video from the cover tile, as the recorder and the upload take real time. */
    private static void recordAVideo(AppDriver app) {
        // record is tapped twice with one second between, to start and stop; the wait ends once
        // the form shows the video tile's delete button.
        app.tap("img_up").tap("拍照").tap("video").tap("record").waitFor(1).tap("record");
        app.until(() -> app.current() instanceof PublishZuopinActivity && app.view("iv_del") != null);
    }

    private static void fillTheRest(AppDriver app, String title) {
        app.type("pb_title", title).type("detail", title + "的介绍");
        app.tap("pb_type").tap("品牌画册").tap("confirm");
        app.tap("pb_style").tap("日系").tap("confirm");
        app.tap("pb_time").tap("OK");
        // Type, style and time are chosen through their pickers, price and promise typed; the
        // title's description is the title plus 的介绍.
        app.type("price", "200").type("edit_promiss", "准时到场");
    }

    /**
     * The device's pictures: files in its Pictures folder, listed by its media store (Robolectric
     * has none, so a small one stands in here), with the storage mounted as on a phone.
     */
    private static void devicePictures() {
        // Storage is mounted first, so the public Pictures folder can be written.
        AppDriver.mountStorage();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Three 60 by 40 PNG files whose last argument differs by 0x1000 each: 0xff3376cc,
            // 0xff3386cc and 0xff3396cc for i = 1, 2, 3.
            images.add(AppDriver.writePng(new File(dir, "photo" + i + ".png"), 60, 40, 0xff3366cc + i * 0x1000).getPath());
        }
        // The three paths go to the media store with an empty second list.
        AppDriver.deviceMediaStore(images, Collections.<String>emptyList());
    }

    // ---- a video work's like and collect, a video whose frame can't be saved ----

    @Test
    public void likeAndCollectAVideoWorkToastTheAnswerAndTurnTheIcons() {
        othersWork("13911110201", "晚霞", true);
        AppDriver app = openFromHome("13911110202", "晚霞");
        // The views are kept before tapping, so their icons can be read after each answer.
        TextView like = app.view("video_zan");
        TextView collect = app.view("video_collect");
        app.tap("video_zan");
        assertEquals("点赞成功", app.lastToast());
        // A like swaps the top icon to zan_red and an unlike back to zan; a collect sets
        // collect_yellow.
        assertTrue(topIcon(like, R.drawable.zan_red));
        app.tap("video_zan");
        assertEquals("取消点赞成功", app.lastToast());
        assertTrue(topIcon(like, R.drawable.zan));
        app.tap("video_collect");
        assertEquals("收藏成功", app.lastToast());
        assertTrue(topIcon(collect, R.drawable.collect_yellow));
    }

    @Test
    public void aVideoWhoseFrameCantBeSavedIsItsOwnCover() throws Exception {
        AppDriver app = publishForm("13911110211");
        // the decoder gives the recording's frame, but the app's cache folder can't be written to
        String recording = new File(Environment.getExternalStorageDirectory(), "record.mp4").getPath();
        // The frame is registered for both times -1 and 0, so the retriever gives it back for
        // either.
        for (long time : new long[]{-1, 0}) {
            ShadowMediaMetadataRetriever.addFrame(recording, time, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        File cache = app.current().getCacheDir();
        // The cache folder is emptied first, as File.delete fails on a folder that still holds
        // files.
        for (File file : cache.listFiles()) {
            file.delete();
        }
        // a plain file in the folder's place
        assertTrue(cache.delete() && cache.createNewFile());
        recordAVideo(app);
        // The add tile is still gone: the video itself is the cover when no frame could be saved.
        assertNull(app.view("img_up"));
        fillTheRest(app, "存不下封面");
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());
        assertNotNull(store.first("works", "title", "存不下封面"));
    }

    /** Whether the view's top icon is the app's drawable of that id. */
    private static boolean topIcon(TextView view, int id) {
        // Index 1 of getCompoundDrawables is the top drawable; drawables loaded from the same
        // resource share one ConstantState, so equal states mean the same icon.
        return view.getCompoundDrawables()[1].getConstantState()
                == view.getResources().getDrawable(id, null).getConstantState();
    }
}
