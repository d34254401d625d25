/*
 * End-to-end tests that drive the app through AppDriver's taps, typing and Enter presses, then
 * check both the screen and the rows the store holds. Each test logs in a fresh user with loggedIn
 * and inserts everyone else's users, posts, notices, comments and follows straight into the store
 * with otherUser, place and post. The app is then made to load that content. The static counter
 * numbers is shared by loggedIn and otherUser, so every phone number and every numbered title in a
 * run is distinct. me() reads myMobile and so refers to the user of the last loggedIn call. Lists
 * are found by adapter class through a walk of the view tree, and filter popups through
 * Robolectric's latest popup window.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.inDays;
import static com.evlelor.interesting.market.AppDriver.map;
import static com.evlelor.interesting.market.AppDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evlelor.interesting.market.controller.activity.BeDarenActivity;
import com.evlelor.interesting.market.controller.activity.DarenDetailActivity;
import com.evlelor.interesting.market.controller.activity.DrUnifyActivity;
import com.evlelor.interesting.market.controller.activity.FasActiivity;
import com.evlelor.interesting.market.controller.activity.FocusActiivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.SendTopicActivity;
import com.evlelor.interesting.market.controller.activity.PzActivity;
import com.evlelor.interesting.market.controller.activity.TieziActivity;
import com.evlelor.interesting.market.controller.activity.TopicDetailActivity;
import com.evlelor.interesting.market.controller.activity.YuyueOnlineActivity;
import com.evlelor.interesting.market.controller.activity.ZhutiActivity;
import com.evlelor.interesting.market.controller.fragment.MengbaoFragment;
import com.evlelor.interesting.market.controller.fragment.PeixunFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import server.Store;

/**
 * From the app's start against the backend stand-in: the community tab (recommended
 * posts, talent categories, announcements and today's participants, venues and training), a
 * talent post (media, like, collect, follow, comments, share), becoming a talent, topics and
 * posting into them, themed posts, my posts, another user's home, fans and follows. The screen is
 * tall so that whole lists are laid out; other users' content comes from the store, as their own
 * phones would have made it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppDriver.TALL_PHONE)
public class CommunityJobsTest {

    /**
     * Only ever incremented, by loggedIn and otherUser. Its value numbers every phone made here
     * and suffixes titles that tests later look up by title. For example, the first loggedIn of a
     * run gives 13912020001.
     */
    private static int numbers;
    /**
     * Set by each loggedIn call; me() looks the user up by it, so me() is only meaningful after
     * loggedIn in the same test.
     */
    private static String myMobile;

    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class; every test then shares the same store and its
        // rows.
        AppDriver.startBackend();
    }

    // ---- the community tab ----

    @Test
    public void recommendedPostsAndTheTalentCategories() {
        // An empty identity makes an uncertified user whose post still appears in the recommended
        // list and in its category.
        Store.User author = otherUser("搭配小达人", "");
        post(author, "MATCH_MC", "春日穿搭", "粉色外套配白鞋", images(1), "");
        AppDriver app = loggedIn();
        app.tap("btn_nav4");
        assertShown(app, "春日穿搭");

        // The category tile for MATCH_MC posts opens the shared category screen titled with that
        // category.
        app.tap("达人").tap("dapeiDaren");
        assertTrue(app.current() instanceof DrUnifyActivity);
        assertEquals("搭配达人", app.text("bar_title"));
        // the category cards show the post's text
        assertShown(app, "粉色外套配白鞋");
        // A different category (photo talents) must not list the MATCH_MC post, so the lists are
        // split by topicType.
        app.back().tap("paizhaoDaren");
        assertEquals("拍照达人", app.text("bar_title"));
        assertNull(app.view("粉色外套配白鞋"));

        // Back on the community tab, the recommended card opens the post's detail with its text.
        app.back().tap("春日穿搭");
        assertTrue(app.current() instanceof DarenDetailActivity);
        assertEquals("粉色外套配白鞋", app.text("detail_des"));
    }

    @Test
    public void latestAnnouncementsAndTodaysParticipants() {
        AppDriver app = loggedIn();
        app.tap("btn_nav4").tap("达人");
        // A baseline rather than an absolute count, because other tests in the run may add
        // participants for today.
        int before = todaysParticipants(app);

        Store.User owner = otherUser("通告主", "MC");
        // A notice is a topics row of type NOTICES; inDays gives its announcement date ten days
        // ahead and its end seven days ahead.
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("userId", owner.id());
        notice.put("topicType", "NOTICES");
        notice.put("title", "儿童春装拍摄招募");
        notice.put("content", "招募四岁女童模特");
        notice.put("province", "上海市");
        notice.put("city", "上海市");
        notice.put("area", "徐汇区");
        notice.put("announceRole", "模特");
        notice.put("announceType", "平面拍摄");
        notice.put("announceTime", inDays(10));
        notice.put("announceName", "王老师");
        notice.put("announceMobile", owner.mobile());
        notice.put("announcePrice", "500");
        notice.put("endTime", inDays(7));
        store().insert("topics", notice);
        Store.User applicant = otherUser("报名家长", "");
        // The notice's id is read after the insert; this application row, linking applicant, topic
        // and owner, is what should raise today's count by one.
        store().insert("announceApplies", map("topicId", notice.get("id"), "userId", applicant.id(), "ownerId", owner.id()));

        // the tab reloads each time it is shown
        app.tap("推荐").tap("达人");
        assertShown(app, "儿童春装拍摄招募");
        // The count rises by exactly one after the reload, from the single application inserted
        // above.
        assertEquals(before + 1, todaysParticipants(app));

        app.tap("儿童春装拍摄招募");
        // Compared by simple class name, since no class of that name is imported here.
        assertEquals("TongGaoDetailActivity", app.current().getClass().getSimpleName());
        app.back().tap("tvTgShowMore");
        assertEquals("TongGaoListActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void venuesFilteredByTypeAndCity() {
        String city = "苏州市";
        // Two venues in the chosen city of different kinds and one studio elsewhere. The type
        // filter alone keeps both studios; adding the city keeps only the first.
        Store.User studio = place("城市影棚", "PEC", "摄影棚", city);
        place("森林外景", "PEC", "外景基地", city);
        place("江边影棚", "PEC", "摄影棚", "南京市");
        // the filters live in static fields: a fresh app process starts without them
        MengbaoFragment.placeType = "";
        MengbaoFragment.mCityName = "";
        AppDriver app = loggedIn();
        app.tap("btn_nav4").tap("场地");

        // The filter opens a popup window; popupTap taps inside whichever popup the app opened
        // last.
        app.tap("changdi_type");
        popupTap(app, "摄影棚");
        popupTap(app, "确定");
        assertShown(app, "城市影棚");
        assertShown(app, "江边影棚");
        assertNull(app.view("森林外景"));

        app.tap("tv_city");
        popupTap(app, city);
        popupTap(app, "确定");
        assertEquals(city, app.text("tv_city"));
        assertShown(app, "城市影棚");
        assertNull(app.view("江边影棚"));

        app.tap("城市影棚");
        assertTrue(app.current() instanceof PersonHomeActivity);
        // The home screen keeps the shown user in a static field, so this checks the studio's id
        // reached it.
        assertEquals(String.valueOf(studio.id()), PersonHomeActivity.userId);
        // A PEC identity is shown as 摄影基地 on the home.
        assertEquals("摄影基地", app.text("id"));
    }

    @Test
    public void trainingOrganisationsFilteredByTypeAndCity() {
        // The same pattern for training organisations: two kinds in one city and one dance school
        // in another city.
        place("小天鹅舞蹈", "TIC", "舞蹈", "无锡市");
        place("童声音乐", "TIC", "音乐", "无锡市");
        place("北方舞蹈", "TIC", "舞蹈", "沈阳市");
        PeixunFragment.placeType = "";
        PeixunFragment.mCityName = "";
        AppDriver app = loggedIn();
        app.tap("btn_nav4").tap("培训");

        // Filters by type first, so both dance schools stay, whatever their city, and the music
        // school goes.
        app.tap("tv_type", 2);
        popupTap(app, "舞蹈");
        popupTap(app, "确定");
        assertShown(app, "小天鹅舞蹈");
        assertShown(app, "北方舞蹈");
        assertNull(app.view("童声音乐"));

        // Adding the city filter leaves only the dance school in that city.
        app.tap("tv_city", 2);
        popupTap(app, "无锡市");
        popupTap(app, "确定");
        assertShown(app, "小天鹅舞蹈");
        assertNull(app.view("北方舞蹈"));
    }

    // ---- a talent post ----

    @Test
    public void likeCollectAndFollowTheAuthorOfAPost() {
        Store.User author = otherUser("拍照小能手", "PC");
        Map<String, Object> post = post(author, "PHOTO_MC", "逆光人像", "傍晚的逆光", images(2), "");
        AppDriver app = loggedIn();
        openPost(app, "PHOTO_MC", "傍晚的逆光");
        assertEquals("逆光人像", app.text("detail_title"));
        // A fresh post has no collections and no likes; the label shows both counts.
        assertEquals("0次收藏   0次点赞", app.text("detail_coll_and_zan"));

        app.tap("detail_zan");
        assertEquals("点赞成功", app.lastToast());
        app.tap("detail_collect");
        assertEquals("收藏成功", app.lastToast());
        // Like and collect each add one, and the same label counts both.
        assertEquals("1次收藏   1次点赞", app.text("detail_coll_and_zan"));
        // a second tap takes the like back
        app.tap("detail_zan");
        assertEquals("取消点赞成功", app.lastToast());
        assertEquals("1次收藏   0次点赞", app.text("detail_coll_and_zan"));

        app.tap("detail_focus");
        assertEquals("关注成功", app.lastToast());
        assertEquals("已关注", app.text("detail_focus"));
        // The follow is stored as a row from me to the author, and the collection as a likes row
        // of type COLLECT on the post's id.
        assertEquals(1, store().count("follows", "userId", me().id(), "careId", author.id()));
        assertEquals(1, store().count("likes", "modelId", post.get("id"), "likeType", "COLLECT"));
    }

    @Test
    public void commentReplyAndLikeAComment() {
        Store.User author = otherUser("生活记录者", "");
        Map<String, Object> post = post(author, "LIFE_MC", "周末野餐", "草地上的野餐", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "LIFE_MC", "草地上的野餐");

        // Enter on an empty reply field is refused with a toast and sends nothing.
        app.tap("detail_edt_comment").enter("detail_edt_reply");
        assertEquals("说点什么吧", app.lastToast());
        app.type("detail_edt_reply", "好温馨").enter("detail_edt_reply");
        assertEquals("评论成功", app.lastToast());
        assertEquals("好温馨", app.text("item_content"));

        // Replying to the comment; the reply is shown prefixed by my nickname and " : ".
        app.tap("item_reply");
        app.type("detail_edt_reply", "谢谢夸奖").enter("detail_edt_reply");
        assertEquals("评论成功", app.lastToast());
        String nick = (String) me().get("nickName");
        assertShown(app, nick + " : 谢谢夸奖");

        // Liking a comment shows its count on the same view.
        app.tap("item_zan");
        assertEquals("谢谢点亮", app.lastToast());
        assertEquals("1", app.text("item_zan"));
        // the author hears of the comment
        assertEquals(1, store().count("messages", "userId", author.id(), "type", "COMMENT"));
        // Both the comment and the reply are stored as comments on the post.
        assertEquals(2, store().count("comments", "modelId", post.get("id")));
    }

    @Test
    public void shareAPostCopiesItsLink() {
        post(otherUser("分享达人", ""), "JOKE_MC", "鬼脸大赛", "谁的鬼脸最好笑", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "JOKE_MC", "谁的鬼脸最好笑");
        app.tap("detail_share");
        assertShown(app, "微信");
        assertShown(app, "QQ空间");
        app.tap("link");
        // The link option copies the share address to the clipboard, checked through AppDriver.
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        assertEquals("http://share.example/h5Html", AppDriver.clipboard());
    }

    @Test
    public void aPostShowsItsArticleImagesOrVideo() {
        // Three posts by one author: text only, two images, and a video key with no images. The
        // detail screen is expected to show nothing, the banner, and the video block respectively.
        Store.User author = otherUser("三种帖子", "");
        post(author, "LIFE_MC", "文章帖", "只有文字的帖子", new ArrayList<String>(), "");
        post(author, "LIFE_MC", "图片帖", "有两张图的帖子", images(2), "");
        post(author, "LIFE_MC", "视频帖", "有视频的帖子", new ArrayList<String>(), "ref/seed-video-1.mp4");
        AppDriver app = loggedIn();

        openPost(app, "LIFE_MC", "只有文字的帖子");
        // shown treats a missing view the same as a hidden one, so either passes here.
        assertFalse(shown(app.view("detail_imgs")));
        app.back().tap("有两张图的帖子");
        assertTrue(shown(app.view("banner")));
        assertFalse(shown(app.view("ll_video")));
        app.back().tap("有视频的帖子");
        assertTrue(shown(app.view("ll_video")));
        assertEquals("三种帖子", app.text("video_nick"));
    }

    // ---- becoming a talent, topics ----

    @Test
    public void becomeATalentListsTheTopicsAndOpensOne() {
        AppDriver app = loggedIn();
        app.tap("btn_nav4").tap("达人").tap("toDaren");
        assertTrue(app.current() instanceof BeDarenActivity);
        // the pinned topic comes first
        assertEquals("#晒晒我家小模特#", app.text("huati_title"));
        assertShown(app, "#拍摄幕后花絮#");
        assertShown(app, "#穿搭灵感#");

        app.tap("#穿搭灵感#");
        assertTrue(app.current() instanceof TopicDetailActivity);
        assertEquals("#穿搭灵感#", app.text("title"));
    }

    @Test
    public void postIntoATopicWithUpToFiveImages() {
        AppDriver.galleryPictures(4);
        AppDriver app = loggedIn();
        openTopic(app, "#拍摄幕后花絮#");
        // Baseline count from the topic's header before posting, compared after the post is sent.
        int posts = topicCount(app);
        app.tap("sendTiezi");
        assertTrue(app.current() instanceof SendTopicActivity);
        // the editor starts with the topic
        assertEquals("#拍摄幕后花絮#", app.text("edt_content"));
        // Sending with no picture is refused before any content check.
        app.tap("send");
        assertEquals("请上传图片", app.lastToast());

        app.type("edt_content", "#拍摄幕后花絮# 灯光架好了");
        app.tap("img_up").tap("album").pickFromAlbum(2);
        // Each picked picture shows one delete icon, so the icon count is the picture count.
        assertEquals(2, countShown(app, "iv_del"));
        // the album lets three more be picked, and the add tile goes at five
        app.tap("img_up").tap("album");
        // With two already picked, the album allows three more; the fourth tap is refused with a
        // toast, keeping the total at five.
        app.tap("album_img", 1).tap("album_img", 2).tap("album_img", 3).tap("album_img", 4);
        assertEquals("最多上传3张图片", app.lastToast());
        app.tap("next").awaitUploads();
        assertEquals(5, countShown(app, "iv_del"));
        // At five pictures the add tile is removed.
        assertNull(app.view("img_up"));

        app.tap("send");
        assertEquals("发布成功", app.lastToast());
        assertTrue(app.current() instanceof TopicDetailActivity);
        assertEquals(posts + 1, topicCount(app));
        Map<String, Object> stored = store().first("topics", "title", "#拍摄幕后花絮# 灯光架好了");
        assertEquals("TALK", stored.get("topicType"));
        // talkId is compared as a string so that a number or a string stored both match.
        assertEquals("2", String.valueOf(stored.get("talkId")));
        assertEquals(5, ((List<?>) stored.get("imageList")).size());
        app.tap("#拍摄幕后花絮# 灯光架好了");
        assertTrue(app.current() instanceof DarenDetailActivity);
    }

    @Test
    public void postIntoATopicWithAVideoAndTheDeletedVideoIsNotPosted() {
        AppDriver.galleryVideo("clip.mp4");
        AppDriver app = loggedIn();
        openTopic(app, "#晒晒我家小模特#");
        app.tap("sendTiezi").type("edt_content", "#晒晒我家小模特# 第一次走秀");
        pickVideo(app);
        // Deleting the picked video leaves the post with no media, so sending is refused and
        // nothing is stored.
        app.tap("iv_del");
        app.tap("send");
        assertEquals("请上传图片", app.lastToast());
        assertNull(store().first("topics", "title", "#晒晒我家小模特# 第一次走秀"));

        pickVideo(app);
        app.tap("send");
        assertEquals("发布成功", app.lastToast());
        Map<String, Object> stored = store().first("topics", "title", "#晒晒我家小模特# 第一次走秀");
        // The second send stores the video key and no images.
        assertFalse(String.valueOf(stored.get("videoKey")).isEmpty());
        assertTrue(((List<?>) stored.get("imageList")).isEmpty());
    }

    @Test
    public void shareATopicOpensTheShareSheet() {
        AppDriver app = loggedIn();
        openTopic(app, "#穿搭灵感#");
        app.tap("share");
        assertShown(app, "朋友圈");
        assertShown(app, "复制链接");
        // The cancel button closes the share sheet and stays on the topic.
        app.tap("cancle");
        assertNull(app.view("复制链接"));
        assertTrue(app.current() instanceof TopicDetailActivity);
    }

    @Test
    public void publishAThemedPostFromThePublishTab() {
        AppDriver.galleryPictures(1);
        AppDriver app = loggedIn();
        // The suffix comes from the counter just raised by loggedIn, so store().first by this
        // title finds this test's row.
        String title = "周末拍照" + numbers;
        publishThemed(app, title, "公园里的阳光", "拍照达人");
        assertEquals("发布成功", app.lastToast());
        Map<String, Object> stored = store().first("topics", "title", title);
        // Choosing 拍照达人 stores the post as PHOTO_MC with the single picked picture.
        assertEquals("PHOTO_MC", stored.get("topicType"));
        assertEquals(1, ((List<?>) stored.get("imageList")).size());
        // the post opens the list of its type
        assertTrue(app.current() instanceof PzActivity);
        assertShown(app, "公园里的阳光");

        // The same post also appears in the photo talent category on the community tab.
        app.back().tap("btn_nav4").tap("达人").tap("paizhaoDaren");
        assertShown(app, "公园里的阳光");
    }

    @Test
    public void aThemedPostNeedsTitleDetailTypeAndMedia() {
        AppDriver app = loggedIn();
        app.tap("btn_nav3").tap("publish_zhuti");
        assertTrue(app.current() instanceof ZhutiActivity);
        // The checks run in order: title, detail, type, then media, one toast each.
        app.tap("publish");
        assertEquals("请输入随拍标题", app.lastToast());
        app.type("pb_title", "标题");
        app.tap("publish");
        assertEquals("请输入详情描述", app.lastToast());
        app.type("detail", "详情");
        app.tap("publish");
        assertEquals("请选择发布类型", app.lastToast());
        // Confirming the type sheet without choosing still leaves no type.
        app.tap("pb_type").tap("complete");
        assertEquals("请选择发布类型", app.lastToast());
        app.tap("搞笑达人").tap("complete");
        assertEquals("搞笑达人", app.text("tv_type"));
        app.tap("publish");
        assertEquals("请选择图片或者视频", app.lastToast());
    }

    // ---- my posts ----

    @Test
    public void myPostsOpenOneAndDeleteOne() {
        AppDriver.galleryPictures(1);
        AppDriver app = loggedIn();
        String title = "我的帖子" + numbers;
        publishThemed(app, title, "今天的心情", "生活达人");
        app.back();
        Map<String, Object> post = store().first("topics", "title", title);
        Store.User reader = otherUser("读者", "");
        // A comment inserted with isRead 0 so that my posts list counts it as unseen.
        store().insert("comments", map("userId", reader.id(), "model", "TOPIC", "modelId", post.get("id"),
                "content", "真好", "parentId", "", "isRead", 0));

        app.tap("btn_nav5").tap("tiezi");
        assertTrue(app.current() instanceof TieziActivity);
        assertEquals(title, app.text("tiezi_title"));
        // the comment not yet seen
        assertEquals("1", app.text("tvTiziPinDanNum"));

        app.tap(title);
        assertTrue(app.current() instanceof DarenDetailActivity);
        assertEquals("真好", app.text("item_content"));
        app.back();
        // After the post has been opened, the unseen badge is no longer shown.
        assertFalse(shown(app.view("tvTiziPinDanNum")));

        // Deleting removes the post both from the list and from the store.
        app.tap("del_iv");
        assertEquals("删除成功", app.lastToast());
        assertNull(app.view(title));
        assertNull(store().find("topics", post.get("id")));
    }

    // ---- another user's home ----

    @Test
    public void anotherUsersHomeShowsProfilePostsAndWorks() {
        Store.User model = otherUser("小模特朵朵", "MC");
        model.put("signature", "爱笑的朵朵");
        model.put("province", "上海市");
        model.put("city", "上海市");
        // A sex of 2 is expected to show as 女 on the home.
        model.put("sex", 2);
        post(model, "MATCH_MC", "朵朵的新衣", "红色连衣裙", images(1), "");
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("userId", model.id());
        work.put("title", "朵朵的作品");
        work.put("showImage", "ref/seed-work-1.png");
        work.put("imageList", Arrays.asList("ref/seed-work-1.png"));
        work.put("videoKey", "");
        work.put("status", 2);
        // One work for the works page; the home is expected to list exactly one.
        store().insert("works", work);
        AppDriver app = loggedIn();
        openPost(app, "MATCH_MC", "红色连衣裙");
        app.tap("detail_avater");

        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals("小模特朵朵", app.text("nick"));
        assertEquals("签名：爱笑的朵朵", app.text("signi"));
        assertEquals("上海市·上海市", app.text("location"));
        assertShown(app, "作品");
        // profile, posts and works pages
        assertEquals("模特", app.text("id"));
        assertEquals("已认证", app.text("iscer"));
        assertEquals("女", app.text("sex"));
        app.tap("作品");
        // The pages are checked through their lists' adapters, found by class name.
        assertEquals(1, items(app, "PersonZuopinAdapter").getAdapter().getItemCount());
        app.tap("社区");
        assertEquals(1, items(app, "ShequAdapter_New").getAdapter().getItemCount());
        tapItem(app, "ShequAdapter_New", 0);
        assertTrue(app.current() instanceof DarenDetailActivity);
        assertEquals("朵朵的新衣", app.text("detail_title"));
    }

    @Test
    public void followAndUnfollowFromTheirHome() {
        Store.User photographer = otherUser("摄影师阿明", "PC");
        post(photographer, "PHOTO_MC", "阿明的帖子", "晨光", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "PHOTO_MC", "晨光");
        app.tap("detail_avater");
        assertEquals("+ 关注", app.text("tv_focus_status"));

        app.tap("tv_focus_status");
        assertEquals("关注成功", app.lastToast());
        assertEquals("已关注", app.text("tv_focus_status"));
        assertEquals(1, store().count("follows", "userId", me().id(), "careId", photographer.id()));
        // Following stores a follows row and a FOLLOW message for the followed user; the second
        // tap deletes the row.
        assertEquals(1, store().count("messages", "userId", photographer.id(), "type", "FOLLOW"));

        app.tap("tv_focus_status");
        assertEquals("取消关注成功", app.lastToast());
        assertEquals("+ 关注", app.text("tv_focus_status"));
        assertEquals(0, store().count("follows", "userId", me().id(), "careId", photographer.id()));
    }

    @Test
    public void sendMyContactDetailsAndBookThem() {
        Store.User makeup = otherUser("化妆师小林", "DC");
        post(makeup, "MATCH_MC", "小林的妆容", "淡妆", images(1), "");
        AppDriver app = loggedIn();
        String mobile = me().mobile();
        openPost(app, "MATCH_MC", "淡妆");
        app.tap("detail_avater");

        app.tap("sendContact");
        // The contact form is prefilled with my own mobile, and the CONTACT message sent to the
        // other user contains it.
        assertEquals(mobile, app.text("mobile"));
        app.tap("send");
        assertEquals("已发送", app.lastToast());
        Map<String, Object> message = store().first("messages", "userId", makeup.id(), "type", "CONTACT");
        assertTrue(String.valueOf(message.get("message")).contains(mobile));

        // The booking screen opens for the user whose home this is.
        app.tap("yuyueOnline");
        assertTrue(app.current() instanceof YuyueOnlineActivity);
        assertEquals("化妆师小林", app.text("user_nickname"));
    }

    @Test
    public void anOrdinaryUsersHomeHasPostsButNoBooking() {
        Store.User ordinary = otherUser("普通妈妈", "");
        post(ordinary, "LIFE_MC", "妈妈的帖子", "宝宝学走路", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "LIFE_MC", "宝宝学走路");
        app.tap("detail_avater");
        // A user with no identity is shown as 普通用户, with no works page and no visible bottom bar,
        // but still lists posts.
        assertEquals("普通用户", app.text("id"));
        assertNull(app.view("作品"));
        assertFalse(shown(app.view("bottom_bar")));
        assertEquals(1, items(app, "ShequAdapter_New").getAdapter().getItemCount());
    }

    // ---- fans and follows ----

    @Test
    public void fansFollowBackAndUnfollow() {
        AppDriver app = loggedIn();
        Store.User fan = otherUser("热心粉丝", "");
        // The fan's follow is inserted after login and before the list opens, so the list's first
        // load includes it.
        store().insert("follows", map("userId", fan.id(), "careId", me().id()));
        app.tap("btn_nav5").tap("fas");
        assertTrue(app.current() instanceof FasActiivity);
        assertEquals("热心粉丝", app.text("item_nick"));
        assertEquals("+关注", app.text("item_focus"));

        app.tap("item_focus");
        assertEquals("关注成功", app.lastToast());
        // the list loads again and shows the follow
        assertEquals("已关注", app.text("item_focus"));

        // Unfollowing from the list needs the dialog's confirm.
        app.tap("item_focus").tap("confirm");
        assertEquals("+关注", app.text("item_focus"));
        assertEquals(0, store().count("follows", "userId", me().id(), "careId", fan.id()));
    }

    @Test
    public void followsListAndUnfollow() {
        Store.User star = otherUser("人气模特", "MC");
        post(star, "MATCH_MC", "人气模特的帖子", "新款童装", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "MATCH_MC", "新款童装");
        // Following from the post, then back twice to reach the Mine tab.
        app.tap("detail_focus").back().back();

        app.tap("btn_nav5").tap("focus");
        assertTrue(app.current() instanceof FocusActiivity);
        assertEquals("人气模特", app.text("item_nick"));
        // Cancel in the dialog keeps the follow; only confirm removes the row and the list item.
        app.tap("item_focus").tap("cancel");
        assertEquals("人气模特", app.text("item_nick"));
        app.tap("item_focus").tap("confirm");
        assertNull(app.view("item_nick"));
        assertEquals(0, store().count("follows", "userId", me().id(), "careId", star.id()));
    }

    // ---- helpers ----

    /** A fresh user logged in through the app, on the main screen with the first-run tip closed. */
    private static AppDriver loggedIn() {
        // Each call raises the shared counter: with numbers at 6 this gives 13912020007.
        myMobile = String.format("1391202%04d", ++numbers);
        return AppDriver.loggedIn(myMobile);
    }

    private static Store.User me() {
        return store().userByMobile(myMobile);
    }

    /** Another user, with a certified identity ("" for none), as their own phone made them. */
    private static Store.User otherUser(String nickName, String identity) {
        // The 1391203 prefix keeps other users apart from logged-in users, which use 1391202; the
        // counter keeps them apart from each other.
        Store.User user = store().newUser(String.format("1391203%04d", ++numbers), nickName);
        user.put("identity", identity);
        // isVerify is 0 for an empty identity and 2 otherwise.
        user.put("isVerify", identity.isEmpty() ? 0 : 2);
        return user;
    }

    /** A certified place (PEC) or training organisation (TIC) of a kind in a city. */
    private static Store.User place(String name, String identity, String kind, String city) {
        Store.User user = otherUser(name, identity);
        // killType and city are the fields the venue and training filters are expected to match.
        user.put("killType", kind);
        user.put("city", city);
        return user;
    }

    private static Map<String, Object> post(Store.User author, String type, String title, String content,
                                            List<String> images, String video) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("userId", author.id());
        post.put("topicType", type);
        post.put("title", title);
        post.put("content", content);
        post.put("imageList", images);
        // The card's image is the first picture, or an empty string when the post has none.
        post.put("showImage", images.isEmpty() ? "" : images.get(0));
        post.put("videoKey", video);
        // Returns the inserted map; callers read its id afterwards.
        return store().insert("topics", post);
    }

    private static List<String> images(int n) {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Names run from seed-work-1 up to n; n of 0 gives an empty list.
            images.add("ref/seed-work-" + i + ".png");
        }
        return images;
    }

    /** Opens a post from its talent category (the newest first), by the text its card shows. */
    private static void openPost(AppDriver app, String type, String content) {
        // Pairs each post type with its category tile; the tile follows its type. For PHOTO_MC,
        // found at index 2, index 3 gives paizhaoDaren. The type must be one of the four listed.
        String[] categories = {"MATCH_MC", "dapeiDaren", "PHOTO_MC", "paizhaoDaren", "JOKE_MC", "gaoxiaoDaren",
                "LIFE_MC", "shenghuodaren"};
        app.tap("btn_nav4").tap("达人");
        app.tap(categories[Arrays.asList(categories).indexOf(type) + 1]);
        app.tap(content);
        assertTrue(app.current() instanceof DarenDetailActivity);
    }

    private static void openTopic(AppDriver app, String title) {
        // Topics are reached from the become-a-talent screen.
        app.tap("btn_nav4").tap("达人").tap("toDaren").tap(title);
        assertTrue(app.current() instanceof TopicDetailActivity);
    }

    private static int topicCount(AppDriver app) {
        // The header reads a count followed by 主题; for 12主题 this gives 12.
        return Integer.parseInt(app.text("zhuti_and_taolun").replace("主题", ""));
    }

    private static int todaysParticipants(AppDriver app) {
        // Keeps only the digits of the label, so any surrounding words are dropped.
        return Integer.parseInt(app.text("tvTodayPeople").replaceAll("[^0-9]", ""));
    }

    /** Publishes a themed post with one picture from the Publish tab's topic tile. */
    private static void publishThemed(AppDriver app, String title, String detail, String type) {
        // Does not check the result; callers assert the toast and the stored row.
        app.tap("btn_nav3").tap("publish_zhuti");
        app.type("pb_title", title).type("detail", detail);
        app.tap("pb_type").tap(type).tap("complete");
        app.tap("img_up").tap("album").pickFromAlbum(1);
        app.tap("publish");
    }

    // ---- the picker ----

    /** Picks the video (the album lists it first); it uploads at once. */
    private static void pickVideo(AppDriver app) {
        // The video is the album's first item; after its upload, the wait lasts until its delete
        // icon appears.
        app.tap("img_up").tap("album").tap("album_img", 1).awaitUploads();
        app.until(() -> app.view("iv_del") != null);
    }

    // ---- the screen ----

    private static void assertShown(AppDriver app, String text) {
        // The failure message names the text and describes the current screen.
        assertNotNull("'" + text + "' not shown on " + app.describe(), app.view(text));
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    private static int countShown(AppDriver app, String idName) {
        // Counts every view with that id name, as AppDriver finds them.
        return app.all(idName).size();
    }

    /** The list whose adapter is of the named class. */
    private static RecyclerView items(AppDriver app, String adapter) {
        List<RecyclerView> lists = new ArrayList<>();
        // Collects every RecyclerView in the current window and returns the first whose adapter
        // has the given simple class name, failing if none does.
        lists(app.current().getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            if (list.getAdapter() != null && list.getAdapter().getClass().getSimpleName().equals(adapter)) {
                return list;
            }
        }
        throw new AssertionError("no list of " + adapter + " on " + app.describe());
    }

    private static void tapItem(AppDriver app, String adapter, int position) {
        // The holder at the position must already be laid out, which the tall screen allows; the
        // click is followed by a wait.
        items(app, adapter).findViewHolderForAdapterPosition(position).itemView.performClick();
        app.waitFor(1);
    }

    /**
     * Depth-first walk adding each RecyclerView, including ones nested inside others.
     */
    private static void lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps the view showing a text in the filter popup that the screen has open. */
    private static void popupTap(AppDriver app, String text) {
        // Robolectric's record of the latest popup window of the application; the tap looks for
        // the text inside its content only.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup open", popup);
        app.tapIn(popup.getContentView(), text);
    }

    // ---- back on a home, sharing a topic, the keyboard's Enter ----

    @Test
    public void backOnAHomeFromAnotherItActsOnItsOwnUser() {
        // Two homes are opened one above the other. After going back to the first, the follow and
        // booking actions must use the first user and not the second.
        Store.User first = otherUser("小雨点", "MC");
        Store.User second = otherUser("阿光摄影", "PC");
        post(first, "LIFE_MC", "小雨点的帖子", "雨中漫步", images(1), "");
        post(second, "LIFE_MC", "阿光的帖子", "阿光的晨拍", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "LIFE_MC", "雨中漫步");
        // the first's home, her post, a related post of the second, his home
        app.tap("detail_avater").tap("社区");
        tapItem(app, "ShequAdapter_New", 0);
        app.tap("阿光的帖子").tap("detail_avater");
        assertEquals("阿光摄影", app.text("nick"));
        app.back().back().back();
        assertEquals("小雨点", app.text("nick"));

        app.tap("tv_focus_status");
        assertEquals(1, store().count("follows", "userId", me().id(), "careId", first.id()));
        assertEquals(0, store().count("follows", "userId", me().id(), "careId", second.id()));
        app.tap("yuyueOnline");
        // The booking screen receives the first user's id as its YUYUEUSERID extra.
        assertEquals(String.valueOf(first.id()), app.current().getIntent().getStringExtra("YUYUEUSERID"));
    }

    @Test
    public void aTopicIsSharedAsAPostIsAndEachButtonClosesTheSheet() throws Exception {
        AppDriver app = loggedIn();
        openTopic(app, "#穿搭灵感#");
        app.tap("share");
        // HomeDiscoverTest.wechat taps the label and returns the intent sent to WeChat; its extras
        // carry the title, description and scene.
        Intent chat = HomeDiscoverTest.wechat(app, "微信");
        assertEquals("童模、摄影、化妆一站找齐", chat.getStringExtra("_wxobject_title"));
        assertEquals("来看看这些有趣的作品吧", chat.getStringExtra("_wxobject_description"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // Sharing to a chat closes the sheet, as do QQ and copying the link.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.tap("share");
        Intent moments = HomeDiscoverTest.wechat(app, "朋友圈");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        app.tap("share").tap("QQ");
        assertNull(app.view("复制链接"));
        app.tap("share").tap("复制链接");
        assertEquals("分享链接已经复制完毕.", app.lastToast());
        assertEquals("http://share.example/h5Html", AppDriver.clipboard());
        assertNull(app.view("复制链接"));
    }

    @Test
    public void theSoftKeyboardsEnterSendsAComment() {
        post(otherUser("键盘达人", ""), "LIFE_MC", "软键盘", "用软键盘评论", images(1), "");
        AppDriver app = loggedIn();
        openPost(app, "LIFE_MC", "用软键盘评论");
        app.tap("detail_edt_comment").type("detail_edt_reply", "写得真好");
        // The keyboard's Enter alone sends the typed comment.
        app.enter("detail_edt_reply");
        assertEquals("评论成功", app.lastToast());
        assertEquals("写得真好", app.text("item_content"));
        // the post had no comments: the heading shows with the first
        assertNotNull(app.view("comment_title"));
    }
}
