package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.widge.videoview.JZMediaManager;
import com.evlelor.interesting.market.widge.videoview.Jzvd;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Store;

/**
 * The discover feed (the 发现 tab: ZuopinFragment with two HomeZuopinFragment pages of video
 * cards on a VerticalViewPager): recommended and newest videos, the shown card playing, collect,
 * follow, share and opening the work or its author.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** This phone plays every video it is given (Robolectric's player knows none by itself). */
    @Before
    public void player() {
        AppDriver.playsVideos();
    }

    /** Another verified user's video work, liked by that many other users. */
    static Map<String, Object> videoWork(String mobile, String nick, String title, int likes) {
        Store.User user = AppDriver.certifiedUser(mobile, nick, "MC");
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("userId", user.id());
        work.put("category", "MC");
        work.put("title", title);
        work.put("content", title + "的花絮");
        work.put("styles", new ArrayList<>(Arrays.asList("1")));
        work.put("environment", "杂志拍摄");
        work.put("province", "上海市");
        work.put("city", "上海市");
        work.put("price", "100");
        work.put("promise", "");
        work.put("productionTime", "2020-01-01");
        work.put("showImage", "ref/seed-work-1.png");
        work.put("imageList", new ArrayList<>());
        work.put("videoKey", "ref/seed-video-2.mp4");
        work.put("status", 1);
        store().insert("works", work);
        for (int i = 0; i < likes; i++) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("userId", -1 - i);
            like.put("model", "PRODUCTION");
            like.put("modelId", work.get("id"));
            like.put("likeType", "LIKE");
            like.put("ownerId", user.id());
            store().insert("likes", like);
        }
        return work;
    }

    /** The card that the shown feed page shows. */
    static View shownCard(AppDriver app) {
        return HomeFindTest.shownPage((ViewPager) app.view("verticalviewpager"));
    }

    static String title(View card) {
        return ((TextView) card.findViewById(R.id.video_title)).getText().toString();
    }

    /** Whether the card holds the player and it plays. */
    static boolean plays(View card) {
        ViewGroup frame = card.findViewById(R.id.video_fm);
        return frame.getChildCount() == 1 && frame.getChildAt(0) instanceof Jzvd
                && ((Jzvd) frame.getChildAt(0)).isCurrentPlay() && JZMediaManager.isPlaying();
    }

    /** Swipes the feed up (the finger on the page, which holds the pull layout and the pager). */
    static void swipeUp(AppDriver app) {
        View page = app.view("refreshLayout");
        app.swipe(page, 0, (int) (-page.getHeight() * 0.8f));
    }

    /**
     * Taps a WeChat button (微信, 朋友圈) of the share dialog and returns the request that the WeChat
     * SDK hands to WeChat (its entry activity, from the SDK's own thread); WeChat isn't on this
     * phone, so the request is taken here.
     */
    static Intent wechat(AppDriver app, String button) throws InterruptedException {
        View view = ShadowDialog.getLatestDialog().findViewById(button.equals("微信") ? R.id.wechat : R.id.friend);
        view.performClick();
        ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && phone.peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(10);
        }
        Intent intent = phone.getNextStartedActivityForResult().intent;
        phone.getNextStartedActivity();
        app.waitFor(0.5);
        return intent;
    }

    private static AppDriver discover(String mobile) {
        return AppDriver.loggedIn(mobile).tap("btn_nav2");
    }

    @Test
    public void recommendedAndNewestVideosPageUpAndTheShownCardPlays() {
        videoWork("13910400001", "发现甲", "最受喜爱的视频", 1000);
        videoWork("13910400002", "发现乙", "次受喜爱的视频", 999);
        videoWork("13910400005", "发现己", "又一个视频", 0);
        videoWork("13910400006", "发现庚", "再一个视频", 0);
        AppDriver app = discover("13910400003");
        // recommended: most liked first; the shown card plays its video
        View first = shownCard(app);
        assertEquals("最受喜爱的视频", title(first));
        assertEquals("@发现甲", ((TextView) first.findViewById(R.id.create_username)).getText().toString());
        assertTrue(plays(first));
        swipeUp(app);
        View second = shownCard(app);
        assertEquals("次受喜爱的视频", title(second));
        assertTrue(plays(second));
        assertFalse(plays(first));
        // a page holds 8 cards; a pull up on the last one loads the next page
        ViewPager pager = app.view("verticalviewpager");
        while (pager.getCurrentItem() < 7) {
            swipeUp(app);
        }
        assertEquals(8, pager.getAdapter().getCount());
        swipeUp(app);
        assertEquals(7, pager.getCurrentItem());
        assertTrue(pager.getAdapter().getCount() > 8);
        swipeUp(app);
        assertEquals(8, pager.getCurrentItem());
        assertTrue(plays(shownCard(app)));

        // newest: a video published now comes first, and plays
        videoWork("13910400004", "发现丙", "刚发布的视频", 0);
        app.tap("orignal");
        assertEquals("刚发布的视频", title(shownCard(app)));
        assertTrue(plays(shownCard(app)));
    }

    @Test
    public void collectUncollectAndFollowTheAuthorAskingForLoginOnceTheSessionEnded() {
        Map<String, Object> work = videoWork("13910400011", "发现丁", "可收藏的视频", 0);
        Store.User me = store().newUser("13910400012", "发现者");
        AppDriver app = discover("13910400012");
        app.tap("orignal");
        View card = shownCard(app);
        assertEquals("可收藏的视频", title(card));

        app.tapIn(card, "collect_ll");
        assertEquals("收藏成功", app.lastToast());
        assertEquals("1", ((TextView) card.findViewById(R.id.collect)).getText().toString());
        assertEquals(1, store().count("likes", "userId", me.id(), "modelId", work.get("id"), "likeType", "COLLECT"));
        app.tapIn(card, "collect_ll");
        assertEquals("取消收藏成功", app.lastToast());
        assertEquals("0", ((TextView) card.findViewById(R.id.collect)).getText().toString());
        assertEquals(0, store().count("likes", "userId", me.id(), "modelId", work.get("id"), "likeType", "COLLECT"));

        app.tapIn(card, "add_focus");
        assertEquals("关注成功", app.lastToast());
        app.waitFor(2);
        assertEquals(1, store().count("follows", "userId", me.id(), "careId", work.get("userId")));
        assertTrue(card.findViewById(R.id.add_focus_pre).isShown());
        assertFalse(card.findViewById(R.id.add_focus).isShown());

        // the server ends the session: the next collect says so, the one after asks for login
        store().expireTokens(me);
        app.tapIn(card, "collect_ll");
        assertEquals("登录已失效，请重新登录", app.lastToast());
        app.tapIn(card, "collect_ll");
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void shareToWeChatAndQqCopyTheLinkAndOpenTheWorkOrItsAuthor() throws Exception {
        Map<String, Object> work = videoWork("13910400021", "发现戊", "可分享的视频", 0);
        AppDriver app = discover("13910400022");
        app.tap("orignal");
        assertEquals("可分享的视频", title(shownCard(app)));

        // the share dialog shows what the server gives to share, sent to WeChat through its SDK
        app.tapIn(shownCard(app), "share_ll");
        Intent chat = wechat(app, "微信");
        assertEquals("com.tencent.mm", chat.getComponent().getPackageName());
        assertEquals("童模、摄影、化妆一站找齐", chat.getStringExtra("_wxobject_title"));
        assertEquals("来看看这些有趣的作品吧", chat.getStringExtra("_wxobject_description"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.tapIn(shownCard(app), "share_ll");
        Intent moments = wechat(app, "朋友圈");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // QQ (its stand-in completes the share)
        app.tapIn(shownCard(app), "share_ll");
        app.tap("QQ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the link
        app.tapIn(shownCard(app), "share_ll");
        app.tap("link");
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        assertEquals("http://share.example/h5Html", AppDriver.clipboard());

        // the comments button opens the work, the avatar its author
        app.tapIn(shownCard(app), "comment_ll");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();
        app.tapIn(shownCard(app), "avater");
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals(String.valueOf(work.get("userId")), app.current().getIntent().getStringExtra("USERID"));
    }

    @Test
    public void theFeedPlaysByItselfOnlyAsTheAutoPlayChoiceAllows() {
        videoWork("13910400031", "发现辛", "仅WIFI播放的视频", 0);
        AppDriver app = AppDriver.loggedIn("13910400032");
        app.tap("btn_nav5").tap("设置").tap("safety").tap("player_type").tap("仅WIFI");
        // on Wi-Fi, the next start's recommended video plays by itself
        network(ConnectivityManager.TYPE_WIFI);
        app.start().waitFor(6).tap("btn_nav2");
        assertTrue(plays(shownCard(app)));
        // on mobile data the newest page's doesn't, until its play button is tapped
        network(ConnectivityManager.TYPE_MOBILE);
        app.tap("orignal");
        View card = shownCard(app);
        assertFalse(plays(card));
        ViewGroup frame = card.findViewById(R.id.video_fm);
        ((Jzvd) frame.getChildAt(0)).startButton.performClick();
        app.waitFor(1);
        assertTrue(plays(card));
    }

    /** The phone's connection: Wi-Fi or mobile data. */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
