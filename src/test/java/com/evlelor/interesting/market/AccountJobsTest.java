/*
 * Drives the app end to end through AppDriver. Each test starts at the consent screen or from
 * loggedIn with its own number, and taps views by their label or id. It then checks the toast, the
 * current activity and view texts, and after that the rows the Store holds and the values SpUtils
 * saved. @BeforeClass runs startBackend once before any test, so all tests of the class use the
 * same Store; distinct numbers and titles keep their users and rows apart. QQ and WeChat
 * identities come from system properties, and each test clears them in finally so later tests run
 * without them.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.loggedIn;
import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evlelor.interesting.market.controller.activity.AboutActivity;
import com.evlelor.interesting.market.controller.activity.BindPhoneActivity;
import com.evlelor.interesting.market.controller.activity.FeedbackActivity;
import com.evlelor.interesting.market.controller.activity.HelpActivity;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.PersonActivity;
import com.evlelor.interesting.market.controller.activity.ProblemOneActivity;
import com.evlelor.interesting.market.controller.activity.SafeActivity;
import com.evlelor.interesting.market.controller.activity.SetMsgActivity;
import com.evlelor.interesting.market.controller.activity.UploadCoverActivity;
import com.evlelor.interesting.market.controller.activity.WebActivity;
import com.evlelor.interesting.market.controller.activity.XieyiActivity;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Login (phone and SMS code, QQ and WeChat with phone binding), settings, the profile,
 * help, feedback and reports, each from the app's start against the backend stand-in. Numbers
 * 1390900xxxx are this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    // ---- login ----

    @Test
    public void phoneAndCodeLogInStoresTheTokenAndOpensTheMainScreen() {
        String mobile = "13909000001";
        // A fresh start passes the consent screen and the intro with these two taps before the
        // login screen appears.
        AppDriver app = new AppDriver().start().tap("同意").tap("立即体验");
        app.type("login_mobile", mobile).tap("获取验证码");
        assertEquals("验证码已经发送到您的手机， 请注意查收", app.lastToast());
        // The code button turns into a countdown ending in s重新获取, so only the suffix is checked,
        // not the seconds left.
        assertTrue(app.text("login_getCode").endsWith("s重新获取"));
        // Login accepts this text as the code, so it stands for the code just sent to that number.
        app.type("login_code", "{sms:" + mobile + "}").tap("登录");

        assertTrue(app.current() instanceof MainActivity);
        // The saved TOKEN must resolve in the Store to a user with this mobile, which shows the
        // login created the account and kept its token.
        Store.User user = store().userByToken(SpUtils.getString("TOKEN", ""));
        assertNotNull(user);
        assertEquals(mobile, user.mobile());
        // the next start goes straight on to the main screen
        assertTrue(app.start().waitFor(6).current() instanceof MainActivity);
    }

    @Test
    public void loginRefusesEmptyAndWrongInputWithItsToasts() {
        AppDriver app = new AppDriver().start().tap("同意").tap("立即体验");
        // With no number typed, login stops at the number check before it looks at the code.
        assertEquals("请输入手机号", app.tap("登录").lastToast());
        // Seven digits are refused on the phone with a toast of its own, different from the
        // server's answer below.
        assertEquals("请填写正确的手机号", app.type("login_mobile", "1390900").tap("获取验证码").lastToast());
        // eleven digits, but no mobile number: the server's answer
        assertEquals("手机号格式不正确", app.type("login_mobile", "23909000002").tap("获取验证码").lastToast());
        app.type("login_mobile", "13909000002");
        assertEquals("请输入验证码", app.tap("登录").lastToast());
        app.tap("获取验证码");
        String code = AppDriver.lastSmsCode("13909000002");
        // Picks a code sure to differ from the real one: if the backend sent 000000 the test types
        // 111111, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", app.type("login_code", wrong).tap("登录").lastToast());
        // The agreement box starts ticked, so this tap unticks it while the right code sits in the
        // field.
        app.type("login_code", code).tap("select");
        assertEquals("请勾选用户使用协议", app.tap("登录").lastToast());
        assertTrue(app.current() instanceof LoginActivity);
        // The default "" also matches an unset key, so this shows only that no non-empty token was
        // saved.
        assertEquals("", SpUtils.getString("TOKEN", ""));
        // Sending a code does not create an account; none exists until a login goes through.
        assertNull(store().userByMobile("13909000002"));
    }

    @Test
    public void qqLoginBindsAPhoneTheFirstTimeThenLogsInDirectly() {
        System.setProperty("qq.openid", "job9-qq-13909000003");
        System.setProperty("qq.nickname", "QQ小朋友");
        try {
            AppDriver app = new AppDriver().start().tap("同意").tap("立即体验").tap("QQ");
            // A QQ identity with no bound phone gets a toast and the bind screen instead of the
            // main screen.
            assertEquals("需要绑定手机号", app.lastToast());
            assertTrue(app.current() instanceof BindPhoneActivity);
            app.type("bind_mobile", "13909000003").tap("bind_getCode");
            app.type("bind_code", "{sms:13909000003}").tap("login_login");
            assertTrue(app.current() instanceof MainActivity);
            Store.User user = store().userByToken(SpUtils.getString("TOKEN", ""));
            assertEquals("13909000003", user.mobile());
            // The QQ nickname and openid end up on the user record, with the openid under unitId.
            assertEquals("QQ小朋友", user.get("nickName"));
            assertEquals("job9-qq-13909000003", user.get("unitId"));

            app.tap("close").tap("btn_nav5").tap("设置").tap("safety");
            assertEquals("已绑定", app.text("tv_QQ"));
            // logged out and in again with the same QQ: no binding this time
            app.back().tap("退出登录").tap("QQ");
            assertTrue(app.current() instanceof MainActivity);
            // The same user id as before: the second QQ login reuses the bound account instead of
            // creating another.
            assertEquals(user.id(), store().userByToken(SpUtils.getString("TOKEN", "")).id());
        } finally {
            System.clearProperty("qq.openid");
            System.clearProperty("qq.nickname");
        }
    }

    @Test
    public void bindingAPhoneRefusesEmptyAndWrongInput() {
        System.setProperty("qq.openid", "job9-qq-13909000004");
        try {
            AppDriver app = new AppDriver().start().tap("同意").tap("立即体验").tap("QQ");
            // With the number empty, the bind button answers with its own wording, not the login
            // screen's.
            assertEquals("请输入正确的手机号", app.tap("login_login").lastToast());
            app.type("bind_mobile", "13909000004");
            assertEquals("请输入验证码", app.tap("login_login").lastToast());
            app.tap("bind_getCode");
            String wrong = "000000".equals(AppDriver.lastSmsCode("13909000004")) ? "111111" : "000000";
            assertEquals("验证码错误", app.type("bind_code", wrong).tap("login_login").lastToast());
            // After every refusal the bind screen stays open, and no account exists for the
            // number.
            assertTrue(app.current() instanceof BindPhoneActivity);
            assertNull(store().userByMobile("13909000004"));
        } finally {
            System.clearProperty("qq.openid");
        }
    }

    @Test
    public void weChatLoginStopsOnAPhoneWithoutWeChat() {
        AppDriver app = new AppDriver();
        // The WeChat package is removed from the shadow package manager after the driver is built
        // and before start, so the app's install check finds no WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME);
        app.start().tap("同意").tap("立即体验").tap("微信登录");
        assertEquals("请先安装微信应用", app.lastToast());
        assertTrue(app.current() instanceof LoginActivity);
    }

    // ---- settings ----

    @Test
    public void settingsOpenEachScreen() {
        AppDriver app = loggedIn("13909000011").tap("btn_nav5").tap("设置");
        app.tap("safety");
        assertTrue(app.current() instanceof SafeActivity);
        assertEquals("13909000011", app.text("tv_mobile"));
        assertEquals("未绑定", app.text("tv_QQ"));
        assertEquals("移动流量和WIFI", app.text("tv_type"));
        // Choosing WiFi only updates the row and stores WIFITYPE 1; the default 0 passed to getInt
        // would fail if nothing had been saved.
        app.tap("player_type").tap("仅WIFI").back();
        assertEquals("仅WIFI", app.text("tv_type"));
        assertEquals(1, SpUtils.getInt("WIFITYPE", 0));
        app.back();

        app.tap("newMessage");
        assertTrue(app.current() instanceof SetMsgActivity);
        // the switch starts from the system's notification setting and flips it
        boolean enabled = AppUtils.isNotificationEnabled(app.current());
        app.tap("isOpen");
        // The default is enabled itself, so a switch that saved nothing reads back enabled and
        // fails against !enabled.
        assertEquals(!enabled, SpUtils.getBoolean("MSGOPEN", enabled));
        app.back();

        app.tap("about");
        assertTrue(app.current() instanceof AboutActivity);
        assertEquals("Version 1.0", app.text("tv_version"));
        app.back();
        app.tap("服务协议");
        assertTrue(app.current() instanceof XieyiActivity);
        assertEquals("服务协议", app.text("bar_title"));
        app.back();
        app.tap("隐私政策");
        assertTrue(app.current() instanceof WebActivity);
        // The privacy policy opens WebActivity rather than the agreement screen, and its WebView
        // must have loaded this address.
        assertEquals("https://h5.app.example/", shadowOf((WebView) app.view("baseweb_webview")).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheTokenAndGoesBackToLogin() {
        AppDriver app = loggedIn("13909000012").tap("btn_nav5").tap("设置").tap("退出登录");
        assertEquals("退出成功", app.lastToast());
        assertTrue(app.current() instanceof LoginActivity);
        // Here the default is "x": a removed key would return "x" and fail, so only a token stored
        // as "" passes.
        assertEquals("", SpUtils.getString("TOKEN", "x"));
        // With the empty token, a new start stops at the login screen.
        assertTrue(app.start().current() instanceof LoginActivity);
    }

    // ---- profile ----

    @Test
    public void profileEditsAreStoredAndShownOnTheMineTab() {
        // a photo on the phone: in the media store (which the album lists) and the pictures folder
        AppDriver.mountStorage();
        // a wide one: the Mine tab blurs it as its backdrop
        AppDriver.galleryPhoto("job9-avatar.png", 0xFF66AA33, 32, 16);
        AppDriver app = loggedIn("13909000021").tap("btn_nav5").tap("个人资料");
        assertTrue(app.current() instanceof PersonActivity);
        app.type("edt_nick", "小星星");
        app.type("edt_signi", "爱拍照");
        app.tap("rl_sex").tap("女").tap("完成");
        assertEquals("女", app.text("tv_sex"));
        // Two styles tapped in turn are stored joined by a comma in tap order: 休闲 then OL gives
        // 休闲,OL.
        app.tap("rl_style").tap("休闲").tap("OL").tap("完成");
        app.type("edt_workTime", "2年");
        app.type("edt_experience", "童装平面拍摄");
        app.type("edit_address", "上海市静安区");
        // Tapping showMobile hides the number, so isSecretMobile becomes 1 while the untouched
        // address flag stays 0.
        app.tap("showMobile");
        app.tap("rl_avater").tap("album_img").tap("next");
        // the upload runs on the app's own threads: let it finish
        app.until(() -> app.current() instanceof PersonActivity);
        assertTrue(app.current() instanceof PersonActivity);
        // Leaving the profile saves it; the checks below read the Store after the Mine tab shows
        // the new values.
        app.back();

        assertTrue(app.current() instanceof MainActivity);
        assertEquals("小星星", app.text("am_nick"));
        assertEquals("爱拍照", app.text("am_sign"));
        // The Mine tab's backdrop loads after its text, so the test waits for the drawable.
        app.until(() -> app.<ImageView>view("am_icon_bg").getDrawable() != null);
        Store.User user = store().userByMobile("13909000021");
        assertEquals(2, user.get("sex"));
        assertEquals("休闲,OL", user.get("myStyle"));
        assertEquals("2年", user.get("workingTime"));
        assertEquals("童装平面拍摄", user.get("experience"));
        assertEquals("上海市静安区", user.get("address"));
        assertEquals(1, user.get("isSecretMobile"));
        assertEquals(0, user.get("isSecretAddress"));
        // The stored avatar path must resolve to a file the upload received.
        assertNotNull(AppDriver.uploaded((String) user.get("avatar")));
        // a larger font set in the phone's settings makes the main screen again: its Mine tab still loads the profile
        assertEquals("小星星", app.largerFont().tap("btn_nav1").tap("btn_nav5").text("am_nick"));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheScreenStays() {
        AppDriver app = loggedIn("13909000022").tap("btn_nav5").tap("个人资料");
        // A single space counts as empty, so leaving is refused with a toast and the screen stays.
        app.type("edt_nick", " ").back();
        assertEquals("昵称不能为空", app.lastToast());
        assertTrue(app.current() instanceof PersonActivity);
        // The stored nickname keeps the account's default; the blank one never reached the Store.
        assertEquals("用户0022", store().userByMobile("13909000022").get("nickName"));
    }

    @Test
    public void aHiddenAddressComesBackWhenShownAgain() {
        AppDriver app = loggedIn("13909000023").tap("btn_nav5").tap("个人资料");
        app.type("edit_address", "杭州市西湖区").tap("showAddress").back();
        // Hiding the address and leaving saves isSecretAddress 1.
        assertEquals(1, store().userByMobile("13909000023").get("isSecretAddress"));

        app.tap("个人资料");
        // While hidden, the address field is not shown at all, so view returns null.
        assertNull(app.view("edit_address"));
        app.tap("showAddress");
        // Shown again, the field holds the text saved before it was hidden.
        assertEquals("杭州市西湖区", app.text("edit_address"));
        app.back();
        // Leaving now stores the flag back as 0.
        assertEquals(0, store().userByMobile("13909000023").get("isSecretAddress"));
    }

    // ---- help and feedback ----

    @Test
    public void helpListsTheQuestionsAndOpensAnAnswer() {
        AppDriver app = loggedIn("13909000031").tap("btn_nav5").tap("设置").tap("帮助与反馈");
        assertTrue(app.current() instanceof HelpActivity);
        // Each question is listed by its title, and tapping one opens its answer screen under that
        // title.
        app.tap("如何发起拼单？");
        assertTrue(app.current() instanceof ProblemOneActivity);
        assertEquals("如何发起拼单？", app.text("tv_title"));
        assertTrue(app.text("tv_content").length() > 0);
        app.back().tap("意见反馈");
        assertTrue(app.current() instanceof FeedbackActivity);
    }

    @Test
    public void helpRefreshesOnAPullAndSaysWhenAllIsLoaded() {
        AppDriver app = loggedIn("13909000032").tap("btn_nav5").tap("设置").tap("帮助与反馈");
        View layout = app.view("refreshLayout");
        // Pulling down refreshes without a toast.
        app.swipe(layout, 0, 400);
        assertNull(app.lastToast());
        // Pushing up asks for more; since everything is already loaded, the end-of-data toast
        // shows.
        app.swipe(layout, 0, -400);
        assertEquals("已经加载完全部数据", app.lastToast());
    }

    @Test
    public void feedbackWithAScreenshotIsStored() {
        AppDriver.galleryPhoto("job9-screenshot.png", 0xFF66AA33);
        AppDriver app = loggedIn("13909000033").tap("btn_nav5").tap("设置").tap("帮助与反馈").tap("意见反馈");
        // Commit with no text is refused first.
        assertEquals("说点什么吧...", app.tap("commit").lastToast());
        app.tap("img_up");
        app.tap("job9-screenshot.png");
        app.tap("stub_image_grid_done");
        // the upload runs on its own thread: let it finish
        app.until(() -> !app.text("count").startsWith("0"));
        // One picture is attached, and the counter reads 1/4.
        assertEquals("1/4", app.text("count"));
        app.type("edt_content", "希望增加夜间模式");
        app.type("edt_multi", "13909000033");
        app.tap("commit");
        assertEquals("非常感谢您的反馈和建议", app.lastToast());
        assertTrue(app.current() instanceof HelpActivity);

        // The feedback row is found by the user's id; its content, contact and images are checked
        // as the app sent them.
        Map<String, Object> feedback = store().first("feedback", "userId", store().userByMobile("13909000033").id());
        assertEquals("希望增加夜间模式", feedback.get("content"));
        assertEquals("13909000033", feedback.get("contactWay"));
        List<?> images = (List<?>) feedback.get("images");
        assertEquals(1, images.size());
        assertNotNull(AppDriver.uploaded((String) images.get(0)));
    }

    // ---- reports ----

    /** Another user's work or post, as its author would have made it: a copy of a seeded one, newest. */
    private static Map<String, Object> othersContent(String table, String seeded, String title) {
        Map<String, Object> row = new LinkedHashMap<>(store().first(table, "title", seeded));
        // The copy keeps the seeded row's other fields; dropping id lets insert store it as a new
        // row whose id the report is checked against.
        row.remove("id");
        row.put("title", title);
        return store().insert(table, row);
    }

    @Test
    public void aWorkAndAPostAreReportedWithAReason() {
        Map<String, Object> work = othersContent("works", "秋日落叶", "job9 举报的作品");
        Map<String, Object> topic = othersContent("topics", "宝宝第一次化妆", "job9 举报的帖子");
        AppDriver app = loggedIn("13909000041");
        long me = store().userByMobile("13909000041").id();
        // The copy is found on the main screen by its new title, and then its report button is
        // tapped.
        app.tap("job9 举报的作品").tap("detail_jubao");
        assertEquals("请选择举报原因", app.tap("提交").lastToast());
        app.tap("垃圾广告").tap("提交");
        assertEquals("举报成功，我们会尽快处理", app.lastToast());
        // Works are filed with contentType "0" and posts with "1"; reportNum holds the reported
        // item's id as text.
        Map<String, Object> report = store().first("reports", "userId", me, "contentType", "0");
        assertEquals("垃圾广告", report.get("reportType"));
        assertEquals(String.valueOf(work.get("id")), report.get("reportNum"));

        // The fourth tab lists posts, and the same report flow runs there.
        app.back().tap("btn_nav4").tap("job9 举报的帖子").tap("detail_jubao").tap("抄袭盗图").tap("提交");
        assertEquals("举报成功，我们会尽快处理", app.lastToast());
        report = store().first("reports", "userId", me, "contentType", "1");
        assertEquals("抄袭盗图", report.get("reportType"));
        assertEquals(String.valueOf(topic.get("id")), report.get("reportNum"));
    }

    // ---- WeChat ----

    @Test
    public void weChatLoginBindsAPhoneTheFirstTimeThenLogsInDirectly() {
        System.setProperty("wx.openid", "job23-wx-13909000051");
        System.setProperty("wx.nickname", "微信小朋友");
        try {
            // weChatAgrees completes the WeChat sign-in; no toast is checked before the bind
            // screen, unlike QQ.
            AppDriver app = new AppDriver().start().tap("同意").tap("立即体验").tap("微信登录").weChatAgrees();
            assertTrue(app.current() instanceof BindPhoneActivity);
            app.type("bind_mobile", "13909000051").tap("bind_getCode");
            app.type("bind_code", "{sms:13909000051}").tap("login_login");
            assertTrue(app.current() instanceof MainActivity);
            Store.User user = store().userByToken(SpUtils.getString("TOKEN", ""));
            // The WeChat openid is stored under the same unitId field the QQ login uses.
            assertEquals("job23-wx-13909000051", user.get("unitId"));
            assertEquals("微信小朋友", app.tap("close").tap("btn_nav5").text("am_nick"));
            assertEquals("已绑定", app.tap("设置").tap("safety").text("tv_wechat"));
            // logged out and in again with the same WeChat: no binding this time
            app.back().tap("退出登录").tap("微信登录").weChatAgrees();
            assertTrue(app.current() instanceof MainActivity);
            // The same id again: the second WeChat login reuses the bound account.
            assertEquals(user.id(), store().userByToken(SpUtils.getString("TOKEN", "")).id());
        } finally {
            System.clearProperty("wx.openid");
            System.clearProperty("wx.nickname");
        }
    }

    @Test
    public void weChatAnswersOtherThanASignInShowAToastAndClose() {
        AppDriver app = new AppDriver().start().tap("同意").tap("立即体验").tap("微信登录");
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled sign-in shows 已取消 and leaves the login screen in place.
        assertEquals("已取消", app.weChatAnswers(cancelled).lastToast());
        // A share answer gives its own toast; neither answer logs anyone in or saves a token.
        assertEquals("分享成功", app.weChatAnswers(new SendMessageToWX.Resp()).lastToast());
        assertTrue(app.current() instanceof LoginActivity);
        assertEquals("", SpUtils.getString("TOKEN", ""));
    }

    // ---- the Mine tab's rows ----

    @Test
    public void theHotLineDialsItsNumberAndTheCoverRowUploadsACover() {
        AppDriver.pictureInPicturesFolder("job22-cover.png");
        AppDriver app = loggedIn("13909000053").tap("btn_nav5");
        // the dialer is another app: its intent is taken here
        app.view("hotLine").performClick();
        // peekNextStartedActivity reads the started intent without removing it from the queue.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the hot_line string resource, prefixed with tel:.
        assertEquals("tel:" + app.current().getString(R.string.hot_line), dial.getDataString());
        app.waitFor(0.5);

        app.tap("社区封面");
        assertTrue(app.current() instanceof UploadCoverActivity);
        app.tap("img_up_direct").tap("job22-cover.png").tap("stub_image_grid_done");
        // the upload runs on its own thread; the picture then takes the button's place
        app.until(() -> app.view("img_up_direct") == null);
        app.tap("提交");
        assertTrue(app.current() instanceof MainActivity);
        // The cover is saved as the user's placeImage and must point to a stored upload.
        assertNotNull(AppDriver.uploaded((String) store().userByMobile("13909000053").get("placeImage")));
    }

    @Test
    public void theAddressSwitchHidesTheAddressAndShowsItAgain() {
        AppDriver app = loggedIn("13909000052").tap("btn_nav5").tap("个人资料");
        // A new account starts with its address shown.
        assertNotNull(app.view("edit_address"));
        app.tap("showAddress");
        assertNull(app.view("edit_address"));
        // Each tap on showAddress toggles the field, with no save in between: hidden after the
        // first tap, back after the second.
        app.tap("showAddress");
        assertNotNull(app.view("edit_address"));
    }
}
