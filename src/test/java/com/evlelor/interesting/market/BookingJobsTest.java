package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.GetYuYueActivity;
import com.evlelor.interesting.market.controller.activity.MsgDetailActivity;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.evlelor.interesting.market.controller.activity.MyPrepareActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.PrepareDetailActivity;
import com.evlelor.interesting.market.controller.activity.SysMsgActivity;
import com.evlelor.interesting.market.controller.activity.YuyueOnlineActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Bookings (yuyue) and messages, from the app's start against the backend stand-in: booking a
 * user online from the user's home, the bookings sent and received with their details and the
 * Mine tab's count, and the messages screen with its system messages and the unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void bookingAUserOnlineUploadsItsImageAndTheOtherSeesItReceived() {
        String booker = "13914001401";
        String booked = "13914001402";
        // the picture on the phone that the booking form uploads
        AppDriver.pictureInPicturesFolder("booking14.png");
        AppDriver app = verifiedUser(booked);
        switchTo(app, booker);

        openBookingForm(app, booked);
        app.tap("select_time").tap("button1");
        String day = app.text("tv_time");
        app.type("edt_", "周六下午在公园拍一组外景");
        app.tap("img_up");
        app.tap("booking14.png");
        app.tap("stub_image_grid_done");
        // the upload runs on its own thread: let it finish
        app.until(() -> ((ViewGroup) app.view("showImg")).getChildCount() >= 2);
        assertEquals(2, ((ViewGroup) app.view("showImg")).getChildCount());
        app.tap("commit");
        assertEquals("预约成功", app.lastToast());
        assertTrue(app.current() instanceof PersonHomeActivity);

        Store store = store();
        Map<String, Object> booking = store.first("appointments", "userId", store.userByMobile(booker).id());
        assertEquals(String.valueOf(store.userByMobile(booked).id()), booking.get("oppositeId"));
        assertEquals("周六下午在公园拍一组外景", booking.get("content"));
        assertEquals(day + " 00:00:00", booking.get("appointmentDate"));
        List<?> images = (List<?>) booking.get("imageList");
        assertEquals(1, images.size());
        String key = String.valueOf(images.get(0));
        assertNotNull("the image was uploaded", AppDriver.uploaded(key));

        app.back().tap("cancel");
        switchTo(app, booked);
        app.tap("btn_nav5").tap("cer_yuyue");
        assertTrue(app.current() instanceof GetYuYueActivity);
        assertEquals(nickName(booker), app.text("item_nick"));
        assertEquals("预约时间：" + day + " ", app.text("item_prepare_time"));
    }

    @Test
    public void bookingsSentAndReceivedOpenTheirDetailsAndTheMineTabCountsTheUnread() {
        String booker = "13914002401";
        String booked = "13914002402";
        AppDriver app = verifiedUser(booked);
        switchTo(app, booker);
        openBookingForm(app, booked);
        book(app, "第一次预约");
        app.tap("yuyueOnline");
        book(app, "第二次预约：拍一组室内写真");
        app.back().tap("cancel");

        // sent: the list of the booker's bookings and one of them
        app.tap("btn_nav5").tap("myYuYue");
        assertTrue(app.current() instanceof MyPrepareActivity);
        assertEquals(nickName(booked), app.text("item_nick"));
        app.tap("item_nick");
        assertTrue(app.current() instanceof PrepareDetailActivity);
        assertEquals(nickName(booked), app.text("detail_nick"));
        assertEquals("模特", app.text("detail_type"));
        assertEquals("第二次预约：拍一组室内写真", app.text("detail_des"));
        assertNull("no image was sent", app.view("img_info"));
        app.back().back();

        // received: two unread on the Mine tab; reading one leaves one
        switchTo(app, booked);
        app.tap("btn_nav5");
        assertEquals("2", app.text("tvYuYueNum"));
        app.tap("cer_yuyue");
        assertEquals(2, shown(app, "vNewYuYue"));
        app.tap("item_nick");
        assertTrue(app.current() instanceof PrepareDetailActivity);
        assertEquals(nickName(booker), app.text("detail_nick"));
        assertEquals("第二次预约：拍一组室内写真", app.text("detail_des"));
        app.back();
        assertEquals(1, shown(app, "vNewYuYue"));
        app.back().tap("btn_nav5");
        assertEquals("1", app.text("tvYuYueNum"));
    }

    @Test
    public void theBookingFormChecksTimeAndTextAndKeepsWhatTheServerRefuses() {
        String mobile = "13914003401";
        AppDriver app = verifiedUser(mobile);
        // the user's own home, found as others find it
        openBookingForm(app, mobile);
        app.tap("commit");
        assertEquals("请选择预约时间", app.lastToast());
        app.tap("select_time").tap("button1").tap("commit");
        assertEquals("请输入预约描述", app.lastToast());
        app.type("edt_", "想约一次拍摄").tap("commit");
        assertEquals("不能预约自己", app.lastToast());
        assertTrue(app.current() instanceof YuyueOnlineActivity);
        assertNull(store().first("appointments", "userId", store().userByMobile(mobile).id()));
    }

    @Test
    public void myMessagesListReadDeleteAndSystemMessagesWithTheUnreadCounts() {
        String mobile = "13914004401";
        AppDriver app = new AppDriver().login(mobile);
        closeWelcome(app);
        Store.User user = store().userByMobile(mobile);
        // another user's action leaves a message, as the stand-in's notify does
        Store.User other = store().newUser("13914004402", "小树妈妈");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("userId", user.id());
        message.put("sendUserId", other.id());
        message.put("type", "FOLLOW");
        message.put("title", "新的粉丝");
        message.put("message", "小树妈妈 关注了你");
        message.put("isRead", 0);
        store().insert("messages", message);

        app.tap("btn_nav5");
        assertEquals("2", rowCount(app, "myMsg"));
        app.tap("btn_nav1");
        assertNotNull("the home page shows the unread badge", app.view("homeNewMeg"));

        // the list: the system's welcome first, then the other user's message; read it
        app.tap("home_message");
        assertTrue(app.current() instanceof MyMsgActiivty);
        assertEquals("系统消息", app.text("tv_title", 1));
        assertEquals("小树妈妈", app.text("tv_title", 2));
        app.tap("小树妈妈");
        assertTrue(app.current() instanceof MsgDetailActivity);
        assertEquals("新的粉丝", app.text("tv_title"));
        assertEquals("小树妈妈 关注了你", app.text("tv_des"));
        app.back();

        // system messages aren't deleted here; the other user's message is
        deleteRow(app, 1);
        assertTrue(app.lastToast().contains("系统消息每15天自动删除"));
        deleteRow(app, 2);
        assertEquals("删除成功", app.lastToast());
        assertNull(app.view("小树妈妈"));
        assertNull(store().find("messages", message.get("id")));

        // the system messages screen and one of them
        app.tap("righTitle");
        assertTrue(app.current() instanceof SysMsgActivity);
        app.tap("欢迎加入");
        assertTrue(app.current() instanceof MsgDetailActivity);
        assertEquals("欢迎加入", app.text("tv_title"));
        assertNull(app.lastToast());
        app.back().back().back();

        // all read: no badge on the home page, no count on the Mine tab
        assertNull(app.view("homeNewMeg"));
        app.tap("btn_nav5");
        assertEquals("", rowCount(app, "myMsg"));
    }

    // ---- the user's steps ----

    private static String nickName(String mobile) {
        return String.valueOf(store().userByMobile(mobile).get("nickName"));
    }

    /** A new user, whose model certification an admin has approved. */
    private static AppDriver verifiedUser(String mobile) {
        AppDriver app = new AppDriver().login(mobile);
        closeWelcome(app);
        AppDriver.certify(mobile, "MC");
        return app;
    }

    private static void closeWelcome(AppDriver app) {
        if (app.view("close") != null) {
            app.tap("close");
        }
    }

    /** Logs out from Mine -> 设置 -> 退出登录 and logs in with another number. */
    private static void switchTo(AppDriver app, String mobile) {
        app.tap("btn_nav5").tap("setting").tap("logout");
        app.logInWithSmsCode(mobile);
        closeWelcome(app);
    }

    /** Finds the user by nickname from the home page's search and opens 在线预约 on the user's home. */
    private static void openBookingForm(AppDriver app, String mobile) {
        app.tap("btn_nav1").tap("home_search").type("edtContent", nickName(mobile));
        app.tap("author").tap("nick");
        assertTrue(app.current() instanceof PersonHomeActivity);
        app.tap("yuyueOnline");
        assertTrue(app.current() instanceof YuyueOnlineActivity);
    }

    private static void book(AppDriver app, String text) {
        app.tap("select_time").tap("button1").type("edt_", text).tap("commit");
        assertEquals("预约成功", app.lastToast());
    }

    /** Swipes the n-th row of the list open and taps its delete item. */
    private static void deleteRow(AppDriver app, int n) {
        View view = app.view("tv_title", n);
        while (!(view instanceof SwipeMenuLayout)) {
            view = (View) view.getParent();
        }
        SwipeMenuLayout row = (SwipeMenuLayout) view;
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        app.waitFor(0.3);
        View menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        ((ViewGroup) menu).getChildAt(0).performClick();
        app.waitFor(1);
    }

    /** The count that a row of the Mine tab shows on its right. */
    private static String rowCount(AppDriver app, String row) {
        return ((TextView) app.view(row).findViewById(R.id.goEnter)).getText().toString();
    }

    private static int shown(AppDriver app, String idName) {
        return app.all(idName).size();
    }
}
