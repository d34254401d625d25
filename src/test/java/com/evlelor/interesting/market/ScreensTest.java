package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evlelor.interesting.market.controller.activity.GxActivity;
import com.evlelor.interesting.market.controller.activity.ZhutiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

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

    @Test
    public void aFunnyPostOpensTheFunnyTalentsWhichRefreshAndLoadMore() {
        AppDriver app = AppDriver.loggedIn("13916100001");
        app.tap("btn_nav3").tap("publish_zhuti");
        app.type("pb_title", "笑出声的一天").type("detail", "拍照时的鬼脸");
        app.tap("pb_type").tap("搞笑达人").tap("complete");
        app.tap("img_up").tap("拍照").tap("camera_start");
        app.until(() -> app.current() instanceof ZhutiActivity && app.view("img_show") != null);
        app.tap("publish");
        assertEquals("发布成功", app.lastToast());

        assertTrue(app.current() instanceof GxActivity);
        assertEquals("搞笑达人", app.text("bar_title"));
        assertEquals("笑出声的一天", app.text("item_title"));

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
        // the finger on the list, which its pull layout handles
        app.swipe(app.view("refreshLayout"), 0, 400);
        assertEquals("猫咪抢镜", app.text("item_title"));
        assertNotNull(app.view("笑出声的一天"));

        // one page holds them all: the next is empty
        app.swipe(app.view("refreshLayout"), 0, -400);
        assertEquals("已经加载完全部数据", app.lastToast());
    }
}
