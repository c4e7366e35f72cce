/*
 * Opens the memory tab of MainActivity (mRadio4), selects its first tab and checks the follow feed
 * with token t1. setUp routes the like endpoint for every test, and each test routes page 1 of the
 * feed before openFollowTab. One test shows a row, likes it and opens the author's archive. The
 * other two show llNoData when the first page is not code 200 with data, and load page 2 after a
 * first page that failed with 500.
 */
package com.cynerix.performance.view.fragment.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** The memory tab's "关注" feed: works of the people I follow, like, open the author's archive. */
@RunWith(RobolectricTestRunner.class)
public class NewMemoryFollowFragmentTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"liked\"}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void openFollowTab() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio4");
        host.settle(1);
        ((TabLayout) host.find("tlTabLayout", 1)).getTabAt(0).select();
        host.settle(1);
    }

    /**
     * last returns the newest entry in the request log. It is only called after a click that sends
     * a request, so the log is not empty.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void showsFollowedWorksLikesOneAndOpensTheAuthor() throws Exception {
        host.server().route("GET /api/remember/v1/index/follow?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":21,\"title\":\"Autumn\",\"likes\":5,\"is_likes\":true,\"is_follow\":true,\"user\":{\"id\":9,\"nickname\":\"Bob\"}}]}}");
        openFollowTab();
        // The row starts with is_likes true and 5 likes; the dump must show them in this order.
        assertTrue(host.screen().contains("tvName: Bob\ntvUserMemory: TA的记艺空间\ntvTitle: Autumn\nAppCompatTextView: 点赞\ntvDianzanCount: 5"));

        host.step("click llDianZan");
        host.settle(1);
        // doc_id must be the work's id 21.
        assertEquals("attr=art_work&doc_id=21", last().body);
        assertEquals("liked", ShadowToast.getTextOfLatestToast());
        // The count is expected to drop from 5 to 4 for this row, which started with is_likes
        // true.
        assertTrue(host.screen().contains("tvDianzanCount: 4"));

        host.step("click rlUser");
        host.settle(1);
        assertTrue(host.current() instanceof NewUserMemoryActivity);
        // The userId extra must be 9, the work's user id.
        assertEquals(9, host.current().getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void noFollowedWorksShowsTheEmptyState() throws Exception {
        // A code-201 answer with no data is expected to make llNoData visible.
        host.server().route("GET /api/remember/v1/index/follow?page=1", "{\"code\":201,\"msg\":\"none\"}");
        openFollowTab();
        assertEquals(View.VISIBLE, host.find("llNoData", 1).getVisibility());
    }

    @Test
    public void pullingUpAfterABusyFirstPageShowsTheNextPage() throws Exception {
        // Page 2 is routed only after the tab has opened, so only the load-more can reach it.
        host.server().route("GET /api/remember/v1/index/follow?page=1", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        openFollowTab();
        host.server().route("GET /api/remember/v1/index/follow?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":22,\"title\":\"Winter\",\"likes\":1,\"user\":{\"id\":9,\"nickname\":\"Bob\"}}]}}");
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        // Even though page 1 failed, the load-more must show page 2's row with its author and
        // title.
        assertTrue(host.screen(), host.screen().contains("tvName: Bob") && host.screen().contains("tvTitle: Winter"));
    }
}
