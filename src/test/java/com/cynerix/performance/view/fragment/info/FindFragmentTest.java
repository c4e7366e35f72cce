/*
 * Opens MainActivity and switches to the info tab with mRadio1; the feed holds an article 7 and a
 * race 31, and the "my" feed is empty. The tests open both rows, run a keyword search with paging,
 * and like and follow from the feed. They also check that a like without a token opens the login
 * screen. Each row's type decides its detail screen and the attr of its like. received() matches
 * recorded requests as "method path body" strings.
 */
package com.cynerix.performance.view.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The info tab's discovery feed (browse, search, page, open) and liking / following from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FindFragmentTest {
    /**
     * Row template filled with id, type and title; every row shares user_id 5, likes 2 and
     * organization 5, so following any row sends user_id=5.
     */
    static final String ROW = "{\"id\":%d,\"type\":\"%s\",\"title\":\"%s\",\"user_id\":5,\"likes\":2,\"organization\":{\"id\":5,\"name\":\"Org\"}}";
    private final Host host = new Host();

    /**
     * Wraps the given rows into a page answer with the given code; called with no rows, it yields
     * an empty data list, as used for the "my" feed.
     */
    static String feed(int code, String... rows) {
        return "{\"code\":" + code + ",\"msg\":\"ok\",\"data\":{\"data\":[" + String.join(",", rows) + "]}}";
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The keyword is empty in the initial feed path, which keeps the double ampersand.
        host.server().route("GET /api/index/list?keyword=&&page=1", feed(200, String.format(ROW, 7, "article", "Art A"),
                String.format(ROW, 31, "race", "Race R")));
        host.server().route("GET /api/index/my?page=1", feed(200));
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio1");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Joins method, path and body with spaces and trims the result, so a request with an empty
     * body matches "METHOD path" alone.
     */
    private boolean received(String request) {
        return host.server().received().stream().anyMatch(r -> (r.method + " " + r.path + " " + r.body).trim().equals(request));
    }

    @Test
    public void feedShowsArticlesAndRacesAndOpensThem() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvContent: Art A\n") && screen.contains("tvContent: Race R\n"));
        ((View) host.find("tvContent", 2).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof PerformanceDetailActivity);
        assertEquals(31, host.current().getIntent().getIntExtra("id", 0));
        host.step("back");
        host.settle(1);
        ((View) host.find("tvContent", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof InfoDetailActivity);
        assertEquals(7, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void searchesByKeywordAndPages() throws Exception {
        host.step("click ivSearch");
        // Searching with an empty field only toasts and sends no list request.
        assertEquals("您没有输入关键词", ShadowToast.getTextOfLatestToast());

        host.server().route("GET /api/index/list?keyword=opera&&page=1", feed(200, String.format(ROW, 8, "article", "Opera 1")));
        host.server().route("GET /api/index/list?keyword=opera&&page=2", feed(200, String.format(ROW, 9, "article", "Opera 2")));
        host.step("type etSearch opera");
        // A real one-second pause, not a settle, runs between typing and searching.
        Thread.sleep(1000);
        host.step("click ivSearch");
        host.settle(1);
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        String screen = host.screen();
        // Page 2 is appended to page 1 of the search, and the initial feed's article is gone, so
        // the search replaced the feed rather than adding to it.
        assertTrue(screen, screen.contains("tvContent: Opera 1\n") && screen.contains("tvContent: Opera 2\n") && !screen.contains("Art A"));
    }

    @Test
    public void likeAndFollowFromTheFeed() throws Exception {
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"liked\"}");
        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"followed\"}");
        // The ":2" suffix likes the race row, so attr carries its type "race" and doc_id its id
        // 31.
        host.step("click llDianZan:2");
        host.settle(1);
        assertTrue(host.server().received().toString(), received("POST /api/likes attr=race&doc_id=31"));
        assertEquals("liked", ShadowToast.getTextOfLatestToast());
        // After the like succeeds, the race row's count rises from 2 to 3.
        assertTrue(host.screen().contains("tvContent: Race R\n") && host.screen().contains("tvGoodsCount: 3\n"));

        // Records the request count so that only requests made after the follow are searched
        // below.
        int before = host.server().received().size();
        host.step("click tvFollow");
        host.settle(1);
        assertTrue(received("POST /api/follow user_id=5"));
        assertEquals("followed", ShadowToast.getTextOfLatestToast());
        // the feed reloads and the follow tab hears of it (FindEvent)
        assertTrue(host.server().received().subList(before, host.server().received().size()).stream()
                .anyMatch(r -> r.path.equals("/api/index/my?page=1")));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() throws Exception {
        // An empty token counts as logged out, so the like opens LoginActivity instead of sending
        // a request.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "");
        host.step("click llDianZan");
        host.settle(1);
        assertEquals("LoginActivity", host.current().getClass().getSimpleName());
    }
}
