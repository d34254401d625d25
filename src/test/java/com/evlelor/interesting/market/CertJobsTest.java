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
    }

    @Test
    public void modelAgentCertification() {
        String mobile = "13915000102";
        AppDriver app = certForm(mobile, "modelmcer");
        app.type("cer_name", "李经纪");
        idCard(app);
        area(app);
        workTime(app);
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("MAC", cert.get("cType"));
        assertEquals("李经纪", cert.get("realName"));
        assertEquals(today(), cert.get("industryTime"));
        underReview(app);
    }

    @Test
    public void makeupArtistCertification() {
        String mobile = "13915000103";
        AppDriver app = certForm(mobile, "huazhuangcer");
        app.type("cer_name", "赵化妆").tap("sex").tap("女");
        idCard(app);
        area(app);
        workTime(app);
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("DC", cert.get("cType"));
        assertEquals("1", cert.get("sex"));
        assertEquals("北京市", cert.get("city"));
        underReview(app);
    }

    @Test
    public void photographerCertificationSendsItsHonour() {
        String mobile = "13915000104";
        AppDriver app = certForm(mobile, "sheyingshicer");
        app.type("cer_name", "钱摄影");
        idCard(app);
        area(app);
        workTime(app);
        honour(app, "全国儿童摄影展一等奖");
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("PC", cert.get("cType"));
        assertEquals("全国儿童摄影展一等奖", cert.get("honorContent"));
        assertEquals(1, ((List<?>) cert.get("honorImgList")).size());
        underReview(app);
    }

    @Test
    public void photographyBaseCertificationSendsItsLicence() {
        String mobile = "13915000105";
        AppDriver app = certForm(mobile, "photoBasecer");
        assertEquals("摄影基地认证", app.text("bar_title"));
        app.type("cer_name", "孙基地").tap("select_type").tap("外景基地").tap("确定");
        licence(app);
        idCard(app);
        area(app);
        app.type("edt_address", "东城区一号");
        sms(app, mobile).tap("righTitle");
        assertEquals("已提交，请耐心等待", app.lastToast());

        Map<String, Object> cert = certOf(mobile);
        assertEquals("PEC", cert.get("cType"));
        assertEquals("外景基地", cert.get("patternType"));
        assertTrue(String.valueOf(cert.get("license")).startsWith("http://"));
        assertEquals("东城区一号", cert.get("address"));
        underReview(app);
    }

    @Test
    public void postProductionCertificationSendsItsHonourText() {
        String mobile = "13915000106";
        AppDriver app = certForm(mobile, "houqicer");
        app.type("cer_name", "周后期").tap("sex").tap("男");
        idCard(app);
        area(app);
        workTime(app);
        honour(app, "短片剪辑大赛优秀奖");
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("AEC", cert.get("cType"));
        assertEquals("短片剪辑大赛优秀奖", cert.get("honorContent"));
        assertEquals(1, ((List<?>) cert.get("honorImgList")).size());
        underReview(app);
    }

    @Test
    public void trainingInstitutionCertificationSendsItsIdCard() {
        String mobile = "13915000107";
        AppDriver app = certForm(mobile, "peixuncer");
        assertEquals("培训机构认证", app.text("bar_title"));
        app.type("cer_name", "吴培训");
        licence(app);
        idCard(app);
        area(app);
        app.type("edt_address", "西城区二号");
        app.tap("select_type").tap("舞蹈").tap("确定");
        sms(app, mobile).tap("righTitle");
        assertEquals("已提交，请耐心等待", app.lastToast());

        Map<String, Object> cert = certOf(mobile);
        assertEquals("TIC", cert.get("cType"));
        assertEquals("舞蹈", cert.get("patternType"));
        assertTrue(String.valueOf(cert.get("cardFrontImg")).startsWith("http://"));
        assertTrue(String.valueOf(cert.get("cardBackImg")).startsWith("http://"));
        underReview(app);
    }

    @Test
    public void videoProductionCertification() {
        String mobile = "13915000108";
        AppDriver app = certForm(mobile, "videocer");
        app.type("cer_name", "郑视频");
        idCard(app);
        area(app);
        workTime(app);
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("VDO", cert.get("cType"));
        assertEquals("郑视频", cert.get("realName"));
        underReview(app);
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
        AppDriver app = AppDriver.loggedIn(mobile);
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
