/*
 * Drives the app under Robolectric through the announcement, coupon, start-up ad and image viewer
 * screens, against a backend started once for the class. Each test first writes rows into the
 * backend's Store through the static helpers near the end, then logs in an AppDriver, taps through
 * the screens and asserts on view texts, toasts, the clipboard and the stored maps. The helpers
 * are static so AnnounceRulesTest can import them. Each test uses its own mobile numbers, so users
 * and rows it looks up by mobile or title don't meet another test's.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.certifiedUser;
import static com.evlelor.interesting.market.AppDriver.clipboard;
import static com.evlelor.interesting.market.AppDriver.loggedIn;
import static com.evlelor.interesting.market.AppDriver.store;
import static com.evlelor.interesting.market.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.mivivo.activity.commons.AdsActvity;
import com.mivivo.activity.commons.ShowImageActivity;
import com.mivivo.activity.tg.TongGaoBMActivity;
import com.mivivo.activity.tg.TongGaoBMDetailActivity;
import com.mivivo.activity.tg.TongGaoBMInfoActivity;
import com.mivivo.activity.tg.TongGaoBmListActivity;
import com.mivivo.activity.tg.TongGaoDetailActivity;
import com.mivivo.activity.tg.TongGaoListActivity;
import com.mivivo.activity.tg.TongGaoWoBMActivity;
import com.mivivo.activity.tg.TongGaoWoFBActivity;
import com.mivivo.activity.yhj.YouHuiJuanActivity;
import com.mivivo.activity.yhj.YouHuiJuanDetailActivity;
import com.mivivo.activity.yhj.YouHuiJuanListActivity;
import com.mivivo.activity.yhj.YouHuiJuanMinedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mode.libs.utils.ModeLibsConfig;
import server.Store;

/**
 * The com.mivivo jobs from the app's start: browsing announcements from the home banner (the talent
 * page's latest ones and its "more" are CommunityJobsTest's), applying to one, publishing one,
 * one's published announcements with their applications, one's applications, coupons (categories,
 * a category's list, a coupon and sharing it, one's own coupons, using one), the start-up ad and
 * the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppDriver.TALL_PHONE)
public class AnnounceJobsTest {

    /**
     * Runs once before any test here, so every test and helper writes into an already running
     * backend.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Two announcements in different cities: filtering on 北京市 must keep the first and drop the
     * second, and the detail page must show the fields announcement() stored.
     */
    @Test
    public void browseFromTheHomeBannerFilterByCityAndOpenOne() {
        Store.User brand = certified("13917100002", "童装品牌甲");
        // The trailing picture gives this announcement an imageList and a showImage; the Shanghai
        // one gets neither.
        announcement(brand, "北京杂志拍摄", "北京市", "童模", "杂志拍摄", "ref/banner-tonggao.png");
        announcement(brand, "上海电商拍摄", "上海市", "摄影师", "电商拍摄");
        AppDriver app = loggedIn("13917100001");
        announcementsFromTheBanner(app);
        assertTrue(shows(app, "北京杂志拍摄") && shows(app, "上海电商拍摄"));

        // Choosing a city and confirming filters the list and puts the city name into tvName.
        tap(app, "城市");
        app.tap("北京市");
        app.tap("确定");
        assertEquals("北京市", app.text("tvName"));
        assertTrue(shows(app, "北京杂志拍摄"));
        assertFalse(shows(app, "上海电商拍摄"));

        tap(app, "北京杂志拍摄");
        assertTrue(app.current() instanceof TongGaoDetailActivity);
        assertEquals("北京杂志拍摄", app.text("tvTgDetailTitle"));
        assertEquals("童模", app.text("tvTgRole"));
        assertEquals("杂志拍摄", app.text("tvTgPbType"));
        // The date comes from the endTime that announcement() fixes for every announcement.
        assertEquals("2031-06-01", app.text("tvTgLimitTime"));
        assertEquals("童装品牌甲", app.text("tvUserName"));
        // No application was seeded, so the counter reads 0.
        assertEquals("已报名0人", app.text("tvTgBmNum"));
    }

    @Test
    public void applyWithAPictureThenContactThePublisher() {
        // Prepares the single gallery picture that pick(app, "flTgImageUp", 1) takes below.
        AppDriver.galleryPictures(1);
        Store.User brand = certified("13917100202", "童装品牌丙");
        Map<String, Object> topic = announcement(brand, "丙的画册拍摄", "北京市", "童模", "品牌画册");
        AppDriver app = loggedIn("13917100201");
        store().approve(store().userByMobile("13917100201"));
        app.tap("btn_nav5"); // the Mine tab keeps the certification state that the screens check
        openFromTheList(app, "丙的画册拍摄");

        tap(app, "tvTgBaoMing");
        assertTrue(app.current() instanceof TongGaoBMActivity);
        app.type("etBmName", "小明妈妈").type("etBmPhone", "13917100201");
        tap(app, "tvSelectAddress");
        // The address picker goes three levels deep; the last level becomes the application's
        // area, read back below as 朝阳区.
        app.tap("北京市").tap("北京市").tap("朝阳区");
        pick(app, "flTgImageUp", 1);
        tap(app, "tvTgBM");
        assertEquals("报名成功,等待发布者与您联系", app.lastToast());
        assertTrue(app.current() instanceof TongGaoDetailActivity);
        // The Store's first application for the topic carries the form's name, district and one
        // uploaded picture.
        Map<String, Object> apply = store().first("announceApplies", "topicId", topic.get("id"));
        assertEquals("小明妈妈", apply.get("userName"));
        assertEquals("朝阳区", apply.get("area"));
        assertEquals(1, ((List<?>) apply.get("imageList")).size());

        // The contact dialog joins announceName, which announcement() fixes as 李老师, with the
        // publisher's mobile, giving 李老师：13917100202; 复制 puts the same text on the clipboard.
        tap(app, "tvTgLianXi");
        assertEquals("李老师：13917100202", app.text("tvDes"));
        app.tap("复制");
        assertEquals("李老师：13917100202", clipboard());
    }

    @Test
    public void publishFromThePublishTabAndSeeItInTheList() {
        // Only the price and the pictures are set in this test; the area and end time asserted
        // below are not typed here.
        AppDriver app = AppDriver.announcementForm("13917100301", "六一童装拍摄", "电商拍摄");
        app.type("etTgInputPrice", "500");
        pick(app, "flTgImageUp", 2);
        tap(app, "tvTgPublishBtn");
        assertEquals("发布成功", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);

        Map<String, Object> topic = store().first("topics", "title", "六一童装拍摄");
        // The published topic carries the same NOTICES type that announcement() seeds, which is
        // why it appears in the banner's list afterwards.
        assertEquals("NOTICES", topic.get("topicType"));
        assertEquals("静安区", topic.get("area"));
        assertEquals("2031-06-01", topic.get("endTime"));
        // The typed price is stored as the string "500", not as a number.
        assertEquals("500", topic.get("announcePrice"));
        assertEquals(2, ((List<?>) topic.get("imageList")).size());
        // btn_nav1 is the tab whose banner announcementsFromTheBanner clicks.
        app.tap("btn_nav1");
        announcementsFromTheBanner(app);
        assertTrue(shows(app, "六一童装拍摄"));
    }

    @Test
    public void myPublishedOnesTheirApplicantsAndOneApplication() {
        Store.User mum = certified("13917100402", "小红妈妈");
        AppDriver app = loggedIn("13917100401");
        Store.User me = store().userByMobile("13917100401");
        store().approve(me);
        // The logged-in user owns the announcement and mum applies to it, so the owner's screens
        // have one application with isRead 0.
        Map<String, Object> topic = announcement(me, "我的杂志拍摄", "北京市", "童模", "杂志拍摄");
        Map<String, Object> apply = applied(mum, topic, "小红妈妈");
        app.tap("btn_nav5");
        tap(app, "myPublishTG");
        assertTrue(app.current() instanceof TongGaoWoFBActivity);
        // tvTgMsgNum counts unread applications: the single one seeded with isRead 0 gives "1".
        assertEquals("1", app.text("tvTgMsgNum"));

        tap(app, "tvTgBmNum");
        assertTrue(app.current() instanceof TongGaoBmListActivity);
        // The position joins the application's province, city and area: 上海市 + 上海市 + 静安区.
        assertEquals("上海市上海市静安区", app.text("tvBmzPos"));
        tap(app, "小红妈妈");
        assertTrue(app.current() instanceof TongGaoBMInfoActivity);
        assertEquals("13917100402", app.text("tvBmPhone"));
        // tvAddress shows only province and city: 上海市上海市.
        assertEquals("上海市上海市", app.text("tvAddress"));
        assertNotNull(app.view("ivShowImage"));
        // Opening the application marks it read in the Store, and the map applied() returned
        // reflects that.
        assertEquals(1, apply.get("isRead"));
        // On this screen tvTgBM opens a dialog whose 复制 copies the applicant's mobile.
        tap(app, "tvTgBM");
        app.tap("复制");
        assertEquals("13917100402", clipboard());

        // Back twice returns to the published list, where the badge is gone because its only
        // application is now read.
        app.back().back();
        assertTrue(app.current() instanceof TongGaoWoFBActivity);
        assertNull(app.view("tvTgMsgNum"));
        tap(app, "我的杂志拍摄");
        assertTrue(app.current() instanceof TongGaoBMDetailActivity);
        assertEquals("13917100401", app.text("tvTgPhone"));
        // The owner's own detail page shows the announcement's mobile and no call button, unlike
        // the applicant's view in myApplicationsAndOneOfThem.
        assertNull(app.view("tvToCall"));
    }

    @Test
    public void myApplicationsAndOneOfThem() {
        Store.User brand = certified("13917100502", "童装品牌丁");
        Map<String, Object> topic = announcement(brand, "丁的秀场拍摄", "杭州市", "童模", "秀场拍摄");
        AppDriver app = loggedIn("13917100501");
        // The logged-in user is the applicant here; the application is seeded directly instead of
        // going through the form.
        applied(store().userByMobile("13917100501"), topic, "小刚爸爸");
        app.tap("btn_nav5");
        tap(app, "myApplyTG");
        assertTrue(app.current() instanceof TongGaoWoBMActivity);
        assertEquals("已报名：1人", app.text("tvTgBmNum"));
        tap(app, "丁的秀场拍摄");
        assertTrue(app.current() instanceof TongGaoBMDetailActivity);
        // tvTgPeople shows the announceName that announcement() seeds.
        assertEquals("李老师", app.text("tvTgPeople"));
        assertTrue(shows(app, "已报名，等待发布者与您联系"));
        tap(app, "tvToCall");
        assertEquals("李老师：13917100502", app.text("tvDes"));
    }

    @Test
    public void couponCategoriesACategorysCouponsSearchAndShareOne() {
        Store.User studio = merchant("13917100602", "星光摄影棚");
        // Coupons with typeId "2" are the ones listed under the second category row tapped below,
        // titled 服装; the typeId "1" coupon with face value 50 must stay out of it.
        coupon(studio, "2", "童装满减券", "20", "100", "2031-12-31");
        coupon(studio, "1", "写真券", "50", "300", "2031-12-31");
        coupon(merchant("13917100603", "彩虹童装"), "2", "彩虹满减券", "30", "200", "2031-12-31");
        AppDriver app = loggedIn("13917100601");
        app.tap("btn_nav5").tap("yhjCenter");
        assertTrue(app.current() instanceof YouHuiJuanActivity);
        tapCategory(app, 2);
        assertTrue(app.current() instanceof YouHuiJuanListActivity);
        assertEquals("服装", app.text("tvTitle"));
        assertTrue(shows(app, "星光摄影棚") && shows(app, "彩虹童装"));
        assertFalse(shows(app, "优惠券50元"));

        // Searching 星光 narrows the category's list to the one merchant whose name contains it.
        app.type("etSearch", "星光");
        tap(app, "tvSearch");
        assertTrue(shows(app, "星光摄影棚"));
        assertFalse(shows(app, "彩虹童装"));
        tap(app, "星光摄影棚");
        assertTrue(app.current() instanceof YouHuiJuanDetailActivity);
        // The label joins faceValue 20 and instruction 100: 20元满100可用.
        assertEquals("20元满100可用", app.text("tvYhjSpPrice"));
        // Here the merchant's phone shows masked; in
        // myCouponsValidAndExpiredUseOneAndCallTheMerchant, where the user holds the coupon, the
        // same field shows the full number.
        assertEquals("***********", app.text("tvYhjBussPhone"));

        // the share goes through the WeChat SDK to the WeChat app
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, an intent that resolves to no activity fails instead of
        // passing silently; the share is confirmed by a sendReq entry under the SDK's log tag
        // rather than by a new screen.
        tap(app, "ivYhjShareWx");
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
        assertTrue(app.current() instanceof YouHuiJuanDetailActivity);
    }

    @Test
    public void myCouponsValidAndExpiredUseOneAndCallTheMerchant() {
        Store.User studio = merchant("13917100702", "月亮摄影棚");
        Map<String, Object> valid = coupon(studio, "1", "写真满减券", "20", "100", "2031-12-31");
        // An endTime of 2020-01-01 puts this claim among the expired ones behind flIsLose.
        Map<String, Object> old = coupon(studio, "1", "旧券", "10", "50", "2020-01-01");
        Store.User me = store().newUser("13917100701", "小明妈妈");
        // Only the first claim is kept, to check its status after the coupon is used.
        Map<String, Object> claim = claim(me, valid);
        claim(me, old);
        AppDriver app = loggedIn("13917100701");
        app.tap("btn_nav5");
        tap(app, "myYhj");
        assertTrue(app.current() instanceof YouHuiJuanMinedActivity);
        // The valid side is shown first, with the 2031 coupon.
        assertEquals("有效期限：2031-12-31", app.text("tvVaildTime"));
        tap(app, "flIsLose");
        assertEquals("有效期限：2020-01-01", app.text("tvVaildTime"));
        tap(app, "flCanUse").tap("月亮摄影棚");
        assertTrue(app.current() instanceof YouHuiJuanDetailActivity);
        assertEquals("13917100702", app.text("tvYhjBussPhone"));

        tap(app, "tvYhjBussPhone");
        assertEquals("商家电话：13917100702", app.text("tvDes"));
        app.tap("拨打"); // the phone permission was granted when the app started
        // Dialing closes the dialog, so tvDes is gone, and the detail screen stays current.
        assertNull(app.view("tvDes"));
        assertTrue(app.current() instanceof YouHuiJuanDetailActivity);

        tap(app, "tvYhJUseBtn").tap("确定");
        assertEquals("使用成功", app.lastToast());
        // Using the coupon moves its claim's status from 0 to 2 in the Store.
        assertEquals(2, claim.get("status"));
        // back on my coupons, on the expired and used ones
        assertTrue(app.current() instanceof YouHuiJuanMinedActivity);
        assertTrue(app.view("vIsLose").isShown());
        // Both end dates now show on the same side: the used 2031 coupon next to the 2020 one.
        assertTrue(shows(app, "有效期限：2031-12-31") && shows(app, "有效期限：2020-01-01"));
    }

    @Test
    public void theStartUpAdOpensItsTargetThenTheMainScreen() {
        Store.User brand = certified("13917100802", "广告主");
        AppDriver app = new AppDriver().login("13917100801");
        // The ad is inserted before start() so the launch finds it; status 0 with urlType "0" and
        // the brand's id as url makes a tap on its image open that user's home page.
        Map<String, Object> ad = ad(0, "0", String.valueOf(brand.id()));
        try {
            app.start();
            assertTrue(app.current() instanceof AdsActvity);
            // The countdown starts at 5; AnnounceRulesTest reads 4 after waiting one second.
            assertEquals("5 跳过", app.text("tvJumpTo"));
            tap(app, "ivShowAdImage");
            assertTrue(app.current() instanceof PersonHomeActivity);
            assertEquals("广告主", app.text("nick"));
            app.back();
            assertTrue(app.current() instanceof MainActivity);
        } finally {
            // Deleting in finally takes the ad down even when an assertion fails, so later app
            // starts don't meet it.
            store().delete("ads", ad.get("id"));
        }
    }

    @Test
    public void theImageViewerSavesAPictureToTheAlbum() {
        announcement(certified("13917100902", "童装品牌戊"), "戊的图片通告", "北京市", "童模", "杂志拍摄",
                "ref/banner-tonggao.png");
        AppDriver app = viewer("13917100901", "戊的图片通告");
        savePicture(app, 0);
        assertEquals("保存成功，请在相册中查看", app.lastToast());
        // Exactly one file must be in DCIM/Camera, and its name keeps the .png extension of the
        // ref picture.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".png"));
    }

    // ---- the stand-in's state, as other users and admins make it ----

    /** A model (made as the stand-in's sign-up makes one), certified as an admin would. */
    static Store.User certified(String mobile, String nickName) {
        return certifiedUser(mobile, nickName, "MC");
    }

    /**
     * Same as certified() but passes "MTC" and stores an address; the coupon tests use it for
     * coupon owners.
     */
    static Store.User merchant(String mobile, String nickName) {
        Store.User user = certifiedUser(mobile, nickName, "MTC");
        user.put("address", "上海市静安区南京西路1号");
        return user;
    }

    /** An announcement, as the stand-in holds one that its owner published. */
    static Map<String, Object> announcement(Store.User owner, String title, String city, String role, String type,
                                            String... images) {
        // Builds the row in insertion order and inserts it into topics; the returned map carries
        // the id that applied() and the Store lookups use.
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicType", "NOTICES");
        topic.put("title", title);
        topic.put("content", title + "，欢迎报名");
        topic.put("userId", owner.id());
        // imageList gets its own mutable list of the varargs; showImage is the first picture, or
        // an empty string when none is passed.
        topic.put("imageList", new ArrayList<>(Arrays.asList(images)));
        topic.put("showImage", images.length > 0 ? images[0] : "");
        topic.put("isMB", 1);
        topic.put("province", city);
        topic.put("city", city);
        topic.put("area", "");
        // Fixed dates: the list, detail and publish tests read endTime 2031-06-01 back.
        topic.put("endTime", "2031-06-01");
        topic.put("announceRole", role);
        topic.put("announceType", type);
        topic.put("announceTime", "2031-06-02");
        // announceName and announceMobile make up the contact dialog text, e.g. 李老师：13917100202.
        topic.put("announceName", "李老师");
        topic.put("announceMobile", owner.mobile());
        topic.put("announcePrice", "面议");
        return store().insert("topics", topic);
    }

    /** An application, as the stand-in holds one that the applicant sent. */
    static Map<String, Object> applied(Store.User user, Map<String, Object> topic, String name) {
        // ownerId copies the topic's userId, linking the application to the publisher's screens;
        // isRead 0 makes it count as unread there.
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("userName", name);
        // A fixed Shanghai address, read back on the owner's list as 上海市上海市静安区.
        apply.put("province", "上海市");
        apply.put("city", "上海市");
        apply.put("area", "静安区");
        apply.put("userMobile", user.mobile());
        apply.put("imageList", new ArrayList<>(Arrays.asList("ref/banner-tonggao.png")));
        apply.put("topicId", topic.get("id"));
        apply.put("userId", user.id());
        apply.put("ownerId", topic.get("userId"));
        apply.put("isRead", 0);
        return store().insert("announceApplies", apply);
    }

    /**
     * Inserts into gioCoupons: face is stored as faceValue and min as instruction, shown together
     * as e.g. 20元满100可用 for face "20" and min "100"; typeId picks the category it is listed under.
     */
    static Map<String, Object> coupon(Store.User merchant, String typeId, String title, String face, String min, String end) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("gioTypeId", typeId);
        coupon.put("userId", merchant.id());
        coupon.put("title", title);
        coupon.put("faceValue", face);
        coupon.put("instruction", min);
        coupon.put("endTime", end);
        coupon.put("help", "到店出示即可使用");
        return store().insert("gioCoupons", coupon);
    }

    /** A coupon in the user's hands. */
    static Map<String, Object> claim(Store.User user, Map<String, Object> coupon) {
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("couponId", coupon.get("id"));
        claim.put("userId", user.id());
        // Status 0 is the unused state; using the coupon turns it into 2.
        claim.put("status", 0);
        claim.put("isRead", 0);
        return store().insert("couponClaims", claim);
    }

    /** The start-up ad that an admin puts up; the caller takes it down again. */
    static Map<String, Object> ad(int status, String urlType, String url) {
        Map<String, Object> ad = new LinkedHashMap<>();
        // As the two ad tests find, status 0 shows the ad at start-up and status 1 does not;
        // urlType and url decide where a tap on the image leads.
        ad.put("status", status);
        ad.put("image", "ref/start-ad.png");
        ad.put("urlType", urlType);
        ad.put("url", url);
        return store().insert("ads", ad);
    }

    // ---- the user's part ----

    /** The home banner's announcements page (its first banner). */
    static void announcementsFromTheBanner(AppDriver app) {
        // The banner's first child is taken as its ViewPager; jumping to page 0 without animation
        // and waiting lets the pages settle before their positions are read.
        ViewPager pager = (ViewPager) ((ViewGroup) app.view("banner")).getChildAt(0);
        pager.setCurrentItem(0, false);
        app.waitFor(0.2);
        // A child whose left edge is 0 is the page on screen; clicking it opens the announcement
        // list, checked below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                pager.getChildAt(i).performClick();
            }
        }
        app.waitFor(1);
        assertTrue(app.current() instanceof TongGaoListActivity);
    }

    static void openFromTheList(AppDriver app, String title) {
        // btn_nav1 brings up the banner first; the title is then tapped in the list to open its
        // detail page.
        app.tap("btn_nav1");
        announcementsFromTheBanner(app);
        tap(app, title);
        assertTrue(app.current() instanceof TongGaoDetailActivity);
    }

    /** The n-th coupon category (the rows show the categories' pictures). */
    static void tapCategory(AppDriver app, int n) {
        // Sleeps until 850 ms have passed since ModeLibsConfig.clickTime; e.g. a clickTime 300 ms
        // ago gives a 550 ms sleep, and one older than 850 ms gives none.
        long wait = ModeLibsConfig.clickTime + 850 - System.currentTimeMillis();
        if (wait > 0) {
            AppDriver.sleep(wait);
        }
        ViewGroup rows = app.view("llTypeYHJ");
        ((ViewGroup) rows.getChildAt(n - 1)).getChildAt(0).performClick();
        app.waitFor(1);
    }

    /** Picks the first n pictures of the album through the screen's add tile; they upload. */
    static void pick(AppDriver app, String addTile, int n) {
        tap(app, addTile).tap("album").pickFromAlbum(n);
    }

    /** Opens the announcement's detail from the list and its first picture in the viewer. */
    static AppDriver viewer(String mobile, String title) {
        AppDriver app = loggedIn(mobile);
        openFromTheList(app, title);
        // The detail page's banner pager holds the announcement's pictures; clicking its first
        // page opens the viewer.
        ViewGroup pages = (ViewGroup) ((ViewGroup) app.view("banner")).getChildAt(0);
        pages.getChildAt(0).performClick();
        app.waitFor(1);
        assertTrue(app.current() instanceof ShowImageActivity);
        return app;
    }

    /** Long-presses the page and saves its picture; waits (real time) for the download's answer. */
    static void savePicture(AppDriver app, int page) {
        ViewPager pager = app.view("vpShowImage");
        // Moves to the page, then long-presses it to bring up the 保存图片 choice; until() keeps
        // waiting until any toast appears, success or failure.
        pager.setCurrentItem(page);
        app.waitFor(0.5);
        pager.getChildAt(page).performLongClick();
        app.waitFor(0.5);
        app.tap("保存图片").until(() -> app.lastToast() != null);
    }

    // ---- what the screen shows ----

    static boolean shows(AppDriver app, String text) {
        // Matches only where the screen description has the text between double quotes, not where
        // it is part of a longer text.
        return app.describe().contains("\"" + text + "\"");
    }

    @Test
    public void publishFromTheListAndSeeItThereOnReturn() {
        AppDriver.galleryPictures(1);
        AppDriver app = loggedIn("13917101001");
        store().approve(store().userByMobile("13917101001"));
        app.tap("btn_nav5").tap("btn_nav1"); // the Mine tab keeps the certification state
        announcementsFromTheBanner(app);
        tap(app, "ivPublish");
        // fillAnnouncementForm returns the driver, so the price is typed in the same chain.
        AppDriver.fillAnnouncementForm(app, "13917101001", "列表里发布的通告", "电商拍摄").type("etTgInputPrice", "300");
        pick(app, "flTgImageUp", 1);
        tap(app, "tvTgPublishBtn");
        assertEquals("发布成功", app.lastToast());
        assertTrue(app.current() instanceof TongGaoListActivity);
        assertTrue(shows(app, "列表里发布的通告"));
    }
}
