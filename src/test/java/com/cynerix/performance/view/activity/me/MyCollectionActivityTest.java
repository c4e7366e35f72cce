/*
 * Drives the collection screen under Robolectric against a stubbed server. setUp routes page 1 of
 * each of the four collection kinds, stores a token, opens the activity and waits for it to
 * settle. Each test then switches tabs through the tab helper and reads the rendered screen text.
 * The race-work kind answers with a different JSON shape from the article and race kinds, and the
 * ordinary-works kind answers code 201, so its tab shows the empty placeholder. Tests that change
 * a route always do so before the refresh, reopen or load-more that fetches it.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;

/** My collections, one tab a kind (articles, race works, races, ordinary works); a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCollectionActivityTest {
    /**
     * Success envelope with the rows inside data.data. The %s takes the comma-joined row objects;
     * an empty string gives an empty list, as the page-1 race route in the last test uses.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[%s]}}";
    /**
     * One article or race row, filled as id, type and title. For example, String.format(ROW, 31,
     * "race", "Saved Race") is the row the race tab shows, and 31 is the id its detail intent
     * receives.
     */
    private static final String ROW = "{\"id\":%d,\"type\":\"%s\",\"title\":\"%s\",\"organization\":{\"id\":5}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.server().route("GET /api/collect/list?attr=article&page=1", String.format(OK, String.format(ROW, 7, "article", "Saved Art")));
        host.server().route("GET /api/collect/list?attr=race&page=1", String.format(OK, String.format(ROW, 31, "race", "Saved Race")));
        // Race works use their own shape. The row's id 60 and race_id 31 are what the detail
        // intent gets, and the shown title comes from works[0].works.title rather than from a
        // top-level title.
        host.server().route("GET /api/collect/list?attr=race_work&page=1", String.format(OK, "{\"id\":60,\"race_id\":31,\"sign_items\":[],"
                + "\"works\":[{\"id\":1,\"works\":{\"title\":\"Saved Work\"}}],\"user\":{\"id\":3,\"nickname\":\"Uma\"}}"));
        // Code 201 with no data, which the ordinary-works tab (index 3) renders as the empty
        // placeholder.
        host.server().route("GET /api/collect/list?attr=art_work&page=1", "{\"code\":201,\"msg\":\"none\"}");
        // Stored before the activity opens; the first test checks that every logged request
        // carried it as Bearer t1.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Selects the tab at index, settles, and returns the screen dump so the caller can assert on
     * the list that tab loaded. The assertions below bear out this order: 1 is race works, 2 is
     * races and 3 is ordinary works, with articles on the tab shown at open.
     */
    private String tab(int index) throws Exception {
        ((TabLayout) host.find("tlTabLayout", 1)).getTabAt(index).select();
        host.settle(1);
        return host.screen();
    }

    @Test
    public void eachTabShowsItsCollections() throws Exception {
        // Articles render their title in tvContent, while the other kinds use tvTitle.
        assertTrue(host.screen().contains("tvContent: Saved Art\n"));
        assertTrue(tab(1).contains("tvTitle: Saved Work\n"));
        assertTrue(tab(2).contains("tvTitle: Saved Race\n"));
        assertTrue(tab(3).contains("tvTitle: 暂时没有内容\n"));
        // Checked last so that it covers the requests made by all four tabs.
        assertTrue(host.server().received().stream().allMatch(r -> "Bearer t1".equals(r.token)));
    }

    @Test
    public void pullingTheRaceWorksTabShowsTheNewList() throws Exception {
        tab(1);
        // Rerouted after the tab has loaded Saved Work, so New Work can only appear if the pull to
        // refresh fetches page 1 again.
        host.server().route("GET /api/collect/list?attr=race_work&page=1", String.format(OK, "{\"id\":61,\"race_id\":31,\"sign_items\":[],"
                + "\"works\":[{\"id\":2,\"works\":{\"title\":\"New Work\"}}],\"user\":{\"id\":3,\"nickname\":\"Uma\"}}"));
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoRefresh();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvTitle: New Work\n"));
    }

    @Test
    public void rowsOpenTheirDetail() throws Exception {
        tab(1);
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        // Compared by simple name, since that class is not imported here.
        assertEquals("WorksDetailActivity", host.current().getClass().getSimpleName());
        assertEquals(60, host.current().getIntent().getIntExtra("id", 0));
        assertEquals(31, host.current().getIntent().getIntExtra("race_id", 0));
        host.step("back");
        host.settle(1);

        tab(2);
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertEquals("PerformanceDetailActivity", host.current().getClass().getSimpleName());
        // A race row passes its own id, 31, as id.
        assertEquals(31, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void racePageLoadedAfterAnEmptyOneShowsItsRace() throws Exception {
        // Page 1 of races holds no rows and page 2 holds one, so the test checks that loading more
        // replaces the placeholder rather than leaving it on screen.
        host.server().route("GET /api/collect/list?attr=race&page=1", String.format(OK, ""));
        host.server().route("GET /api/collect/list?attr=race&page=2", String.format(OK, String.format(ROW, 32, "race", "Later Race")));
        // Reopened so that the race tab fetches the rerouted pages.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        host.settle(1);
        assertTrue(tab(2).contains("tvTitle: 暂时没有内容\n"));
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvTitle: Later Race\n") && !host.screen().contains("暂时没有内容"));
    }
}
