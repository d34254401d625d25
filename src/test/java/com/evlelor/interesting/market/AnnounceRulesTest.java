/*
 * Checks the guards and branches behind the announcement and ad flows, reusing AnnounceJobsTest's
 * static helpers to seed the Store and drive the screens. Each test logs in its own mobile number,
 * seeds only the rows it needs, and asserts on toasts, dialog texts, the current activity and
 * Store contents. The ad test takes its ad down again in finally, as the helper requires.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AnnounceJobsTest.ad;
import static com.evlelor.interesting.market.AnnounceJobsTest.announcement;
import static com.evlelor.interesting.market.AnnounceJobsTest.announcementsFromTheBanner;
import static com.evlelor.interesting.market.AnnounceJobsTest.applied;
import static com.evlelor.interesting.market.AnnounceJobsTest.certified;
import static com.evlelor.interesting.market.AnnounceJobsTest.openFromTheList;
import static com.evlelor.interesting.market.AnnounceJobsTest.pick;
import static com.evlelor.interesting.market.AnnounceJobsTest.savePicture;
import static com.evlelor.interesting.market.AnnounceJobsTest.shows;
import static com.evlelor.interesting.market.AnnounceJobsTest.viewer;
import static com.evlelor.interesting.market.AppDriver.clipboard;
import static com.evlelor.interesting.market.AppDriver.loggedIn;
import static com.evlelor.interesting.market.AppDriver.store;
import static com.evlelor.interesting.market.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlelor.interesting.market.controller.activity.IdCerActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.mivivo.activity.commons.AdsActvity;
import com.mivivo.activity.tg.TongGaoBMActivity;
import com.mivivo.activity.tg.TongGaoDetailActivity;
import com.mivivo.dialog.TgTypeAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Map;

import server.Store;

/**
 * The rules that the com.mivivo jobs rest on: the list's filter buttons, the checks
 * before applying (not one's own, certification as stored, the form, one application each), the
 * announcement types that only customer service publishes, the start-up ad's branches and a failed
 * picture save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppDriver.TALL_PHONE)
public class AnnounceRulesTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test here, so the imported helpers write into a running backend.
        AppDriver.startBackend();
    }

    /** A filter's choice names its button, and its reset gives the button its own name back. */
    @Test
    public void theListsFilterButtonsShowTheChoiceUntilReset() {
        AppDriver app = loggedIn("13917200001");
        announcementsFromTheBanner(app);
        // Each row pairs a filter button with a choice; after confirming, the button carries the
        // choice's name, so the choice's name is what gets tapped to reach 重置.
        String[][] filters = {{"角色", "摄影师"}, {"类型", "品牌画册"}, {"来源", "官方通告"}};
        for (String[] filter : filters) {
            tap(app, filter[0]);
            app.tap(filter[1]);
            app.tap("确定");
            // The filter's name is the assertion message, so a failure names the filter.
            assertFalse(filter[0], shows(app, filter[0]));
            tap(app, filter[1]);
            app.tap("重置");
            assertTrue(filter[0], shows(app, filter[0]));
        }
    }

    @Test
    public void applyingIsNotForOnesOwnNorBeforeCertification() {
        Store.User brand = certified("13917200102", "童装品牌丑");
        announcement(brand, "丑的拍摄", "西安市", "童模", "杂志拍摄");
        AppDriver app = loggedIn("13917200101");
        Store.User me = store().userByMobile("13917200101");
        announcement(me, "我自己的拍摄", "西安市", "童模", "杂志拍摄");

        // not certified: the app asks for the certification first
        openFromTheList(app, "丑的拍摄");
        tap(app, "tvTgBaoMing");
        // Without certification the apply tap asks to certify; confirming opens IdCerActivity, and
        // three backs leave it before the next step reopens the list.
        assertEquals("你的账户还未认证，是否去认证？", app.text("tvDes"));
        app.tap("确定");
        assertTrue(app.current() instanceof IdCerActivity);
        app.back().back().back();

        // under review (as the Mine tab last read it): the app says so and goes no further
        me.put("isVerify", 1);
        app.tap("btn_nav5");
        openFromTheList(app, "丑的拍摄");
        tap(app, "tvTgLianXi");
        assertEquals("认证正在审核中...", app.lastToast());
        tap(app, "tvTgBaoMing");
        assertEquals("认证正在审核中...", app.lastToast());
        assertTrue(app.current() instanceof TongGaoDetailActivity);
        app.back().back();

        // one's own announcement
        store().approve(me);
        app.tap("btn_nav5");
        openFromTheList(app, "我自己的拍摄");
        tap(app, "tvTgBaoMing");
        assertEquals("自己不能报名自己", app.lastToast());
        tap(app, "tvTgLianXi");
        assertEquals("自己不能联系自己", app.lastToast());
        assertTrue(app.current() instanceof TongGaoDetailActivity);
    }

    @Test
    public void theApplicationFormAsksForWhatIsMissingAndOneMayApplyOnce() {
        AppDriver.galleryPictures(1);
        Map<String, Object> topic = announcement(certified("13917200202", "童装品牌寅"), "寅的拍摄", "南京市", "童模", "杂志拍摄");
        AppDriver app = loggedIn("13917200201");
        Store.User me = store().userByMobile("13917200201");
        store().approve(me);
        app.tap("btn_nav5");
        openFromTheList(app, "寅的拍摄");
        tap(app, "tvTgBaoMing");
        tap(app, "tvTgBM");
        // The checks run in order, one toast each: name, then city, then picture.
        assertEquals("请输入姓名", app.lastToast());
        app.type("etBmName", "小美妈妈").type("etBmPhone", "13917200201");
        tap(app, "tvTgBM");
        assertEquals("请选择城市", app.lastToast());
        tap(app, "tvSelectAddress");
        app.tap("江苏省").tap("南京市").tap("玄武区");
        tap(app, "tvTgBM");
        assertEquals("请上传图片", app.lastToast());

        // meanwhile an application of this user's went in (from another phone): the stand-in refuses a second
        applied(me, topic, "小美妈妈");
        pick(app, "flTgImageUp", 1);
        tap(app, "tvTgBM");
        assertEquals("您已报名该通告", app.lastToast());
        assertTrue(app.current() instanceof TongGaoBMActivity);
        // The refused second application leaves the single seeded row for the topic.
        assertEquals(1, store().count("announceApplies", "topicId", topic.get("id")));
    }

    @Test
    public void buyerShowAndLiveTypesGoThroughCustomerService() {
        AppDriver app = AppDriver.announcementForm("13917200301", "买家秀招募", "买家秀");
        // The picture check still comes before anything about the 买家秀 type.
        tap(app, "tvTgSiliaoOpen");
        tap(app, "tvTgPublishBtn");
        assertEquals("请上传图片", app.lastToast());

        pick(app, "flTgImageUp", 1);
        tap(app, "tvTgPublishBtn");
        // With a picture, the 买家秀 type brings up TgTypeAlertDialog instead of publishing; its copy
        // button puts 13800000000 on the clipboard and closes the dialog, and no topic is stored.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TgTypeAlertDialog);
        assertEquals("发布买家秀通告", app.text("tvTitle"));
        app.tap("tvCopy");
        assertEquals("13800000000", clipboard());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(store().first("topics", "title", "买家秀招募"));
    }

    @Test
    public void theStartUpAdIsSkippedOrThereIsNone() {
        AppDriver app = new AppDriver().login("13917200401");
        // urlType "1" with an empty url; the countdown reads 4 after one second from 5, and the
        // skip goes straight to the main screen.
        Map<String, Object> ad = ad(0, "1", "");
        try {
            app.start();
            assertTrue(app.current() instanceof AdsActvity);
            app.waitFor(1);
            assertEquals("4 跳过", app.text("tvJumpTo"));
            tap(app, "tvJumpTo");
            assertTrue(app.current() instanceof MainActivity);

            // Setting status 1 on the returned map changes the stored ad, so the next start skips
            // the ad and opens MainActivity.
            ad.put("status", 1);
            app.start();
            assertTrue(app.current() instanceof MainActivity);
        } finally {
            store().delete("ads", ad.get("id"));
        }
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNotSavedAndTheViewerSaysSo() throws Exception {
        int closed;
        // Port 0 makes the system pick a free port; closing the socket leaves that port with no
        // listener, so fetching the picture fails and the viewer shows its failure toast.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        announcement(certified("13917200502", "童装品牌卯"), "卯的图片通告", "北京市", "童模", "杂志拍摄",
                "http://127.0.0.1:" + closed + "/gone.png");
        AppDriver app = viewer("13917200501", "卯的图片通告");
        savePicture(app, 0);
        assertEquals("文件保存失败，请稍后重试", app.lastToast());
    }
}
