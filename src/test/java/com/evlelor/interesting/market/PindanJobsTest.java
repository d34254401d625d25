/*
 * Drives the app through AppDriver against a backend started once for the class, seeding other
 * users' pindans and join requests straight into its Store and then checking both the screens and
 * the stored rows. Other people's pindans come from pindan(), which fixes the price at 150 and
 * looks up the province from PROVINCES, while the phone's own pindans go through publish(), which
 * walks the real form, including the album upload and a detail image. pickCity() and titles() read
 * the search screen, and the latter reads the list's adapter rather than the views. Shared storage
 * is mounted before each test because publish's album upload writes there.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.certify;
import static com.evlelor.interesting.market.AppDriver.inDays;
import static com.evlelor.interesting.market.AppDriver.loggedIn;
import static com.evlelor.interesting.market.AppDriver.map;
import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Group shoots (pindan): finding them from the home tile, a pindan's detail (collect, share, join,
 * the publisher's home), publishing one from the Publish tab, and one's own pindans on the Mine
 * tab with who joined and each join request. Phones 13913xxxxxx; each test its own numbers and
 * its own city.
 */
@RunWith(RobolectricTestRunner.class)
public class PindanJobsTest {

    /**
     * The backend and its Store are shared by every test in the class, which is why each test uses
     * its own mobiles, titles and city; store().first lookups by title would otherwise find
     * another test's row.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void phone() {
        // a phone's shared storage is mounted (the album's upload writes its compressed copy there)
        AppDriver.mountStorage();
    }

    // ---- jobs ----

    @Test
    public void findPindansFromTheHomeTileByCityProjectAndDate() throws Exception {
        // Five rows from one publisher, four of them in Wuhan, with the dates spread so that each
        // time filter below keeps a different subset.
        Store.User other = publisher("13913000101");
        pindan(other, "武汉摄影三天后", "武汉市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉模特三天后", "武汉市", "MODEL", inDays(3), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉摄影十天后", "武汉市", "PHOTO", inDays(10), "", "ref/seed-pindan-1.png");
        pindan(other, "武汉摄影指定日", "武汉市", "PHOTO", "2031-06-01", "", "ref/seed-pindan-1.png");
        pindan(other, "南京摄影三天后", "南京市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");

        AppDriver app = loggedIn("13913000102");
        app.tap("item_find_pingdan");
        assertTrue(app.current() instanceof SearchPindanActivity);

        pickCity(app, "武汉市");
        // The Nanjing row is dropped by the city filter, and the four Wuhan rows come back in the
        // reverse of the order they were inserted.
        assertEquals(Arrays.asList("武汉摄影指定日", "武汉摄影十天后", "武汉模特三天后", "武汉摄影三天后"), titles(app));

        app.tap("xiangmu");
        app.tap("拼摄影");
        assertEquals("拼摄影", app.text("tv_xiangmu"));
        // The photo project removes only the MODEL row and keeps the others in the same order.
        assertEquals(Arrays.asList("武汉摄影指定日", "武汉摄影十天后", "武汉摄影三天后"), titles(app));

        // the date picker is opened and closed without a date; then "one week" filters alone
        app.tap("time");
        app.tap("opentime");
        app.tap("Cancel");
        app.tap("一周内");
        // The date picker cancelled without a date must not leave a toast behind once one week is
        // chosen.
        assertNull(app.lastToast());
        // One week keeps only the three-day row; ten days ahead and the fixed 2031 date both fall
        // outside it.
        assertEquals(Arrays.asList("武汉摄影三天后"), titles(app));

        app.tap("time");
        app.tap("二周内");
        // Two weeks takes in the ten-day row as well, but still not the fixed date.
        assertEquals(Arrays.asList("武汉摄影十天后", "武汉摄影三天后"), titles(app));

        app.tap("time");
        app.tap("opentime");
        app.pickDate(2031, 6, 1);
        app.tap("指定时间");
        assertEquals("指定时间", app.text("tv_time"));
        // The specified-time option keeps exactly the day picked above, and the time label
        // switches to that option's name.
        assertEquals(Arrays.asList("武汉摄影指定日"), titles(app));

        app.tap("time");
        app.tap("全部");
        app.tap("xiangmu");
        app.tap("拼模特");
        // With the time reset to all and the project set to model, the two filters combine to
        // leave the single MODEL row.
        assertEquals(Arrays.asList("武汉模特三天后"), titles(app));
    }

    @Test
    public void aPindansDetailShowsItsMediaAndIsCollectedSharedAndJoined() throws Exception {
        Store.User other = publisher("13913000201");
        // Two images and an empty video key for this shoot, while the second row carries a video
        // key and one image, so the detail shows one layout or the other.
        Map<String, Object> shoot = pindan(other, "苏州外景拼单", "苏州市", "PHOTO", "2031-03-08", "",
                "ref/seed-pindan-1.png", "ref/seed-work-1.png");
        pindan(other, "苏州视频拼单", "苏州市", "MODEL", "2031-03-09", "ref/seed-video-1.mp4", "ref/seed-pindan-1.png");

        AppDriver app = loggedIn("13913000202");
        app.tap("item_find_pingdan");
        pickCity(app, "苏州市");

        app.tap("苏州外景拼单");
        assertTrue(app.current() instanceof PindanDetailActivity);
        assertEquals(View.VISIBLE, app.view("detail_imgs").getVisibility());
        assertEquals(View.GONE, ((View) app.current().findViewById(R.id.ll_video)).getVisibility());
        // The price of 150 that pindan() stores is shown with a yuan sign in front.
        assertEquals("￥150", app.text("price"));
        assertEquals("2031-03-08", app.text("pindanshijian"));
        // The province comes from PROVINCES for the seeded city and is joined to the city with a
        // middle dot.
        assertEquals("江苏省·苏州市", app.text("pindandidian"));
        assertEquals("拼单甲", app.text("user_nickname"));
        // The detail list holds one row for each entry in imageList, two here.
        assertEquals(2, ((RecyclerView) app.view("detailimg_rv")).getAdapter().getItemCount());

        app.tap("collect");
        assertEquals("收藏成功", app.lastToast());
        // Collecting toggles: the first tap adds one to the count and the second tap takes it back
        // to zero.
        assertEquals("1次收藏", app.text("collectAndZan"));
        app.tap("collect");
        assertEquals("取消收藏成功", app.lastToast());
        assertEquals("0次收藏", app.text("collectAndZan"));

        app.tap("share").tap("link");
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        assertEquals("http://share.example/h5Html", AppDriver.clipboard());

        app.tap("yuyueOnline");
        assertTrue(app.current() instanceof PinDanOnlineActivity);
        assertEquals("拼单时间:2031-03-08", app.text("tvPindanTime"));
        app.type("edt_", "带孩子一起来").tap("commit");
        assertEquals("参加成功", app.lastToast());
        assertTrue(app.current() instanceof PindanDetailActivity);
        Map<String, Object> join = store().first("pindanJoins", "pinDanId", shoot.get("id"));
        assertEquals("带孩子一起来", join.get("content"));
        // The cast through Number keeps the id check the same whether the store holds an Integer
        // or a Long.
        assertEquals(store().userByMobile("13913000202").id(), ((Number) join.get("userId")).longValue());

        app.tap("enterHome");
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals("拼单甲", app.text("nick"));
        // The first back returns to the detail and the second to the search list, where the video
        // pindan is tapped next.
        app.back().back();

        app.tap("苏州视频拼单");
        assertEquals(View.VISIBLE, ((View) app.current().findViewById(R.id.ll_video)).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.detail_imgs).getVisibility());
    }

    @Test
    public void publishAPindanFromThePublishTab() throws Exception {
        AppDriver app = loggedIn("13913000301");
        // Certification comes after login and before publish(), which reaches the form by way of
        // the Mine tab.
        certify("13913000301", "PC");
        PindanForm form = new PindanForm("成都童装拼单", "四川省", "成都市", "锦江区");
        publish(app, form);
        assertEquals("发布成功", app.lastToast());

        Map<String, Object> stored = store().first("pindans", "title", "成都童装拼单");
        assertEquals(store().userByMobile("13913000301").id(), ((Number) stored.get("userId")).longValue());
        assertEquals("一起拍春装", stored.get("content"));
        assertEquals("MODEL", stored.get("pinType"));
        // form.date is the same inDays(30) string that publish() split into year, month and day
        // for the date picker.
        assertEquals(form.date, stored.get("moment"));
        assertEquals("四川省", stored.get("province"));
        assertEquals("成都市", stored.get("city"));
        assertEquals("128", stored.get("price"));
        assertEquals("化妆、服装", stored.get("serveTags"));
        List<?> images = (List<?>) stored.get("imageList");
        assertEquals(2, images.size());
        // The first uploaded album photo also becomes the cover, held in showImage.
        assertEquals(images.get(0), stored.get("showImage"));
        assertEquals(1, ((List<?>) stored.get("infoImgList")).size());
        for (Object url : new Object[]{images.get(0), images.get(1), ((List<?>) stored.get("infoImgList")).get(0)}) {
            // All three addresses, the two covers and the detail image, must name files that
            // reached the backend's storage.
            assertTrue("uploaded: " + url, AppDriver.uploaded(url.toString()) != null);
        }

        // it shows in the search ...
        app.tap("btn_nav1").tap("item_find_pingdan");
        pickCity(app, "成都市");
        assertTrue(titles(app).contains("成都童装拼单"));
        app.tap("成都童装拼单");
        assertEquals("￥128", app.text("price"));
        // below: the two covers and the detail image
        assertEquals(3, ((RecyclerView) app.view("detailimg_rv")).getAdapter().getItemCount());

        // ... and, once others collect it, among the home page's recommendations
        for (int i = 1; i <= 3; i++) {
            // Three fans with mobiles ending 311 to 313 collect the pindan through rows inserted
            // directly, each with the publisher as ownerId.
            Store.User fan = store().newUser("1391300031" + i, "收藏者" + i);
            store().insert("likes", map("userId", fan.id(), "model", "PINDAN", "modelId", stored.get("id"),
                    "likeType", "COLLECT", "ownerId", stored.get("userId")));
        }
        // The app is restarted and given six seconds so the home page reloads its recommendations,
        // now headed by this pindan.
        app.start().waitFor(6);
        app.tap("img_tuijian_one");
        assertTrue(app.current() instanceof PindanDetailActivity);
        assertEquals("成都童装拼单", app.text("title_pd"));
    }

    @Test
    public void myPindansShowWhoJoinedAndEachJoinRequest() throws Exception {
        AppDriver app = loggedIn("13913000401");
        certify("13913000401", "PC");
        publish(app, new PindanForm("宁波亲子拼单", "浙江省", "宁波市", "海曙区"));
        Map<String, Object> mine = store().first("pindans", "title", "宁波亲子拼单");
        // another phone's user asks to join
        Store.User joiner = store().newUser("13913000402", "参与者乙");
        // Identity MC is what the join detail later shows as 模特.
        joiner.put("identity", "MC");
        // isRead of 0 makes the request unread, which drives the Mine tab's count of 1 and the
        // new-info dot on the list row.
        Map<String, Object> join = store().insert("pindanJoins", map("pinDanId", mine.get("id"), "userId", joiner.id(),
                "ownerId", mine.get("userId"), "content", "想拍亲子照 13800000000", "isRead", 0));

        app.tap("btn_nav5");
        assertEquals("1", app.text("tvPinDanNum"));
        app.tap("myPindan");
        assertTrue(app.current() instanceof MypbPindanActivity);
        assertEquals("宁波亲子拼单", app.text("item_title"));
        assertEquals("已有1人参与", app.text("item_count"));
        assertEquals(View.VISIBLE, app.view("vNewInfo").getVisibility());

        app.tap("宁波亲子拼单");
        assertTrue(app.current() instanceof PinDanUserActivity);
        assertEquals("参与者乙", app.text("tv_title"));
        // the list comes whole: loading more brings it again in place of itself
        app.more("recyclerView");
        // Loading more brings the same one request again, and the list still holds a single item.
        assertEquals(1, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        app.tap("参与者乙");
        assertTrue(app.current() instanceof PinDanUserDetailActivity);
        assertEquals("参与者乙", app.text("user_nickname"));
        assertEquals("模特", app.text("userType"));
        assertEquals("想拍亲子照 13800000000", app.text("tv_info"));
        // The shown time is the first ten characters of the createTime the store gave the join
        // row.
        assertEquals("拼单时间:" + join.get("createTime").toString().substring(0, 10), app.text("tvPindanTime"));
        // The row that insert returned must now hold isRead 1, since opening the request's detail
        // marks it as read.
        assertEquals(1, ((Number) join.get("isRead")).intValue());

        app.back().back();
        // Once read, the row's dot is hidden, and after another trip to the Mine tab its count is
        // hidden as well.
        assertEquals(View.GONE, app.current().findViewById(R.id.vNewInfo).getVisibility());
        app.back().tap("btn_nav5");
        assertEquals(View.GONE, app.current().findViewById(R.id.tvPinDanNum).getVisibility());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void onlyCertifiedNonInstitutionUsersReachThePindanForm() throws Exception {
        AppDriver app = loggedIn("13913000501");
        app.tap("btn_nav3").tap("publish_pindan");
        // A user with no certification gets a dialog offering to certify rather than the form.
        assertEquals("您的账户还未认证，是否去认证？", app.text("tvContent"));
        app.tap("cancel");

        Store.User user = store().userByMobile("13913000501");
        user.put("isVerify", 1);
        // Each retry passes through the Mine tab first so that the changed user is picked up
        // before the Publish tab is tried again.
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        // isVerify of 1 without approval counts as a review still pending.
        assertEquals("认证正在审核中...", app.lastToast());

        user.put("identity", "TIC");
        store().approve(user);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        // An approved TIC user is refused and stays on the main screen.
        assertEquals("培训机构不能发布拼单", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);

        user.put("identity", "PC");
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        // The same approved user with identity PC reaches the form.
        assertTrue(app.current() instanceof PindanActivity);
        // the form asks for what is missing, in order
        app.tap("publish");
        assertEquals("请输入标题", app.lastToast());
        app.type("pb_title", "没有图片的拼单").tap("pb_xiangmu").tap("摄影").tap("pb_date");
        app.pickDate(2031, 1, 1);
        app.tap("pb_location");
        app.tap("北京市");
        // The first tap on 北京市 picks the province and the second picks the city, before the
        // district.
        app.tap("北京市");
        app.tap("东城区");
        app.type("service_des", "化妆").tap("publish");
        assertEquals("请输入价格", app.lastToast());
        // Tapping siliaoOpen, with no price typed, is enough to get past the price check to the
        // image check.
        app.tap("siliaoOpen").tap("publish");
        assertEquals("请选择图片", app.lastToast());
        // None of the refused attempts stored a row.
        assertNull(store().first("pindans", "title", "没有图片的拼单"));
    }

    @Test
    public void joiningTwiceOrOnesOwnPindanIsRefused() throws Exception {
        AppDriver app = loggedIn("13913000601");
        certify("13913000601", "PC");
        publish(app, new PindanForm("广州自家拼单", "广东省", "广州市", "天河区"));
        pindan(publisher("13913000602"), "广州别家拼单", "广州市", "PHOTO", "2031-04-04", "", "ref/seed-pindan-1.png");

        app.tap("btn_nav1").tap("item_find_pingdan");
        pickCity(app, "广州市");
        app.tap("广州自家拼单").tap("yuyueOnline");
        // Joining one's own pindan is refused on the detail screen, before the join form opens.
        assertEquals("不能与自己拼单哦！", app.lastToast());
        assertTrue(app.current() instanceof PindanDetailActivity);
        app.back();

        app.tap("广州别家拼单").tap("yuyueOnline").tap("commit");
        assertEquals("请输入预约描述", app.lastToast());
        app.type("edt_", "第一次").tap("commit");
        assertEquals("参加成功", app.lastToast());
        app.tap("yuyueOnline").type("edt_", "第二次").tap("commit");
        // A second join is refused on the join form itself, and the store still holds a single
        // join for this pindan.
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
        /**
         * The date is fixed when the form object is made, thirty days from then.
         */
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
        // The photo names carry the city's hashCode, so each test's form picks its own files from
        // the gallery, and the two colours tell them apart.
        AppDriver.galleryPhoto("pindan-" + form.city.hashCode() + "-1.png", 0xFF3366CC);
        AppDriver.galleryPhoto("pindan-" + form.city.hashCode() + "-2.png", 0xFFCC6633);
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_pindan");
        assertTrue(app.current() instanceof PindanActivity);
        app.type("pb_title", form.title).type("detail", "一起拍春装");
        app.tap("img_up").tap("album");
        app.tap("album_img", 1).tap("album_img", 2).tap("next");
        // the album uploads the photos one after another on a worker thread, then returns
        app.until(() -> app.current() instanceof PindanActivity);
        app.tap("pb_xiangmu").tap("模特");
        app.tap("pb_date");
        String[] ymd = form.date.split("-");
        app.pickDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        app.tap("pb_location");
        app.tap(form.province);
        app.tap(form.city);
        app.tap(form.district);
        // The location label shows the province and the city together, without the district.
        assertEquals(form.province + form.city, app.text("tv_location"));
        app.type("service_des", "化妆、服装").type("price", "128");
        app.tap("add_detail_img");
        app.tap("pindan-" + form.city.hashCode() + "-1.png");
        app.tap("stub_image_grid_done");
        // The upload of the detail image is awaited as the container reaching two children; the
        // caller then checks the result of tapping publish.
        app.until(() -> ((ViewGroup) app.view("detail_img")).getChildCount() == 2);
        app.tap("publish");
    }

    /** Picks a city in the search screen's city popup and confirms it. */
    static void pickCity(AppDriver app, String city) throws Exception {
        app.tap("city");
        app.tap(city);
        app.tap("confirm");
        assertEquals(city, app.text("tv_city"));
    }

    /** The titles that the search screen's list holds, in its order. */
    static List<String> titles(AppDriver app) throws Exception {
        RecyclerView list = app.view("recyclerView");
        // The rows are read by reflection from an mData field declared on the adapter's
        // superclass, so this breaks if the adapter stops extending that class.
        Field data = list.getAdapter().getClass().getSuperclass().getDeclaredField("mData");
        data.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (Object row : (List<?>) data.get(list.getAdapter())) {
            // Each row's getTitle is also called by reflection, which keeps the adapter's own
            // order.
            titles.add((String) row.getClass().getMethod("getTitle").invoke(row));
        }
        return titles;
    }

    // ---- the phone and the other users ----

    /** Another phone's certified user. */
    static Store.User publisher(String mobile) {
        // The nickname 拼单甲 is what the detail and home screens are checked against.
        return AppDriver.certifiedUser(mobile, "拼单甲", "PC");
    }

    /**
     * Alternating city and province pairs; pindan() stores a null province for any city not listed
     * here.
     */
    private static final Map<String, String> PROVINCES = map("武汉市", "湖北省", "南京市", "江苏省", "苏州市", "江苏省",
            "广州市", "广东省");

    /** A pindan that another phone's user published. */
    static Map<String, Object> pindan(Store.User user, String title, String city, String type, String moment,
                                      String video, String... images) {
        // images[0] becomes the cover, so at least one image is required, and the list is copied
        // into an ArrayList so the store holds a list it can change.
        return store().insert("pindans", map("userId", user.id(), "title", title, "content", title + "的介绍",
                "province", PROVINCES.get(city), "city", city,
                "price", "150", "pinType", type, "serveTags", "化妆", "moment", moment, "videoKey", video,
                "showImage", images[0], "imageList", new ArrayList<>(Arrays.asList(images)),
                "infoImgList", new ArrayList<>(), "views", 0));
    }

    @Test
    public void aReopenedSearchStartsWithNoCityFilter() throws Exception {
        Store.User other = publisher("13913000701");
        pindan(other, "苏州的拼单", "苏州市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");
        pindan(other, "南京的拼单", "南京市", "PHOTO", inDays(3), "", "ref/seed-pindan-1.png");
        AppDriver app = loggedIn("13913000702");
        app.tap("item_find_pingdan");
        pickCity(app, "苏州市");
        assertFalse(titles(app).contains("南京的拼单"));
        app.back().tap("item_find_pingdan");
        // A reopened search shows the placeholder city label again and lists pindans from both
        // cities.
        assertEquals("城市", app.text("tv_city"));
        assertTrue(titles(app).containsAll(Arrays.asList("苏州的拼单", "南京的拼单")));
    }
}
