/*
 * Drives MainActivity in Robolectric to the fourth radio tab and checks the recommended-works feed
 * against the test server's routed replies. setUp stores a token and user id 7, routes two feed
 * pages plus the like and follow endpoints, opens the activity and clicks mRadio4, so every test
 * starts with page 1 on screen. The tests then act on the single row and check what was sent, the
 * toast, the screen text or the next activity.
 */
package com.cynerix.performance.view.fragment.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import server.ServerStub;

/** The memory tab's "发现" feed: rows, like, follow the author, open a work. */
@RunWith(RobolectricTestRunner.class)
public class NewRecommendFragmentTest {
    /**
     * One Host per test instance; begin in setUp and end in tearDown bracket all use of it.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 7);
        // Page 1 holds one work: id 11 by user 8, with 3 likes, 2 comments and is_follow false.
        // The like, follow and detail checks below all refer to this row.
        host.server().route("GET /api/remember/v1/index/list?page=1&keywords=", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":11,\"title\":\"Spring\",\"likes\":3,\"comment_num\":2,\"is_follow\":false,\"user\":{\"id\":8,\"nickname\":\"Amy\"}}]}}");
        // Page 2 holds a second work, so a load-more takes the adapter from 1 item to 2.
        host.server().route("GET /api/remember/v1/index/list?page=2&keywords=", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":12,\"title\":\"Summer\",\"user\":{\"id\":9,\"nickname\":\"Bob\"}}]}}");
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"liked\"}");
        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"followed\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        // The feed is reached only through the fourth tab, after the activity itself has opened
        // and settled.
        host.step("click mRadio4");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Newest request the server received; get throws IndexOutOfBoundsException if nothing was
     * received, so call it only after an action that sends a request.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void showsRecommendedWorksAndLikesOne() throws Exception {
        // Fields must appear in exactly this order and adjacency, author first, then title, then
        // the like and comment counters.
        assertTrue(host.screen().contains("tvName: Amy\ntvUserMemory: TA的记艺空间\ntvTitle: Spring\nAppCompatTextView: 点赞\ntvDianzanCount: 3\nAppCompatTextView: 评论\ntvPingLunCount: 2"));
        host.step("click llDianZan");
        host.settle(1);
        assertEquals("POST /api/likes", last().method + " " + last().path);
        // The like names the work as attr=art_work with doc_id 11, the id of the page-1 row.
        assertEquals("attr=art_work&doc_id=11", last().body);
        assertEquals("liked", ShadowToast.getTextOfLatestToast());
        // The counter moves from the served 3 to 4 after the like.
        assertTrue(host.screen().contains("tvDianzanCount: 4"));
    }

    @Test
    public void followsTheAuthorThenOpensTheWork() throws Exception {
        // The follow icon of row 1 starts visible because the row's is_follow is false.
        assertEquals(View.VISIBLE, host.find("ivGuanzhu", 1).getVisibility());
        host.step("click rlUser");
        host.settle(1);
        // Following posts the author's id 8, not the stored user id 7.
        assertEquals("user_id=8", last().body);
        assertEquals("followed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, host.current().findViewById(com.cynerix.performance.R.id.ivGuanzhu).getVisibility());

        // A tap on the comment area opens the work rather than a comment box.
        host.step("click llPingLun");
        host.settle(1);
        assertTrue(host.current() instanceof MemoryWorkDetailActivity);
        // The work id 11 arrives as the int extra id; 0 is only the fallback when the extra is
        // missing.
        assertEquals(11, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) host.find("rl_refresh", 1);
        // autoLoadMore starts the refresh layout's load-more path, which must request page 2.
        refresh.autoLoadMore();
        host.settle(1);
        assertEquals("/api/remember/v1/index/list?page=2&keywords=", last().path);
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) host.find("recyclerView", 1);
        // Two items means page 2 was appended to page 1, not swapped in for it.
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
