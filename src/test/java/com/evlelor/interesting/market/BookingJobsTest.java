package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Store;

/**
 * Bookings (yuyue) and messages, from the app's start against the backend stand-in: booking a
 * user online from the user's home, the bookings sent and received with their details and the
 * Mine tab's count, and the messages screen with its system messages and the unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /** A 1x1 PNG: the picture on the phone that the booking form uploads. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void bookingAUserOnlineUploadsItsImageAndTheOtherSeesItReceived() throws IOException {
        String booker = "13914001401";
        String booked = "13914001402";
        picture("booking14.png");
        AppDriver app = verifiedUser(booked);
        switchTo(app, booker);

        openBookingForm(app, booked);
        app.tap("select_time").tap("button1");
        String day = text(app, "tv_time");
        app.type("edt_", "周六下午在公园拍一组外景");
        app.tap("img_up");
        item(app, "booking14.png");
        app.tap("stub_image_grid_done");
        for (int i = 0; i < 20 && ((ViewGroup) app.view("showImg")).getChildCount() < 2; i++) {
            // the upload runs on its own thread: let it finish
            sleep(100);
            app.waitFor(0.1);
        }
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
        assertNotNull("the image was uploaded", store.first("uploads", "key", key.substring(key.lastIndexOf('/') + 1)));

        app.back().tap("cancel");
        switchTo(app, booked);
        app.tap("btn_nav5").tap("cer_yuyue");
        assertTrue(app.current() instanceof GetYuYueActivity);
        assertEquals(nickName(booker), text(app, "item_nick"));
        assertEquals("预约时间：" + day + " ", text(app, "item_prepare_time"));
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
        assertEquals(nickName(booked), text(app, "item_nick"));
        app.tap("item_nick");
        assertTrue(app.current() instanceof PrepareDetailActivity);
        assertEquals(nickName(booked), text(app, "detail_nick"));
        assertEquals("模特", text(app, "detail_type"));
        assertEquals("第二次预约：拍一组室内写真", text(app, "detail_des"));
        assertNull("no image was sent", app.view("img_info"));
        app.back().back();

        // received: two unread on the Mine tab; reading one leaves one
        switchTo(app, booked);
        app.tap("btn_nav5");
        assertEquals("2", text(app, "tvYuYueNum"));
        app.tap("cer_yuyue");
        assertEquals(2, shown(app, "vNewYuYue"));
        app.tap("item_nick");
        assertTrue(app.current() instanceof PrepareDetailActivity);
        assertEquals(nickName(booker), text(app, "detail_nick"));
        assertEquals("第二次预约：拍一组室内写真", text(app, "detail_des"));
        app.back();
        assertEquals(1, shown(app, "vNewYuYue"));
        app.back().tap("btn_nav5");
        assertEquals("1", text(app, "tvYuYueNum"));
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
        assertEquals("系统消息", text(app, "tv_title", 1));
        assertEquals("小树妈妈", text(app, "tv_title", 2));
        app.tap("小树妈妈");
        assertTrue(app.current() instanceof MsgDetailActivity);
        assertEquals("新的粉丝", text(app, "tv_title"));
        assertEquals("小树妈妈 关注了你", text(app, "tv_des"));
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
        assertEquals("欢迎加入", text(app, "tv_title"));
        assertNull(app.lastToast());
        app.back().back().back();

        // all read: no badge on the home page, no count on the Mine tab
        assertNull(app.view("homeNewMeg"));
        app.tap("btn_nav5");
        assertEquals("", rowCount(app, "myMsg"));
    }

    // ---- the user's steps ----

    private static Store store() {
        return BackendServer.get().store();
    }

    private static String nickName(String mobile) {
        return String.valueOf(store().userByMobile(mobile).get("nickName"));
    }

    /** A new user, whose model certification an admin has approved. */
    private static AppDriver verifiedUser(String mobile) {
        AppDriver app = new AppDriver().login(mobile);
        closeWelcome(app);
        Store.User user = store().userByMobile(mobile);
        user.put("identity", "MC");
        store().approve(user);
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
        app.type("login_mobile", mobile).tap("获取验证码");
        app.type("login_code", AppDriver.lastSmsCode(mobile)).tap("登录");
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

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void picture(String name) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            out.write(Base64.getDecoder().decode(PNG));
        }
    }

    /** Taps the picker's grid cell whose text is {@code text}. */
    private static void item(AppDriver app, String text) {
        View view = app.view(text);
        assertNotNull(text + " on " + app.describe(), view);
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) view.getParent();
        int position = grid.getPositionForView(view);
        grid.performItemClick(view, position, grid.getItemIdAtPosition(position));
        app.waitFor(0.2);
    }

    /** Swipes the n-th row of the list open and taps its delete item. */
    private static void deleteRow(AppDriver app, int n) {
        View view = views(app, "tv_title").get(n - 1);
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

    /** The shown views of the foreground screen whose id name is {@code idName}, in screen order. */
    private static List<View> views(AppDriver app, String idName) {
        List<View> found = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), idName, found);
        return found;
    }

    private static void collect(View view, String idName, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    found.add(view);
                }
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    /** The count that a row of the Mine tab shows on its right. */
    private static String rowCount(AppDriver app, String row) {
        return ((TextView) app.view(row).findViewById(R.id.goEnter)).getText().toString();
    }

    private static int shown(AppDriver app, String idName) {
        return views(app, idName).size();
    }

    private static String text(AppDriver app, String idName) {
        return text(app, idName, 1);
    }

    /** The text of the n-th shown view with this id name. */
    private static String text(AppDriver app, String idName, int n) {
        List<View> found = views(app, idName);
        assertTrue(idName + " #" + n + " on " + app.describe(), found.size() >= n);
        return ((TextView) found.get(n - 1)).getText().toString();
    }
}
