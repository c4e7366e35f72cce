/*
 * Reaches RelationApplyResultActivity the way a user does. setUp opens MyFriendsActivity and turns
 * its pager to page 2. It then checks that the request list shows Lin as a new request and taps
 * that row, which loads request 7. Accept and reject each post a status to the verify path, after
 * which the friends list reloads. Other tests go back to the list, either to page through it or to
 * leave the result screen while its request is held.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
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
import testutil.Net;
import testutil.Pages;

/** Accept or reject a teacher/student request from MyFriendsActivity's request tab. */
@RunWith(RobolectricTestRunner.class)
public class RelationApplyResultActivityTest {
    /**
     * Page 1 of the request list. setUp's first load and every reload hit this exact request,
     * which is what count matches.
     */
    private static final String LIST = "GET /api/remember/ts_relation/apply?page=1";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The row with status 1 is the one the list marks with the new-request label checked
        // below.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":7,\"status\":1,\"mark\":\"\",\"user\":{\"id\":9,\"nickname\":\"Lin\"}}]}}");
        host.server().route("GET /api/remember/ts_relation/apply/7",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"remark\":\"Teach me\",\"user\":{\"id\":9,\"nickname\":\"Lin\",\"intro\":\"\"}}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class));
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(2);
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvUserName: Lin") && host.screen().contains("tvState: 新申请"));
        ((ViewGroup) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        Net.release();
        host.end();
    }

    /**
     * Counts received requests whose method and path match exactly, so a different query string is
     * counted separately.
     */
    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    @Test
    public void acceptsTheRequestAndTheListReloads() throws Exception {
        assertTrue(host.current() instanceof RelationApplyResultActivity);
        String screen = host.screen();
        // The user's empty intro is shown as fallback text, and tvComment carries the remark of
        // request 7.
        assertTrue(screen, screen.contains("tvUserName: Lin") && screen.contains("tvUserJianJie: 暂无简介") && screen.contains("tvComment: Teach me"));
        host.server().route("POST /api/remember/ts_relation/verify/7", "{\"code\":200,\"msg\":\"已同意\"}");
        host.step("click tvTongYi");
        host.settle(1);
        // The verify post is second to last, because the list reload follows it; accepting sends
        // status=4.
        ServerStub.Request verify = host.server().received().get(host.server().received().size() - 2);
        assertEquals("/api/remember/ts_relation/verify/7 status=4", verify.path + " " + verify.body);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyFriendsActivity);
        // Two list loads are expected: setUp's first load and the reload after accepting.
        assertEquals(2, count(LIST));
    }

    @Test
    public void rejectsTheRequest() throws Exception {
        host.server().route("POST /api/remember/ts_relation/verify/7", "{\"code\":200,\"msg\":\"已拒绝\"}");
        host.step("click tvJuJue");
        host.settle(1);
        // Rejecting posts status=3 to the same verify path.
        assertEquals("status=3", host.server().received().get(host.server().received().size() - 2).body);
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsRequest() throws Exception {
        host.step("back");
        host.settle(1);
        // The list is rerouted to an empty page 1 and a page 2 holding Mei before the refresh
        // starts.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/remember/ts_relation/apply?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                        + "{\"id\":8,\"status\":1,\"mark\":\"\",\"user\":{\"id\":10,\"nickname\":\"Mei\"}}]}}");
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoRefresh();
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvUserName: Mei");
    }

    @Test
    public void leavingBeforeTheRequestArrives() throws Exception {
        host.step("back");
        host.settle(1);
        Net.hold("/api/remember/ts_relation/apply/7");
        // The row was already tapped in setUp, so the test waits out the click delay before
        // tapping it again.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        ((ViewGroup) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof RelationApplyResultActivity);
        // Back is pressed while the answer for request 7 is still held.
        host.step("back");
        host.settle(1);
        Net.release();
        host.settle(1);
        // After the held answer is released, the friends screen is still on top.
        assertTrue(host.current() instanceof MyFriendsActivity);
    }
}
