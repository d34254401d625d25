package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.GxActivity;
import com.evlelor.interesting.market.controller.activity.ZhutiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import server.Store;

/**
 * Screens of the first commit that only a dead-end in the code started: the four talent lists
 * (TdActivity, PzActivity, GxActivity, ShActivity) open after a post of their type is published
 * from the Publish tab (ZhutiActivity's enterDarenActivity, by the chosen type).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static Store store() {
        return BackendServer.get().store();
    }

    @Test
    public void aFunnyPostOpensTheFunnyTalentsWhichRefreshAndLoadMore() {
        AppDriver app = new AppDriver().login("13916100001").tap("close");
        app.tap("btn_nav3").tap("publish_zhuti");
        app.type("pb_title", "笑出声的一天").type("detail", "拍照时的鬼脸");
        app.tap("pb_type").tap("搞笑达人").tap("complete");
        app.tap("img_up").tap("拍照").tap("camera_start");
        until(app, () -> app.current() instanceof ZhutiActivity && app.view("img_show") != null);
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());

        assertTrue(app.current() instanceof GxActivity);
        assertEquals("搞笑达人", text(app, "bar_title"));
        assertEquals("笑出声的一天", text(app, "item_title"));

        // another user's funny post comes first after a pull
        Store.User other = store().newUser("13916100002", "另一位");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("userId", other.id());
        post.put("topicType", "JOKE_MC");
        post.put("title", "猫咪抢镜");
        post.put("content", "拍到一半跑进来");
        post.put("imageList", new ArrayList<>());
        post.put("showImage", "");
        post.put("videoKey", "");
        store().insert("topics", post);
        drag(app, app.view("recyclerView"), 400);
        assertEquals("猫咪抢镜", text(app, "item_title"));
        assertNotNull(app.view("笑出声的一天"));

        // one page holds them all: the next is empty
        drag(app, app.view("recyclerView"), -400);
        assertEquals("已经加载完全部数据", app.lastToast());
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** A finger dragged down (dy > 0) or up over a view. */
    private static void drag(AppDriver app, View view, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        View target = (View) view.getParent();
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        app.waitFor(1);
    }

    /** The photo's upload runs on the app's own thread in real time: lets the app run until the condition holds. */
    private static void until(AppDriver app, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            app.waitFor(0.1);
        }
        assertTrue("still waiting on " + app.describe(), condition.getAsBoolean());
    }
}
