/*
 * Opens SearchInfoActivity with "art" as the keyword; every page for both keywords is routed to an
 * empty result, since only request paths are checked. The test loads a second page for "art",
 * types "music" and searches, then loads more. Paging for the new keyword must restart, so the
 * last request is page 2 of "music".
 */
package com.cynerix.performance.view.activity.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** Info search results, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SearchInfoActivityTest {
    private static final String EMPTY = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/consult/list?keyword=art&page=1", EMPTY);
        host.server().route("GET /api/consult/list?keyword=art&page=2", EMPTY);
        host.server().route("GET /api/consult/list?keyword=music&page=1", EMPTY);
        host.server().route("GET /api/consult/list?keyword=music&page=2", EMPTY);
        host.open(new Intent(RuntimeEnvironment.getApplication(), SearchInfoActivity.class).putExtra("content", "art"));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Triggers load-more on the current screen's refresh layout and settles once.
     */
    private void loadMore() throws Exception {
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
    }

    @Test
    public void aNewSearchPagesFromPageTwo() throws Exception {
        loadMore();
        host.step("type etSearch music");
        host.step("click tvSearch");
        host.settle(1);
        loadMore();
        // Page 3 here would mean the page counter carried over from the earlier keyword.
        assertEquals("/api/consult/list?keyword=music&page=2", host.server().received().get(host.server().received().size() - 1).path);
    }
}
