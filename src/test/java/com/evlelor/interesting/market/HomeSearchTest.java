/*
 * Robolectric tests of the search screen reached from the home page's search box. The first test
 * seeds a certified author with a work and a post, searches a keyword and checks that the works,
 * authors and posts tabs each list and open the matching screen. The second checks that clearing
 * the keyword or typing only spaces brings back the hot searches, using the size of the store's
 * "searches" table to count the requests the server gets. It then checks that a word searched
 * often moves to the top of the hot list.
 */
package com.evlelor.interesting.market;

import static com.evlelor.interesting.market.AppDriver.store;
import static com.evlelor.interesting.market.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.activity.TopicDetailActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Search (SearchActivity from the home page's search box): the hot searches, a keyword's works,
 * authors and posts (SearchZuopinFragment, SearchAuthorFragment, SearchTieziFragment) and what
 * an empty keyword does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test, so the backend is up before rows are inserted.
        AppDriver.startBackend();
    }

    /**
     * One row shape serves both works and posts; the topic fields matter only to posts, and the
     * content repeats the title so the keyword matches it.
     */
    private static Map<String, Object> insert(String table, Store.User user, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.id());
        row.put("category", user.get("identity"));
        row.put("topicType", "TALK");
        // The talk a post belongs to; opening the post shows that talk's title.
        row.put("talkId", "2");
        row.put("title", title);
        row.put("content", title + "的介绍");
        row.put("styles", new ArrayList<>(Arrays.asList("1")));
        row.put("environment", "杂志拍摄");
        row.put("province", "云南省");
        row.put("city", "大理市");
        row.put("price", "100");
        row.put("promise", "");
        row.put("productionTime", "2020-01-01");
        row.put("showImage", "ref/seed-work-6.png");
        row.put("imageList", new ArrayList<>(Arrays.asList("ref/seed-work-6.png")));
        row.put("videoKey", "");
        row.put("status", 2);
        return store().insert(table, row);
    }

    private static AppDriver openSearch(String mobile) {
        AppDriver app = AppDriver.loggedIn(mobile);
        app.tap("home_search");
        // The search box must open SearchActivity, or the test stops here.
        assertTrue(app.current() instanceof SearchActivity);
        return app;
    }

    private static boolean shown(AppDriver app, String id) {
        // app.view gives null when no view has that id on the current screen.
        return app.view(id) != null;
    }

    private static List<String> hot(AppDriver app) {
        List<String> hot = new ArrayList<>();
        // The five hot-search slots in order; only those that exist are read, so the list may be
        // shorter than five.
        for (String id : new String[]{"one", "two", "three", "four", "five"}) {
            if (shown(app, id)) {
                hot.add(app.text(id));
            }
        }
        return hot;
    }

    @Test
    public void aKeywordFindsWorksAuthorsAndPostsThatOpenTheirScreens() {
        Store.User author = AppDriver.certifiedUser("13910300001", "洱海摄影", "PC");
        author.put("province", "云南省");
        // Province and city make up the location the authors tab shows.
        author.put("city", "大理市");
        Map<String, Object> work = insert("works", author, "洱海日出");
        insert("topics", author, "洱海游记");

        AppDriver app = openSearch("13910300002");
        assertEquals(5, hot(app).size());
        assertTrue(hot(app).contains("模特"));
        // Before any keyword, the hot panel shows and the result tabs do not.
        assertFalse(shown(app, "tabs"));

        app.type("edtContent", "洱海");
        assertTrue(shown(app, "tabs"));
        // A keyword swaps the hot panel for the result tabs.
        assertFalse(shown(app, "hot"));
        assertEquals(Arrays.asList("洱海日出"), texts(app.view("search_content"), "title"));
        app.tapIn(app.view("search_content"), "洱海日出");
        assertTrue(app.current() instanceof ZuopinActivity_New);
        assertEquals(String.valueOf(work.get("id")), app.current().getIntent().getStringExtra("ZUOPINID"));
        app.back();

        app.tap("author");
        assertEquals(Arrays.asList("洱海摄影"), texts(app.view("search_content"), "nick"));
        // The location joins province and city with "·".
        assertEquals(Arrays.asList("云南省·大理市"), texts(app.view("search_content"), "location"));
        app.tapIn(app.view("search_content"), "洱海摄影");
        assertTrue(app.current() instanceof PersonHomeActivity);
        assertEquals(String.valueOf(author.id()), app.current().getIntent().getStringExtra("USERID"));
        app.back();

        app.tap("tiezi");
        assertEquals(Arrays.asList("洱海游记"), texts(app.view("search_content"), "title"));
        app.tapIn(app.view("search_content"), "洱海游记");
        // a post opens its talk, with its posts
        assertTrue(app.current() instanceof TopicDetailActivity);
        // The post was inserted with talkId "2", so its talk's title shows.
        assertEquals("#拍摄幕后花絮#", app.text("title"));
        assertTrue(texts(app.view("recyclerView"), "tuijian_title").contains("洱海游记"));
        app.back();
        app.tap("取消");
    }

    @Test
    public void anEmptyKeywordShowsTheHotSearchesAgainAndSearchedWordsBecomeHot() {
        // The table's size before the test; each search the server gets adds a row.
        int searches = store().table("searches").size();
        AppDriver app = openSearch("13910300011");
        // a hot search is a keyword: its row searches it
        String first = hot(app).get(0);
        // Tapping the first hot row puts its word in the box and searches it.
        app.tap("llOne");
        assertEquals(first, app.text("edtContent"));
        assertTrue(shown(app, "tabs"));

        // a keyword that matches nothing empties the lists
        app.type("edtContent", "苍山雪");
        // Nothing was seeded with this word, so the works list is empty.
        assertEquals(Collections.<String>emptyList(), texts(app.view("search_content"), "title"));
        // the clear button: an empty keyword shows the hot searches again and asks the server nothing
        int asked = store().table("searches").size();
        app.tap("edtRecycle");
        assertEquals("", app.text("edtContent"));
        assertTrue(shown(app, "hot"));
        assertFalse(shown(app, "tabs"));
        assertEquals(asked, store().table("searches").size());
        app.type("edtContent", "   ");
        assertFalse(shown(app, "tabs"));
        assertEquals(asked, store().table("searches").size());
        // Two requests so far: the hot row and 苍山雪; the clear button and the spaces added none.
        assertEquals(searches + 2, asked);

        // what people search most comes first among the hot searches
        for (int i = 0; i < 5; i++) {
            // Each turn searches 苍山雪 once and then clears the box, adding five more searches of
            // the word.
            app.type("edtContent", "苍山雪").type("edtContent", "");
        }
        app.tap("取消");
        app.tap("home_search");
        // Reopening search reloads the hot list, now led by the most searched word.
        assertEquals("苍山雪", hot(app).get(0));
    }
}
