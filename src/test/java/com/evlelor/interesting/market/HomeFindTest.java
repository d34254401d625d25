/*
 * Robolectric tests of finding works by category, driven through AppDriver against a backend
 * started once per class. Each test seeds certified users and their works into the shared store,
 * all in the current value of the static city, then opens a category and narrows it to that city
 * through popups. It then checks which nicknames the shown pager page lists after each filter,
 * sort or tab change. Because talent and work read city when they are called, each seeding test
 * assigns it first. The helpers at the end find the shown ViewPager page, the NumberPickers of the
 * latest dialog and the open PopupWindow roots by reflection and view walks.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static com.evlelor.interesting.market.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.FindModelHomeActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Find by category (FindModelHomeActivity from the home page's category items): the works of
 * models and of the other talents, their filters, each sent to and applied by the stand-in, and
 * their sort.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFindTest {

    /** Cities that only these tests give works to (one a test), so that their lists hold just their works. */
    private static String city = "拉萨市";

    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, so the backend is up before a helper writes to
        // the store.
        AppDriver.startBackend();
    }

    /** Another verified user of an identity, with a model's certification (sex 0 boy / 1 girl). */
    static Store.User talent(String mobile, String nick, String identity, int sex, int foreign, int height) {
        // Each caller passes its own mobile, so every talent is a new user.
        Store.User user = store().newUser(mobile, nick);
        // The identity becomes the category of this user's works, through work, which decides the
        // tab they are listed under.
        user.put("identity", identity);
        // Read from the static field at call time, so the test must set city before calling.
        user.put("city", city);
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("userId", user.id());
        cert.put("cType", identity);
        // Sex, mixed race and height are stored as strings, so a height of 110 becomes "110"; the
        // height filters are checked against these values, e.g. 100 to 120 keeps 110 and drops
        // 140.
        cert.put("sex", String.valueOf(sex));
        cert.put("isForeign", String.valueOf(foreign));
        cert.put("height", String.valueOf(height));
        store().insert("certifications", cert);
        // Approved only after the certification row exists, so the user is verified with that
        // certification in place.
        store().approve(user);
        return user;
    }

    /** A picture work of that user in city (styles: ids of reference.json, type: the environment). */
    static Map<String, Object> work(Store.User user, String title, String style, String type, int views) {
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("userId", user.id());
        // Copies the author's identity, so an MC author's work appears among the models and a PC
        // author's work does not.
        work.put("category", user.get("identity"));
        work.put("title", title);
        work.put("content", title);
        // One style id in a mutable list; the style filters are matched against this id.
        work.put("styles", new ArrayList<>(Arrays.asList(style)));
        work.put("environment", type);
        work.put("province", "西藏自治区");
        // The same static city as the author, so narrowing to it leaves only this test's works.
        work.put("city", city);
        work.put("price", "100");
        work.put("promise", "");
        work.put("productionTime", "2020-01-01");
        work.put("showImage", "ref/seed-work-6.png");
        work.put("imageList", new ArrayList<>(Arrays.asList("ref/seed-work-6.png")));
        work.put("videoKey", "");
        work.put("views", views);
        work.put("status", 2);
        // The inserted row is returned; tests read its "id" to check the id a work screen is
        // opened with.
        return store().insert("works", work);
    }

    /** Opens a category from the home page (its item's id name) and narrows it to the test's city. */
    private static AppDriver findIn(String mobile, String item) throws Exception {
        AppDriver app = AppDriver.loggedIn(mobile);
        app.tap(item);
        // The city popup belongs to the page the pager shows, so the tap goes into that page, and
        // the popup must be open before Popups.tap can find it.
        app.tapIn(shownPage(app), "tv_city");
        Popups.tap(app, city);
        Popups.tap(app, "confirm");
        return app;
    }

    @Test
    public void findModelsFromTheHomePageAndOpenAWork() throws Exception {
        // Set before seeding so that both talents and both works land in this city.
        city = "拉萨市";
        Store.User girl = talent("13910100001", "拉萨小花", "MC", 1, 0, 110);
        Map<String, Object> work = work(girl, "布达拉宫前", "1", "杂志拍摄", 10);
        // A photographer's work in the same city, which the models' list must leave out.
        Store.User photographer = talent("13910100002", "拉萨摄影", "PC", 0, 0, 0);
        work(photographer, "拉萨街头", "1", "杂志拍摄", 10);

        // Not narrowed to a city yet, so the list may hold works from other tests; hence each nick
        // is checked by its identity, not by name.
        AppDriver app = AppDriver.loggedIn("13910100003");
        app.tap("item_find_model");
        assertTrue(app.current() instanceof FindModelHomeActivity);
        assertEquals("找模特", app.text("bar_title"));
        // models' works, no one else's
        assertFalse(texts(shownPage(app), "tuijian_nick").isEmpty());
        for (String nick : texts(shownPage(app), "tuijian_nick")) {
            // The nick doubles as the failure message, naming the author who is not a model.
            assertEquals(nick, "MC", store().userByField("nickName", nick).get("identity"));
        }

        // the cities that have models' works, then one of them
        app.tapIn(shownPage(app), "tv_city");
        // Reads the city names from the popup that is open on top.
        List<String> cities = texts(Popups.top(), "tv_city");
        assertTrue(cities.contains(city) && cities.contains("上海市") && !cities.contains("北京市"));
        Popups.tap(app, city);
        Popups.tap(app, "confirm");
        assertEquals(city, ((TextView) shownPage(app).findViewById(R.id.tv_city)).getText().toString());
        // Only the girl remains: the photographer's work is in the same city but under PC.
        assertEquals(Arrays.asList("拉萨小花"), texts(shownPage(app), "tuijian_nick"));

        app.tapIn(shownPage(app), "拉萨小花");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        // The work screen gets the work id as a string extra.
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        assertEquals("布达拉宫前", ((TextView) app.view("title_det")).getText().toString());
        app.back();
        // Two backs: off the work screen, then off the find screen.
        app.back();
    }

    @Test
    public void modelFiltersAreSentAndTheServerAppliesThem() throws Exception {
        // A city of its own, so the list holds only these two models.
        city = "日喀则市";
        Store.User girl = talent("13910100011", "拉萨女孩", "MC", 1, 1, 110);
        Store.User boy = talent("13910100012", "拉萨男孩", "MC", 0, 0, 140);
        work(girl, "布达拉宫前", "1", "杂志拍摄", 10);
        work(boy, "纳木错湖边", "2", "品牌画册", 20);
        AppDriver app = findIn("13910100013", "item_find_model");
        // The boy's work, inserted later and with 20 views against 10, is expected first.
        assertEquals(Arrays.asList("拉萨男孩", "拉萨女孩"), texts(shownPage(app), "tuijian_nick"));

        // sex: girls only
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "女");
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("拉萨女孩"), texts(shownPage(app), "tuijian_nick"));
        // mixed race: "否" (not mixed-race) and any sex
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "sexNoLimit");
        // The girl was certified with isForeign 1 and the boy with 0, so "isnt" keeps only the
        // boy.
        Popups.tap(app, "isnt");
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("拉萨男孩"), texts(shownPage(app), "tuijian_nick"));
        // height, picked on the wheels of its dialog, with mixed race back to any
        app.tapIn(shownPage(app), "tv_leixing");
        // Mixed race goes back to any, so that only the height decides the next result.
        Popups.tap(app, "hunxie_NoLimit");
        Popups.tap(app, "min_height");
        // 100 to 120 keeps the girl's 110 and drops the boy's 140.
        pickHeights(100, 120);
        // Confirms the height dialog; the filter popup stays open underneath.
        app.tap("确定");
        // The chosen minimum is written back into the popup's field.
        assertEquals("100", texts(Popups.top(), "min_height").get(0));
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("拉萨女孩"), texts(shownPage(app), "tuijian_nick"));
        // reset clears them: both again
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "reset");
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "min_height");
        // 50 to 200 covers both 110 and 140, so both return.
        pickHeights(50, 200);
        app.tap("确定");
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("拉萨男孩", "拉萨女孩"), texts(shownPage(app), "tuijian_nick"));
        // the work type
        app.tapIn(shownPage(app), "tv_leixing");
        // Matches the boy's environment only; the girl's work is "杂志拍摄".
        Popups.tap(app, "品牌画册");
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("拉萨男孩"), texts(shownPage(app), "tuijian_nick"));
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "reset");

        // the style: confirming none is refused, then 日系
        app.tapIn(shownPage(app), "tv_fengge");
        Popups.tap(app, "confirm");
        // Confirming without a style shows this toast and filters nothing.
        assertEquals("您是不是忘了点什么？", app.lastToast());
        Popups.tap(app, "日系");
        Popups.tap(app, "confirm");
        // 日系 keeps the girl's work, whose style id is "1", and drops the boy's "2".
        assertEquals(Arrays.asList("拉萨女孩"), texts(shownPage(app), "tuijian_nick"));
        // Each item also shows the name of its style.
        assertEquals(Arrays.asList("日系"), texts(shownPage(app), "tuijian_type"));
        app.tapIn(shownPage(app), "tv_fengge");
        Popups.tap(app, "reset");
        app.back();
    }

    /** A sort's choice names the sort tab and is the one marked when the sort list opens again. */
    @Test
    public void theSortTabShowsTheChosenOrder() throws Exception {
        // tap returns the driver itself, so the call chains.
        AppDriver app = AppDriver.loggedIn("13910100024").tap("item_find_model");
        app.tapIn(shownPage(app), "tv_all");
        Popups.tap(app, "点赞");
        assertEquals("点赞", ((TextView) shownPage(app).findViewById(R.id.tv_all)).getText().toString());
        app.tapIn(shownPage(app), "tv_all");
        for (String tick : new String[]{"browse_dui", "like_dui", "orignal_dui", "mul_dui"}) {
            // After choosing 点赞, only like_dui shows its tick: each id must be found once for
            // like_dui and never for the other three.
            assertEquals(tick, tick.equals("like_dui") ? 1 : 0, AppDriver.all(Popups.top(), tick).size());
        }
        app.back();
    }

    @Test
    public void theOtherTabsListTheirTalentsWorksWithTheirFilters() throws Exception {
        // Every talent below gets a work in this city, each under a different category.
        city = "昌都市";
        // Each row holds an identity, a nickname and the title of the tab that lists it.
        String[][] talents = {{"DC", "拉萨化妆", "找化妆"}, {"PC", "拉萨摄影师", "找摄影"}, {"AEC", "拉萨设计", "找设计"},
                {"VDO", "拉萨视频", "找视频"}};
        for (int i = 0; i < talents.length; i++) {
            // Mobiles run 13910100030 to 13910100033; the designer (i == 2) gets "海报设计", the
            // others "宣传片", and all get style "3".
            work(talent("1391010003" + i, talents[i][1], talents[i][0], 0, 0, 0), talents[i][1] + "的作品", "3",
                    i == 2 ? "海报设计" : "宣传片", 10);
        }
        AppDriver app = AppDriver.loggedIn("13910100039");
        app.tap("item_find_huazhuang");
        assertEquals("找化妆", app.text("bar_title"));
        for (String[] talent : talents) {
            // The tabs sit in mode_mi and are tapped by their titles.
            app.tapIn(app.view("mode_mi"), talent[2]);
            assertEquals(talent[2], app.text("bar_title"));
            app.tapIn(shownPage(app), "tv_city");
            Popups.tap(app, city);
            Popups.tap(app, "confirm");
            // Each tab, narrowed to the city, lists only its own talent; the tab title is the
            // failure message.
            assertEquals(talent[2], Arrays.asList(talent[1]), texts(shownPage(app), "tuijian_nick"));
        }
        // style and type on the photographers' tab
        app.tapIn(app.view("mode_mi"), "找摄影");
        app.tapIn(shownPage(app), "tv_fengge");
        Popups.tap(app, "日系");
        Popups.tap(app, "confirm");
        // The photographer's work has style "3", so 日系 finds nothing.
        assertEquals(new ArrayList<String>(), texts(shownPage(app), "tuijian_nick"));
        app.tapIn(shownPage(app), "tv_fengge");
        Popups.tap(app, "欧美");
        Popups.tap(app, "confirm");
        // 欧美 matches style "3", so the work shows again.
        assertEquals(Arrays.asList("拉萨摄影师"), texts(shownPage(app), "tuijian_nick"));
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "时尚人像");
        Popups.tap(app, "confirm");
        // The style filter still holds, and "时尚人像" does not match the work's "宣传片", so the list is
        // empty.
        assertEquals(new ArrayList<String>(), texts(shownPage(app), "tuijian_nick"));
        app.back();
    }

    // ---- looking at the screen ----

    /** The page of the category pager that is shown. */
    static View shownPage(AppDriver app) {
        // mode_vp is the pager that holds one page per category tab.
        return shownPage((ViewPager) app.view("mode_vp"));
    }

    /** The page a pager shows. */
    static View shownPage(ViewPager pager) {
        try {
            // the page's place, which ViewPager keeps in its layout params (scrolls end as drawn)
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access becomes an unchecked error, so callers need not
            // handle it.
            throw new IllegalStateException(e);
        }
        // Reached when no child holds the current position, e.g. before the pager has laid out its
        // pages.
        throw new IllegalStateException("no page shown");
    }

    /** Turns the two wheels of the height dialog, as the user does. */
    static void pickHeights(int min, int max) {
        List<NumberPicker> pickers = new ArrayList<>();
        // Walks the latest dialog's views in layout order; the first picker found is the minimum
        // and the second the maximum.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(min);
        pickers.get(1).setValue(max);
    }

    /**
     * Depth-first and in child order, so pickers are collected in the order they are laid out.
     */
    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** The PopupWindows shown over the screen (AppDriver looks at activities and dialogs only). */
    static class Popups {
        static List<View> roots() throws Exception {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            // WindowManagerGlobal is a single instance per process; its private mViews list holds
            // the root view of each added window.
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> popups = new ArrayList<>();
            // Iterates a copy, so windows added or removed meanwhile don't change the list being
            // walked.
            for (Object view : new ArrayList<>((List<?>) views.get(instance))) {
                // Keeps only PopupWindow roots that are still attached; dismissed popups and
                // activity or dialog windows are left out.
                if (view.getClass().getName().contains("PopupDecorView") && ((View) view).isAttachedToWindow()) {
                    popups.add((View) view);
                }
            }
            return popups;
        }

        static View top() throws Exception {
            List<View> roots = roots();
            if (roots.isEmpty()) {
                throw new IllegalStateException("no popup shown");
            }
            // The last root in the list is treated as the popup on top.
            return roots.get(roots.size() - 1);
        }

        /** Taps what the top popup shows as what. */
        static void tap(AppDriver app, String what) throws Exception {
            // Raises an error through top when no popup is open.
            app.tapIn(top(), what);
        }
    }

    @Test
    public void resetClearsTheHeightRangeToo() throws Exception {
        // Shares its city with the other tabs' test, whose talents are not models and so stay off
        // the models' list.
        city = "昌都市";
        work(talent("13910100041", "昌都女孩", "MC", 1, 0, 110), "然乌湖", "1", "杂志拍摄", 10);
        work(talent("13910100042", "昌都男孩", "MC", 0, 0, 140), "来古冰川", "2", "品牌画册", 20);
        AppDriver app = findIn("13910100043", "item_find_model");
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "min_height");
        // 100 to 120 keeps only the girl's 110.
        pickHeights(100, 120);
        app.tap("确定");
        Popups.tap(app, "confirm");
        assertEquals(Arrays.asList("昌都女孩"), texts(shownPage(app), "tuijian_nick"));
        app.tapIn(shownPage(app), "tv_leixing");
        Popups.tap(app, "reset");
        // Reset alone, without confirm, lists both again, so it clears the height range and
        // reloads at once.
        assertEquals(Arrays.asList("昌都男孩", "昌都女孩"), texts(shownPage(app), "tuijian_nick"));
    }
}
