package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.MypbPindanActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.PinDanOnlineActivity;
import com.evlelor.interesting.market.controller.activity.PinDanUserActivity;
import com.evlelor.interesting.market.controller.activity.PinDanUserDetailActivity;
import com.evlelor.interesting.market.controller.activity.PindanActivity;
import com.evlelor.interesting.market.controller.activity.PindanDetailActivity;
import com.evlelor.interesting.market.controller.activity.SearchPindanActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.BackendServer;
import server.Store;

/**
 * Group shoots (pindan): finding them from the home tile, a pindan's detail (collect, share, join,
 * the publisher's home), publishing one from the Publish tab, and one's own pindans on the Mine
 * tab with who joined and each join request. Phones 13913xxxxxx; each test its own numbers and
 * its own city.
 */
@RunWith(RobolectricTestRunner.class)
public class PindanJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void phone() {
        // a phone's shared storage is mounted (the album's upload writes its compressed copy there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // ---- jobs ----

    @Test
    public void findPindansFromTheHomeTileByCityProjectAndDate() throws Exception {
        Store.User other = publisher("13913000101");
        pindan(other, "武汉摄影三天后", "武汉市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉模特三天后", "武汉市", "MODEL", inDays(3), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉摄影十天后", "武汉市", "PHOTO", inDays(10), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉摄影指定日", "武汉市", "PHOTO", "2031-06-01", "", "ref/seed-pindan-1.png");
        pindan(other, "南京摄影三天后", "南京市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");

        AppDriver app = new AppDriver().login("13913000102").tap("close");
        app.tap("item_find_pingdan");
        assertTrue(app.current() instanceof SearchPindanActivity);

        pickCity(app, "武汉市");
        assertEquals(Arrays.asList("武汉摄影指定日", "武汉摄影十天后", "武汉模特三天后", "武汉摄影三天后"), titles(app));

        app.tap("xiangmu");
        app.tap("拼摄影");
        assertEquals("拼摄影", text(app, "tv_xiangmu"));
        assertEquals(Arrays.asList("武汉摄影指定日", "武汉摄影十天后", "武汉摄影三天后"), titles(app));

        // the date picker is opened and closed without a date; then "one week" filters alone
        app.tap("time");
        app.tap("opentime");
        app.tap("Cancel");
        app.tap("一周内");
        assertNull(app.lastToast());
        assertEquals(Arrays.asList("武汉摄影三天后"), titles(app));

        app.tap("time");
        app.tap("二周内");
        assertEquals(Arrays.asList("武汉摄影十天后", "武汉摄影三天后"), titles(app));

        app.tap("time");
        app.tap("opentime");
        pickDate(app, 2031, 6, 1);
        app.tap("指定时间");
        assertEquals("指定时间", text(app, "tv_time"));
        assertEquals(Arrays.asList("武汉摄影指定日"), titles(app));

        app.tap("time");
        app.tap("全部");
        app.tap("xiangmu");
        app.tap("拼模特");
        assertEquals(Arrays.asList("武汉模特三天后"), titles(app));
    }

