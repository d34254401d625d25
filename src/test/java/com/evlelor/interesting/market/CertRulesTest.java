package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.CertJobsTest.area;
import static com.evlelor.interesting.market.CertJobsTest.certForm;
import static com.evlelor.interesting.market.CertJobsTest.certOf;
import static com.evlelor.interesting.market.CertJobsTest.idCard;
import static com.evlelor.interesting.market.CertJobsTest.licence;
import static com.evlelor.interesting.market.CertJobsTest.pick;
import static com.evlelor.interesting.market.CertJobsTest.sms;
import static com.evlelor.interesting.market.CertJobsTest.underReview;
import static com.evlelor.interesting.market.CertJobsTest.workTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.HourAcitity;
import com.evlelor.interesting.market.controller.activity.MerchantsCerActivity;
import com.evlelor.interesting.market.controller.activity.ModelCerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Store;

/**
 * The rules that the certification jobs rest on: the forms' own checks and their toasts, a
 * refused form and an admin's pass as the app shows them, and the photography company's use of
 * the training institution's form.
 */
@RunWith(RobolectricTestRunner.class)
public class CertRulesTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void phone() {
        CertJobsTest.pictureOnThePhone();
    }

    /** The model form checks its fields in order, one toast each; its parts check theirs. */
    @Test
    public void modelFormAndItsPartsAnswerEmptyFieldsWithTheirToasts() {
        String mobile = "13915000301";
        AppDriver app = certForm(mobile, "modelcer");
        assertEquals("请输入姓名", app.tap("righTitle").lastToast());
        app.type("cer_name", "冯模特");
        assertEquals("请上传身份证", app.tap("righTitle").lastToast());

        app.tap("upload_idcard");
        assertEquals("请上传身份证正面照", app.tap("righTitle").lastToast());
        pick(app, "img_up_direct");
        assertEquals("请上传身份证反面照", app.tap("righTitle").lastToast());
        pick(app, "img_up_back");
        app.tap("righTitle");
        assertTrue(app.current() instanceof ModelCerActivity);

        assertEquals("请选择从业时间", app.tap("righTitle").lastToast());
        workTime(app);
        assertEquals("请选择所在地区", app.tap("righTitle").lastToast());
        area(app);
        assertEquals("请输入手机号码", app.tap("righTitle").lastToast());
        app.type("edt_phone", mobile);
        assertEquals("请填写验证码", app.tap("righTitle").lastToast());

        app.tap("getHornor");
        assertEquals("说点什么吧", app.tap("righTitle").lastToast());
        app.type("edt_detail", "奖项");
        assertEquals("上传点东西吧", app.tap("righTitle").lastToast());
        assertTrue(app.current() instanceof HourAcitity);
        assertNull(AppDriver.store().first("certifications", "userId",
                AppDriver.store().userByMobile(mobile).id()));
    }

    /**
     * A form that the server refuses (here a wrong SMS code) stays open with the server's message;
     * once an admin passes the certification, the Mine tab shows it.
     */
    @Test
    public void aRefusedFormStaysOpenAndAPassedCertificationShowsOnTheMineTab() {
        String mobile = "13915000302";
        AppDriver app = certForm(mobile, "merchantscer").type("industry", "童装");
        idCard(app);
        area(app);
        app.type("edt_phone", mobile).tap("getCode").type("edt_code", "000000x").tap("righTitle");
        assertEquals("验证码错误", app.lastToast());
        assertTrue(app.current() instanceof MerchantsCerActivity);
        app.type("edt_code", "{sms:" + mobile + "}").tap("righTitle");
        underReview(app);

        Store store = AppDriver.store();
        store.approve(store.userByMobile(mobile));
        app.tap("btn_nav1").tap("btn_nav5");
        assertEquals("已认证", ((TextView) app.view("shenfenRenzheng").findViewById(R.id.goEnter)).getText().toString());
        assertNotNull(app.view("had_cer"));
    }

    /** The photography company tile opens the training form with no training type to choose. */
    @Test
    public void photographyCompanyNeedsNoTrainingType() {
        String mobile = "13915000303";
        AppDriver app = certForm(mobile, "sheyingjigoucer");
        assertEquals("摄影公司", app.text("bar_title"));
        assertNull(app.view("select_type"));
        app.type("cer_name", "陈公司");
        licence(app);
        idCard(app);
        area(app);
        app.type("edt_address", "朝阳区三号");
        sms(app, mobile).tap("righTitle");

        Map<String, Object> cert = certOf(mobile);
        assertEquals("POC", cert.get("cType"));
        assertEquals("", cert.get("patternType"));
        underReview(app);
    }

}
