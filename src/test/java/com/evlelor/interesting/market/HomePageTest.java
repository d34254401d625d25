package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static com.evlelor.interesting.market.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evlelor.interesting.market.controller.activity.GuideNewUserActvity;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.PindanDetailActivity;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.activity.TopicDetailActivity;
import com.evlelor.interesting.market.controller.activity.WebActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.mivivo.activity.tg.TongGaoListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Store;

/**
 * The home page (HomeFragment): what it loads from the stand-in and a pull refreshes, the screens
 * that its banner and items open, its search box and message icon, the first-run new-user dialog
 * and GuideNewUserActvity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Another verified user with a video work, a post (of talk 1) or a pindan of that title (newest of all). */
    static Map<String, Object> video(String table, String mobile, String nick, String title) {
        Store.User user = AppDriver.certifiedUser(mobile, nick, "MC");
        user.put("city", "上海市");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.id());
        row.put("category", "MC");
        row.put("topicType", "TALK");
        row.put("talkId", "1");
        row.put("title", title);
        row.put("content", title);
        row.put("styles", new ArrayList<>(Arrays.asList("1")));
        row.put("city", "上海市");
        row.put("province", "上海市");
        row.put("price", "100");
        row.put("environment", "杂志拍摄");
        row.put("promise", "");
        row.put("productionTime", "2020-01-01");
        row.put("showImage", "ref/seed-work-1.png");
        row.put("imageList", new ArrayList<>());
        row.put("videoKey", "ref/seed-video-1.mp4");
        row.put("status", 1);
        row.put("moment", "2030-01-01");
        return store().insert(table, row);
    }

    /** Waits for the banner to turn (by itself) to that page, and taps it. */
    static void tapBanner(AppDriver app, int page) {
        ViewGroup banner = app.view("banner");
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < 20 && pager.getCurrentItem() != page; i++) {
            app.waitFor(1);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                app.waitFor(1);
                return;
            }
        }
        throw new IllegalStateException("no banner shown");
    }

    @Test
    public void homeShowsTheServersContentRefreshesAndItsItemsOpenTheirScreens() {
        Map<String, Object> work = video("works", "13910200001", "首页新人", "首页新作品");
        // collected by many: the first of the models and of the recommendations, the last banner
        for (int i = 0; i < 600; i++) {
            Map<String, Object> collect = new LinkedHashMap<>();
            collect.put("userId", -1 - i);
            collect.put("model", "PRODUCTION");
            collect.put("modelId", work.get("id"));
            collect.put("likeType", "COLLECT");
            collect.put("ownerId", work.get("userId"));
            store().insert("likes", collect);
        }
        AppDriver app = AppDriver.loggedIn("13910200002");
        // the models grid: verified models, most collected first, with the city they work in
        assertEquals("首页新人", texts(app.view("noteRecyclerview"), "tuijian_title").get(0));
        assertEquals("创作地：上海市", texts(app.view("noteRecyclerview"), "tuijian_nick").get(0));
        assertEquals("600", texts(app.view("noteRecyclerview"), "collect_num").get(0));
        assertEquals("600", app.text("tv_tuijian_collect_one"));
        app.tap("img_tuijian_one");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();
        // a model opens the model's home
        app.tapIn(app.view("noteRecyclerview"), "首页新人");
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals(String.valueOf(work.get("userId")), app.current().getIntent().getStringExtra("USERID"));
        app.back();

        // the works grid holds the newest works: a new one shows after a pull
        Map<String, Object> newer = video("works", "13910200003", "首页更新人", "刚发布的作品");
        assertFalse(texts(app.view("zuopinRecyclerview"), "tuijian_title").contains("刚发布的作品"));
        app.pull("refreshLayout");
        assertEquals("刚发布的作品", texts(app.view("zuopinRecyclerview"), "tuijian_title").get(0));
        assertEquals("首页更新人", texts(app.view("zuopinRecyclerview"), "tuijian_nick").get(0));
        // the newest video opens its work; coming back reloads the page
        app.tap("videoImgOne");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(newer.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // a work of the grid
        app.tapIn(app.view("zuopinRecyclerview"), "首页新作品");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();

        // the banners: the announcements (jump type 3), a web page (1), a user's page (0), the most collected work (2)
        tapBanner(app, 0);
        assertTrue(app.current() instanceof TongGaoListActivity);
        app.back();
        tapBanner(app, 1);
        assertTrue(app.current() instanceof WebActivity);
        app.back();
        tapBanner(app, 2);
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals("小雨点", app.text("nick"));
        app.back();
        tapBanner(app, 3);
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();
        // the search box
        app.tap("home_search");
        assertTrue(app.current() instanceof SearchActivity);
    }

    @Test
    public void postsAndPindansOpenTheirOwnScreens() {
        Map<String, Object> pindan = video("pindans", "13910200011", "拼单视频人", "视频拼单");
        video("topics", "13910200012", "帖子视频人", "视频帖子");
        AppDriver app = AppDriver.loggedIn("13910200013");
        // the five newest videos, of any kind: the post, which opens its talk with its posts, then the pindan
        app.tap("videoImgOne");
        assertTrue(app.current() instanceof TopicDetailActivity);
        assertEquals("#晒晒我家小模特#", app.text("title"));
        assertTrue(texts(app.view("recyclerView"), "tuijian_title").contains("视频帖子"));
        app.back();
        app.tap("videoImgTwo");
        assertTrue(app.current() instanceof PindanDetailActivity);
        assertEquals(String.valueOf(pindan.get("id")), app.current().getIntent().getStringExtra("PINDANID"));
    }

    @Test
    public void theNewUserDialogLeadsToTheGuideOnceOnly() {
        AppDriver app = new AppDriver().login("13910200021");
        assertEquals("新手指引", app.text("btn_guide"));
        app.tap("btn_guide");
        assertTrue(app.current() instanceof GuideNewUserActvity);
        // the closing button shows at the end of the guide
        View close = app.view("vClick");
        assertFalse(close != null && close.isShown());
        ViewGroup guide = app.view("svGuide");
        guide.scrollTo(0, guide.getChildAt(0).getHeight());
        app.waitFor(0.5);
        app.tap("vClick");
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the next start goes straight to the home page
        app.start().waitFor(6);
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(null, app.view("btn_guide"));
    }

    @Test
    public void theMessageIconOpensMessagesAndAsksForLoginOnceTheSessionEnded() {
        AppDriver app = AppDriver.loggedIn("13910200031");
        app.tap("home_message");
        assertTrue(app.current() instanceof MyMsgActiivty);
        app.back();

        // the server ends the session: the next load says so and the app forgets its token
        store().expireTokens(store().userByMobile("13910200031"));
        app.pull("refreshLayout");
        assertEquals("登录已失效，请重新登录", app.lastToast());
        app.tap("home_message");
        assertTrue(app.current() instanceof LoginActivity);
        app.logInWithSmsCode("13910200031");
        assertTrue(app.current() instanceof MainActivity);
        app.tap("home_message");
        assertTrue(app.current() instanceof MyMsgActiivty);
    }
}
