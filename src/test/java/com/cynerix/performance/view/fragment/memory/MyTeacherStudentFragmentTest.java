/*
 * Opens MyFriendsActivity on its default first tab, with token t1 and user_id 5 stored, and checks
 * the teacher/student list. The listed relation has user 5, the stored user, and from_user 9, so
 * the row is expected to show Lin, the other side. Cancelling goes through a confirm dialog, posts
 * to the cancel path for 9 and fetches the list again. The second test refreshes with an empty
 * first page and expects page 2 to replace the placeholder.
 */
package com.cynerix.performance.view.fragment.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.MyFriendsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import testutil.Pages;

/** My teacher/student relations (MyFriendsActivity, first tab): list and cancel one. */
@RunWith(RobolectricTestRunner.class)
public class MyTeacherStudentFragmentTest {
    /**
     * Method and path in one string, used both as the route key and to count list fetches in the
     * request log.
     */
    private static final String LIST = "GET /api/remember/ts_relation/my?page=1";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // user_id 5 matches the relation's user, so the stored user is on that side and from_user
        // is the one shown.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 5);
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":6,\"mark\":\"\","
                + "\"user\":{\"id\":5,\"nickname\":\"Me\"},\"from_user\":{\"id\":9,\"nickname\":\"Lin\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void cancelsTheRelationWithTheOtherUser() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvUserName: Lin"));
        // The cancel path carries 9, the other user's id, not the relation id 6.
        host.server().route("POST /api/remember/ts_relation/cancel/9", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click ivMore");
        host.step("click tvCancelStudent");
        assertTrue(host.screen().contains("tvTitle: 确定取消师生关系?"));
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("师生关系取消成功", ShadowToast.getTextOfLatestToast());
        // Two list fetches are expected: the first load and one more after the cancel succeeds.
        assertEquals(2, host.server().received().stream().filter(r -> ("GET " + r.path).equals(LIST)).count());
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsRelation() throws Exception {
        // This replaces the page-1 route from setUp with an empty list, and page 2 holds the
        // relation with Mei.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/remember/ts_relation/my?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":7,\"mark\":\"\","
                        + "\"user\":{\"id\":5,\"nickname\":\"Me\"},\"from_user\":{\"id\":10,\"nickname\":\"Mei\"}}]}}");
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoRefresh();
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvUserName: Mei");
    }
}
