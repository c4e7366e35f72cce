/*
 * Opens NewMyMemoryActivity for user 5, with the same id stored as the logged-in user, and checks
 * the growth-record tab it shows first, without switching pages. The server serves one catalog (id
 * 3) holding one work (id 11), and each test routes the action endpoint it needs before clicking.
 * count() tallies list requests: 2 means the tab reloaded after a successful pin or delete, 1
 * means it did not, as after a like or a refused pin.
 */
package com.cynerix.performance.view.fragment.memory.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** My growth record tab of NewMyMemoryActivity: works by catalog; pin, remove, like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyNewGrowthRecordFragmentTest {
    /**
     * The list path carries the user id 5 that the intent passes.
     */
    private static final String LIST = "GET /api/remember/v1/member_center/grow_lists/5";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 5);
        // created_at carries a time, but the screen must show only its date part.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":3,\"name\":\"Piano\",\"art_works\":"
                + "[{\"id\":11,\"user_id\":5,\"title\":\"Etude\",\"likes\":2,\"views\":9,\"created_at\":\"2023-04-05 10:00:00\"}]}]}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Method and path must match exactly, so any query string belongs in request.
     */
    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    @Test
    public void showsWorksByCatalogAndPinsAWork() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: Piano") && screen.contains("tvContent: Etude")
                && screen.contains("tvTime: 2023-04-05"));

        // Routed inside the test so the refusal test can send a code 400 reply to the same path.
        host.server().route("POST /api/remember/v1/member_center/grow_top/11", "{\"code\":200,\"msg\":\"置顶成功\"}");
        host.step("click llMore");
        // The more button opens a menu whose pin entry must be on screen before it is clicked.
        assertTrue(host.screen().contains("tvTop: 置顶"));
        host.step("click tvTop");
        host.settle(1);
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(LIST));
    }

    @Test
    public void removesAWorkFromItsCatalog() throws Exception {
        // The removal goes out as a GET with catalog id 3 in the path and work id 11 in the ids
        // query.
        host.server().route("GET /api/remember/v1/art_work/catalogdelete/3?ids=11", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click llMore");
        host.step("click tvDelete");
        host.settle(1);
        // The reply's msg is ok, yet this toast is expected, so the text comes from the app and
        // not from the reply.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(LIST));
    }

    @Test
    public void likeCountsUpInPlace() throws Exception {
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"点赞成功\"}");
        // Scrolled so the row with the like counter is laid out before the screen is read.
        host.find("recyclerView", 1).scrollBy(0, 300);
        host.settle(1);
        assertTrue(host.screen().contains("tvGoodsCount: 2"));
        host.step("click llDianZan");
        host.settle(1);
        ServerStub.Request like = host.server().received().get(host.server().received().size() - 1);
        assertTrue(like.body, like.body.contains("doc_id=11") && like.body.contains("attr=art_work"));
        assertTrue(host.screen().contains("tvGoodsCount: 3"));
        // The like raises 2 to 3 in place; the list is still requested only once.
        assertEquals(1, count(LIST));
    }

    @Test
    public void serverRefusalOfPinIsToastedWithoutReload() throws Exception {
        host.server().route("POST /api/remember/v1/member_center/grow_top/11", "{\"code\":400,\"msg\":\"无权操作\"}");
        host.step("click llMore");
        host.step("click tvTop");
        host.settle(1);
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
        // A code 400 reply shows its own msg and skips the reload, so the list count stays at 1.
        assertEquals(1, count(LIST));
    }
}
