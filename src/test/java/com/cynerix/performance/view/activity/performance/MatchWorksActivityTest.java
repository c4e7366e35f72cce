/*
 * Drives MatchWorksActivity for race 7 and stage 3. setUp answers the race request, the works list
 * and the race's groups. Each test then opens a work, filters by group, major or keyword, or loads
 * more, and checks the query of the newest works/show request. Filters stay in the query, so a
 * group picked before loading more is still in the page 2 request. pickTheFirstGroup must run
 * before the major picker is used, because majors are fetched per group id.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.view.activity.me.WorksDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ServerStub;
import start.Host;

/** Browse a race's entered works, filter by group, open one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MatchWorksActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The race answer is shared with PerformanceDetailActivityTest.
        host.server().route("GET /api/race/7", PerformanceDetailActivityTest.RACE)
                .route("GET /api/race/works/show", "{\"code\":200,\"data\":{\"data\":[{\"id\":60,\"likes\":3,\"sign_items\":[],"
                        + "\"user\":{\"nickname\":\"Bo\"},\"work\":{\"id\":70,\"works\":{\"work_attr\":1,\"title\":\"Sunset\"}}}]}}")
                .route("GET /api/race/group/items/7", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"少儿组\",\"attr\":1}]}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MatchWorksActivity.class)
                .putExtra("race_id", 7).putExtra("stage_id", 3));
        // Opening the screen starts the race, list and group requests, and setUp settles twice
        // before the tests read the screen.
        host.settle(2);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Opens the group picker and chooses its first entry, group 4, named in the routed group list.
     */
    private void pickTheFirstGroup() throws Exception {
        host.step("click llfenzu");
        host.settle(1);
        host.step("click tvOne");
        host.settle(1);
    }

    /**
     * Returns the newest request the stub received, so at least one request must exist.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void listsWorksAndOpensOne() throws Exception {
        assertTrue(host.screen().contains("tvTitle: Sunset"));
        // The entry's likes value of 3 is shown as x3.
        assertTrue(host.screen().contains("tvCount: x3"));
        ((RecyclerView) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof WorksDetailActivity);
        // The detail screen opens with the entry id 60, not the inner work id 70.
        assertEquals(60, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void groupFilterReloadsTheList() throws Exception {
        pickTheFirstGroup();
        assertTrue(host.screen().contains("tvFenZu: 少儿组"));
        ServerStub.Request last = last();
        // The group id follows race_id and stage_id in the query, and more parameters come after
        // it.
        assertTrue(last.path, last.path.startsWith("/api/race/works/show?race_id=7&stage_id=3&group_id=4&"));
    }

    @Test
    public void cancelClosesTheSortDialog() throws Exception {
        host.step("click llpingfen");
        host.settle(1);
        assertTrue(host.screen().contains("[dialog PingfenDialog]"));
        host.step("click tvCancel");
        host.settle(1);
        assertFalse(host.screen().contains("[dialog PingfenDialog]"));
    }

    @Test
    public void keywordSearchSendsTheKeywordEncoded() throws Exception {
        // The & must reach the server as %26; sent unencoded, it would split the keyword into a
        // new query field.
        host.step("type etSearch A&B");
        Thread.sleep(1100);
        host.step("click iv");
        host.settle(1);
        ServerStub.Request last = last();
        assertTrue(last.path, last.path.contains("&keywords=A%26B&page=1"));
    }

    @Test
    public void aClosedMajorDialogNoLongerTakesAPick() throws Exception {
        // These are the majors for group 4; tvTwo later picks the child entry, id 6.
        host.server().route("GET /api/race/major/items/4",
                "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"声乐\",\"child\":[{\"id\":6,\"name\":\"美声\",\"child\":null}]}]}");
        pickTheFirstGroup();
        host.step("click llzhuanye");
        host.settle(1);
        // The first major dialog is closed with back, then a second dialog is opened.
        host.step("back");
        Thread.sleep(1100);
        host.step("click llzhuanye");
        host.settle(1);
        int before = host.server().received().size();
        host.step("click tvTwo");
        host.settle(1);
        assertTrue(host.screen().contains("tvZhuanYe: 美声"));
        // Exactly one works/show request after the pick shows that only the open dialog reacted,
        // not the closed one as well.
        assertEquals(1, host.server().received().subList(before, host.server().received().size()).stream()
                .filter(r -> r.path.startsWith("/api/race/works/show?")).count());
    }

    @Test
    public void loadMoreKeepsTheGroupFilter() throws Exception {
        pickTheFirstGroup();
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        ServerStub.Request last = last();
        assertTrue(last.path, last.path.startsWith("/api/race/works/show?race_id=7&stage_id=3&group_id=4&"));
        // Load more asks for page=2 and keeps group_id=4 from the earlier pick.
        assertTrue(last.path, last.path.contains("page=2"));
    }
}
