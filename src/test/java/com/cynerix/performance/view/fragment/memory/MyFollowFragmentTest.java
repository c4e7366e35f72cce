/*
 * Opens MyFriendsActivity with token t1, moves its pager to page 1, the second tab, and checks the
 * follow list there. setUp routes page 1 with a single follow, Lin (user id 9, record id 4), so
 * every test starts with Lin listed. The tests cover unfollowing through a confirm dialog and the
 * teacher/student request from the same menu. They also cover a load-more while the server is
 * stopped and a refresh whose first page is empty.
 */
package com.cynerix.performance.view.fragment.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.MyFriendsActivity;
import com.cynerix.performance.view.activity.memory.RelationApplyActivity;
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
import testutil.Pages;

/** My follows (MyFriendsActivity, second tab): list, unfollow, and the way to a teacher/student request. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowFragmentTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/follow/my?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":4,\"follow_id\":9,\"mark\":\"\",\"user\":{\"id\":9,\"nickname\":\"Lin\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class));
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(1);
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void unfollowsAfterConfirming() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvUserName: Lin"));
        // The unfollow route is added only after the list has loaded, since only tvSubmit sends
        // it.
        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"已取消关注\"}");
        host.step("click ivMore");
        host.step("click tvCancelFollow");
        assertTrue(host.screen().contains("tvTitle: 确定不再关注?"));
        host.step("click tvSubmit");
        host.settle(1);
        // The unfollow is the most recent request, so it is read from the end of the log.
        ServerStub.Request follow = host.server().received().get(host.server().received().size() - 1);
        // The body must carry user_id 9, the followed user, not the record id 4.
        assertEquals("POST /api/follow user_id=9", follow.method + " " + follow.path + " " + follow.body);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheTeacherStudentRequestForThatUser() throws Exception {
        host.step("click ivMore");
        // In this menu tvCancelStudent leads to RelationApplyActivity for the chosen user, which
        // must show Lin.
        host.step("click tvCancelStudent");
        host.settle(1);
        assertTrue(host.current() instanceof RelationApplyActivity);
        assertTrue(host.screen().contains("tvUserName: Lin"));
    }

    @Test
    public void aNextPageThatCannotBeFetchedKeepsTheFollowsShown() throws Exception {
        // With the server stopped, the next page cannot be fetched at all, rather than coming back
        // with an error code.
        host.server().stop();
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvUserName: Lin"));
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsFollow() throws Exception {
        // route returns the stub, so page 1 can be replaced with an empty list and page 2 added in
        // one chain.
        host.server().route("GET /api/follow/my?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/follow/my?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                        + "{\"id\":5,\"follow_id\":10,\"mark\":\"\",\"user\":{\"id\":10,\"nickname\":\"Mei\"}}]}}");
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoRefresh();
        host.settle(1);
        // The helper is given the empty-page placeholder text and the row expected once page 2
        // loads.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvUserName: Mei");
    }
}
