package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.IdCerActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Certifications from the Mine tab's 身份认证 row (and the publish gate): each form filled the way
 * a user does it (ID card, licence and honour pictures picked from the phone and uploaded, place
 * picked, SMS code typed), stored by the backend stand-in and shown as 审核中 on the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void phone() {
        pictureOnThePhone();
    }

    /** The picture in the phone's Pictures folder that the forms pick and upload. */
    static void pictureOnThePhone() {
        AppDriver.pictureInPicturesFolder("photo15.png");
    }

    @Test
    public void modelCertificationIsStoredWithItsHonourAndShowsUnderReview() {
        String mobile = "13915000101";
        AppDriver app = certForm(mobile, "modelcer");
        app.type("cer_name", "王小美").tap("sex").tap("女");
        idCard(app);
        app.type("height", "120").type("weight", "22").type("sanwei", "60/50/62");
        area(app);
        workTime(app);
        honour(app, "少儿模特大赛金奖");
        assertEquals("已填写", app.text("selectRongYu"));
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("MC", cert.get("cType"));
        assertEquals("王小美", cert.get("realName"));
        assertEquals("1", cert.get("sex"));
        assertEquals("少儿模特大赛金奖", cert.get("honorContent"));
        List<?> honours = (List<?>) cert.get("honorImgList");
        assertEquals(1, honours.size());
        assertTrue(String.valueOf(honours.get(0)).startsWith("http://image.app-images.example/"));
        assertEquals("120", cert.get("height"));
        assertEquals("北京市", cert.get("province"));
        underReview(app);
        // the form's 女 (1) is the certification's: the profile keeps its own sex
        assertEquals("保密", app.tap("个人资料").text("tv_sex"));
    }

    /** The talents' forms take one path: name (and sex), ID card, area, working since (and honour), code. */
    @Test
    public void talentCertificationsAreStoredAndShowUnderReview() {
        String[][] forms = {
                // mobile, tile, type, name, sex, honour, and a field that the form sends with its value
                {"13915000102", "modelmcer", "MAC", "李经纪", null, null, "industryTime", today()},
                {"13915000103", "huazhuangcer", "DC", "赵化妆", "女", null, "sex", "1"},
                {"13915000104", "sheyingshicer", "PC", "钱摄影", null, "全国儿童摄影展一等奖", "honorContent", "全国儿童摄影展一等奖"},
                {"13915000106", "houqicer", "AEC", "周后期", "男", "短片剪辑大赛优秀奖", "honorContent", "短片剪辑大赛优秀奖"},
                {"13915000108", "videocer", "VDO", "郑视频", null, null, "realName", "郑视频"}};
        AppDriver app = null;
        for (String[] form : forms) {
            app = certForm(app, form[0], form[1]).type("cer_name", form[3]);
            if (form[4] != null) {
                app.tap("sex").tap(form[4]);
            }
            idCard(app);
            area(app);
            workTime(app);
            if (form[5] != null) {
                honour(app, form[5]);
            }
            sms(app, form[0]).tap("righTitle");

            Map<String, Object> cert = certOf(form[0]);
            assertEquals(form[2], cert.get("cType"));
            assertEquals(form[2], form[7], cert.get(form[6]));
            assertEquals(form[2], "北京市", cert.get("city"));
            if (form[5] != null) {
                assertEquals(1, ((List<?>) cert.get("honorImgList")).size());
            }
            underReview(app);
        }
    }

    /** The photography base's and the training institution's forms: type, licence, ID card, area, address. */
    @Test
    public void institutionCertificationsSendTheirLicenceAndShowUnderReview() {
        String[][] forms = {
                // mobile, tile, title, name, type chosen, certification type, address
                {"13915000105", "photoBasecer", "摄影基地认证", "孙基地", "外景基地", "PEC", "东城区一号"},
                {"13915000107", "peixuncer", "培训机构认证", "吴培训", "舞蹈", "TIC", "西城区二号"}};
        AppDriver app = null;
        for (String[] form : forms) {
            app = certForm(app, form[0], form[1]);
            assertEquals(form[2], app.text("bar_title"));
            app.type("cer_name", form[3]).tap("select_type").tap(form[4]).tap("确定");
            licence(app);
            idCard(app);
            area(app);
            app.type("edt_address", form[6]);
            sms(app, form[0]).tap("righTitle");
            assertEquals("已提交，请耐心等待", app.lastToast());

            Map<String, Object> cert = certOf(form[0]);
            assertEquals(form[5], cert.get("cType"));
            assertEquals(form[4], cert.get("patternType"));
            assertEquals(form[6], cert.get("address"));
            assertTrue(String.valueOf(cert.get("license")).startsWith("http://"));
            assertTrue(String.valueOf(cert.get("cardFrontImg")).startsWith("http://"));
            assertTrue(String.valueOf(cert.get("cardBackImg")).startsWith("http://"));
            underReview(app);
        }
    }

    /** The publish tile's gate leads an unverified user to the types; afterwards it says 审核中. */
    @Test
    public void merchantCertificationFromThePublishGate() {
        String mobile = "13915000109";
        AppDriver app = AppDriver.loggedIn(mobile);
        app.tap("btn_nav3").tap("publish_zuopin");
        assertEquals("您的账户还未认证，是否去认证？", app.text("tvContent"));
        app.tap("confirm");
        assertTrue(app.current() instanceof IdCerActivity);
        app.tap("merchantscer").type("industry", "童装");
        idCard(app);
        area(app);
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("MTC", cert.get("cType"));
        assertEquals("童装", cert.get("industry"));
        underReview(app);
        app.tap("btn_nav3").tap("publish_zuopin");
        assertEquals("认证正在审核中...", app.lastToast());
    }

    // ---- the user's steps ----

    /** Logs in with a new number and opens the certification tile from Mine -> 身份认证. */
    static AppDriver certForm(String mobile, String tile) {
        return certForm(null, mobile, tile);
    }

    /** The same on a phone that has a user logged in already: that user logs out first. */
    static AppDriver certForm(AppDriver app, String mobile, String tile) {
        if (app == null) {
            app = AppDriver.loggedIn(mobile);
        } else {
            app.tap("btn_nav5").tap("setting").tap("logout").logInWithSmsCode(mobile);
            if (app.view("close") != null) {
                app.tap("close");
            }
        }
        app.tap("btn_nav5").tap("shenfenRenzheng");
        assertTrue(app.current() instanceof IdCerActivity);
        return app.tap(tile);
    }

    /**
     * Taps {@code target}, picks the phone's picture in the picker and waits for its upload: the
     * storage stand-in uploads on its own thread, so the wait is in real time, up to its toast.
     */
    static void pick(AppDriver app, String target) {
        int toasts = ShadowToast.shownToastCount();
        app.tap(target);
        app.tap("photo15.png");
        app.tap("stub_image_grid_done");
        app.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    static void idCard(AppDriver app) {
        app.tap("upload_idcard");
        pick(app, "img_up_direct");
        pick(app, "img_up_back");
        app.tap("righTitle");
    }

    static void area(AppDriver app) {
        app.tap("area");
        app.tap("北京市");
        app.tap("北京市");
        app.tap("东城区");
    }

    static void workTime(AppDriver app) {
        app.tap("worktime").tap("OK");
    }

    /** The honour screen: its text and one picture. */
    static void honour(AppDriver app, String text) {
        app.tap("getHornor").type("edt_detail", text);
        pick(app, "img_up_back");
        app.tap("righTitle");
    }

    /** The business licence screen: its front picture. */
    static void licence(AppDriver app) {
        app.tap("upload_yingye");
        pick(app, "img_up_direct");
        app.tap("righTitle");
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    static AppDriver sms(AppDriver app, String mobile) {
        app.type("edt_phone", mobile).tap("getCode");
        return app.type("edt_code", "{sms:" + mobile + "}");
    }

    static Map<String, Object> certOf(String mobile) {
        Store store = AppDriver.store();
        Map<String, Object> cert = store.first("certifications", "userId", store.userByMobile(mobile).id());
        assertNotNull("no certification stored", cert);
        return cert;
    }

    /** The form and the type list have closed; the Mine tab, loaded again, shows the review. */
    static void underReview(AppDriver app) {
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        app.tap("btn_nav1").tap("btn_nav5");
        assertEquals("审核中", ((TextView) app.view("shenfenRenzheng").findViewById(R.id.goEnter)).getText().toString());
    }
}