    @Test
    public void aPindansDetailShowsItsMediaAndIsCollectedSharedAndJoined() throws Exception {
        Store.User other = publisher("13913000201");
        Map<String, Object> shoot = pindan(other, "苏州外景拼单", "苏州市", "PHOTO", "2031-03-08", "",
                "ref/seed-pindan-1.png", "ref/seed-work-1.png");
        pindan(other, "苏州视频拼单", "苏州市", "MODEL", "2031-03-09", "ref/seed-video-1.mp4", "ref/seed-pindan-1.png");

        AppDriver app = new AppDriver().login("13913000202").tap("close");
        app.tap("item_find_pingdan");
        pickCity(app, "苏州市");

        app.tap("苏州外景拼单");
        assertTrue(app.current() instanceof PindanDetailActivity);
        assertEquals(View.VISIBLE, app.view("detail_imgs").getVisibility());
        assertEquals(View.GONE, ((View) app.current().findViewById(R.id.ll_video)).getVisibility());
        assertEquals("￥150", text(app, "price"));
        assertEquals("2031-03-08", text(app, "pindanshijian"));
        assertEquals("江苏省·苏州市", text(app, "pindandidian"));
        assertEquals("拼单甲", text(app, "user_nickname"));
        assertEquals(2, ((RecyclerView) app.view("detailimg_rv")).getAdapter().getItemCount());

        app.tap("collect");
        assertEquals("收藏成功", app.lastToast());
        assertEquals("1次收藏", text(app, "collectAndZan"));
        app.tap("collect");
        assertEquals("取消收藏成功", app.lastToast());
        assertEquals("0次收藏", text(app, "collectAndZan"));

        app.tap("share").tap("link");
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/h5Html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.tap("yuyueOnline");
        assertTrue(app.current() instanceof PinDanOnlineActivity);
        assertEquals("拼单时间:2031-03-08", text(app, "tvPindanTime"));
        app.type("edt_", "带孩子一起来").tap("commit");
        assertEquals("参加成功", app.lastToast());
        assertTrue(app.current() instanceof PindanDetailActivity);
        Map<String, Object> join = store().first("pindanJoins", "pinDanId", shoot.get("id"));
        assertEquals("带孩子一起来", join.get("content"));
        assertEquals(store().userByMobile("13913000202").id(), ((Number) join.get("userId")).longValue());

        app.tap("enterHome");
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals("拼单甲", text(app, "nick"));
        app.back().back();

        app.tap("苏州视频拼单");
        assertEquals(View.VISIBLE, ((View) app.current().findViewById(R.id.ll_video)).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.detail_imgs).getVisibility());
    }

    @Test
    public void publishAPindanFromThePublishTab() throws Exception {
        AppDriver app = new AppDriver().login("13913000301").tap("close");
        certify("13913000301", "PC");
        PindanForm form = new PindanForm("成都童装拼单", "四川省", "成都市", "锦江区");
        publish(app, form);
        assertEquals("发布成功", app.lastToast());

        Map<String, Object> stored = store().first("pindans", "title", "成都童装拼单");
        assertEquals(store().userByMobile("13913000301").id(), ((Number) stored.get("userId")).longValue());
        assertEquals("一起拍春装", stored.get("content"));
        assertEquals("MODEL", stored.get("pinType"));
        assertEquals(form.date, stored.get("moment"));
        assertEquals("四川省", stored.get("province"));
        assertEquals("成都市", stored.get("city"));
        assertEquals("128", stored.get("price"));
        assertEquals("化妆、服装", stored.get("serveTags"));
        List<?> images = (List<?>) stored.get("imageList");
        assertEquals(2, images.size());
        assertEquals(images.get(0), stored.get("showImage"));
        assertEquals(1, ((List<?>) stored.get("infoImgList")).size());
        for (Object url : new Object[]{images.get(0), images.get(1), ((List<?>) stored.get("infoImgList")).get(0)}) {
            String key = url.toString().substring(url.toString().lastIndexOf('/') + 1);
            assertTrue("uploaded: " + url, store().first("uploads", "key", key) != null);
        }

        // it shows in the search ...
        app.tap("btn_nav1").tap("item_find_pingdan");
        pickCity(app, "成都市");
        assertTrue(titles(app).contains("成都童装拼单"));
        app.tap("成都童装拼单");
        assertEquals("￥128", text(app, "price"));
        assertEquals(2, ((RecyclerView) app.view("detailimg_rv")).getAdapter().getItemCount());

        // ... and, once others collect it, among the home page's recommendations
        for (int i = 1; i <= 3; i++) {
            Store.User fan = store().newUser("1391300031" + i, "收藏者" + i);
            store().insert("likes", map("userId", fan.id(), "model", "PINDAN", "modelId", stored.get("id"),
                    "likeType", "COLLECT", "ownerId", stored.get("userId")));
        }
        app.start().waitFor(6);
        app.tap("img_tuijian_one");
        assertTrue(app.current() instanceof PindanDetailActivity);
        assertEquals("成都童装拼单", text(app, "title_pd"));
    }

    @Test
    public void myPindansShowWhoJoinedAndEachJoinRequest() throws Exception {
        AppDriver app = new AppDriver().login("13913000401").tap("close");
        certify("13913000401", "PC");
        publish(app, new PindanForm("宁波亲子拼单", "浙江省", "宁波市", "海曙区"));
        Map<String, Object> mine = store().first("pindans", "title", "宁波亲子拼单");
        // another phone's user asks to join
        Store.User joiner = store().newUser("13913000402", "参与者乙");
        joiner.put("identity", "MC");
        Map<String, Object> join = store().insert("pindanJoins", map("pinDanId", mine.get("id"), "userId", joiner.id(),
                "ownerId", mine.get("userId"), "content", "想拍亲子照 13800000000", "isRead", 0));

        app.tap("btn_nav5");
        assertEquals("1", text(app, "tvPinDanNum"));
        app.tap("myPindan");
        assertTrue(app.current() instanceof MypbPindanActivity);
        assertEquals("宁波亲子拼单", text(app, "item_title"));
        assertEquals("已有1人参与", text(app, "item_count"));
        assertEquals(View.VISIBLE, app.view("vNewInfo").getVisibility());

        app.tap("宁波亲子拼单");
        assertTrue(app.current() instanceof PinDanUserActivity);
        assertEquals("参与者乙", text(app, "tv_title"));
        app.tap("参与者乙");
        assertTrue(app.current() instanceof PinDanUserDetailActivity);
        assertEquals("参与者乙", text(app, "user_nickname"));
        assertEquals("模特", text(app, "userType"));
        assertEquals("想拍亲子照 13800000000", text(app, "tv_info"));
        assertEquals("拼单时间:" + join.get("createTime").toString().substring(0, 10), text(app, "tvPindanTime"));
        assertEquals(1, ((Number) join.get("isRead")).intValue());

        app.back().back();
        assertEquals(View.GONE, app.current().findViewById(R.id.vNewInfo).getVisibility());
        app.back().tap("btn_nav5");
        assertEquals(View.GONE, app.current().findViewById(R.id.tvPinDanNum).getVisibility());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void onlyCertifiedNonInstitutionUsersReachThePindanForm() throws Exception {
        AppDriver app = new AppDriver().login("13913000501").tap("close");
        app.tap("btn_nav3").tap("publish_pindan");
        assertEquals("您的账户还未认证，是否去认证？", text(app, "tvContent"));
        app.tap("cancel");

        Store.User user = store().userByMobile("13913000501");
        user.put("isVerify", 1);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        assertEquals("认证正在审核中...", app.lastToast());

        user.put("identity", "TIC");
        store().approve(user);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        assertEquals("培训机构不能发布拼单", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);

        user.put("identity", "PC");
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        assertTrue(app.current() instanceof PindanActivity);
        // the form asks for what is missing, in order
        app.tap("publish");
        assertEquals("请输入标题", app.lastToast());
        app.type("pb_title", "没有图片的拼单").tap("pb_xiangmu").tap("摄影").tap("pb_date");
        pickDate(app, 2031, 1, 1);
        app.tap("pb_location");
        app.tap("北京市");
        app.tap("北京市");
        app.tap("东城区");
        app.type("service_des", "化妆").tap("publish");
        assertEquals("请输入价格", app.lastToast());
        app.tap("siliaoOpen").tap("publish");
        assertEquals("请选择图片", app.lastToast());
        assertNull(store().first("pindans", "title", "没有图片的拼单"));
    }

    @Test
    public void joiningTwiceOrOnesOwnPindanIsRefused() throws Exception {
        AppDriver app = new AppDriver().login("13913000601").tap("close");
        certify("13913000601", "PC");
        publish(app, new PindanForm("广州自家拼单", "广东省", "广州市", "天河区"));
        pindan(publisher("13913000602"), "广州别家拼单", "广州市", "PHOTO", "2031-04-04", "", "ref/seed-pindan-1.png");

        app.tap("btn_nav1").tap("item_find_pingdan");
        pickCity(app, "广州市");
        app.tap("广州自家拼单").tap("yuyueOnline");
        assertEquals("不能与自己拼单哦！", app.lastToast());
        assertTrue(app.current() instanceof PindanDetailActivity);
        app.back();

        app.tap("广州别家拼单").tap("yuyueOnline").tap("commit");
        assertEquals("请输入预约描述", app.lastToast());
        app.type("edt_", "第一次").tap("commit");
        assertEquals("参加成功", app.lastToast());
        app.tap("yuyueOnline").type("edt_", "第二次").tap("commit");
        assertEquals("您已参加过该拼单", app.lastToast());
        assertTrue(app.current() instanceof PinDanOnlineActivity);
        Map<String, Object> other = store().first("pindans", "title", "广州别家拼单");
        assertEquals(1, store().count("pindanJoins", "pinDanId", other.get("id")));
    }

    // ---- the user's steps ----

    static class PindanForm {
        final String title;
        final String province;
        final String city;
        final String district;
        final String date = inDays(30);

        PindanForm(String title, String province, String city, String district) {
            this.title = title;
            this.province = province;
            this.city = city;
            this.district = district;
        }
    }

    /** From the Mine tab (which keeps the certification) to the Publish tab's tile and the form. */
    static void publish(AppDriver app, PindanForm form) throws Exception {
        photo("pindan-" + form.city.hashCode() + "-1.png", 0xFF3366CC);
        photo("pindan-" + form.city.hashCode() + "-2.png", 0xFFCC6633);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        assertTrue(app.current() instanceof PindanActivity);
        app.type("pb_title", form.title).type("detail", "一起拍春装");
        app.tap("img_up").tap("album");
        app.tap("album_img", 1).tap("album_img", 2).tap("next");
        // the album uploads the photos one after another on a worker thread, then returns
        awaitWorker(app, () -> app.current() instanceof PindanActivity);
        app.tap("pb_xiangmu").tap("模特");
        app.tap("pb_date");
        String[] ymd = form.date.split("-");
        pickDate(app, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        app.tap("pb_location");
        app.tap(form.province);
        app.tap(form.city);
        app.tap(form.district);
        assertEquals(form.province + form.city, text(app, "tv_location"));
        app.type("service_des", "化妆、服装").type("price", "128");
        app.tap("add_detail_img");
        app.tap("pindan-" + form.city.hashCode() + "-1.png");
        app.tap("stub_image_grid_done");
        awaitWorker(app, () -> ((ViewGroup) app.view("detail_img")).getChildCount() == 2);
        app.tap("publish");
    }

    /** Lets the app's worker threads (compressing and uploading photos) run until the screen shows their result. */
    static void awaitWorker(AppDriver app, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            app.waitFor(0.1);
        }
        assertTrue("the upload finished on " + app.describe(), done.getAsBoolean());
    }

    /** Picks a city in the search screen's city popup and confirms it. */
    static void pickCity(AppDriver app, String city) throws Exception {
        app.tap("city");
        app.tap(city);
        app.tap("confirm");
        assertEquals(city, text(app, "tv_city"));
    }

    /** Answers the date picker that the screen shows. */
    static void pickDate(AppDriver app, int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(0.5);
    }

    static String text(AppDriver app, String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    /** The titles that the search screen's list holds, in its order. */
    static List<String> titles(AppDriver app) throws Exception {
        RecyclerView list = app.view("recyclerView");
        Field data = list.getAdapter().getClass().getSuperclass().getDeclaredField("mData");
        data.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (Object row : (List<?>) data.get(list.getAdapter())) {
            titles.add((String) row.getClass().getMethod("getTitle").invoke(row));
        }
        return titles;
    }

    // ---- the phone and the other users ----

    /** A photo on the phone: in the media store (which the album lists) and the pictures folder. */
    static void photo(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File stored;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            stored = new File(cursor.getString(0));
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (File file : new File[]{stored, new File(pictures, name)}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static Store store() {
        return BackendServer.get().store();
    }

    /** An admin passes the user's certification (the identity that the user applied for). */
    static void certify(String mobile, String identity) {
        Store.User user = store().userByMobile(mobile);
        user.put("identity", identity);
        store().approve(user);
    }

    /** Another phone's certified user. */
    static Store.User publisher(String mobile) {
        Store.User user = store().newUser(mobile, "拼单甲");
        user.put("identity", "PC");
        store().approve(user);
        return user;
    }

    private static final Map<String, String> PROVINCES = map("武汉市", "湖北省", "南京市", "江苏省", "苏州市", "江苏省",
            "广州市", "广东省");

    /** A pindan that another phone's user published. */
    static Map<String, Object> pindan(Store.User user, String title, String city, String type, String moment,
                                      String video, String... images) {
        return store().insert("pindans", map("userId", user.id(), "title", title, "content", title + "的介绍",
                "province", PROVINCES.get(city), "city", city,
                "price", "150", "pinType", type, "serveTags", "化妆", "moment", moment, "videoKey", video,
                "showImage", images[0], "imageList", new ArrayList<>(Arrays.asList(images)),
                "infoImgList", new ArrayList<>(), "views", 0));
    }

    static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
