/*
 * Checks the my-works list against a stubbed server. setUp routes page 1 with one plain work and
 * one race work, then opens the list. Tests open each kind's detail, delete the race work through
 * the confirm popup, cancel that popup, and page past an empty first page. The race work's detail
 * receives sign_id and race_id rather than its own id, while the plain work's detail receives its
 * id.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import testutil.Pages;

/** My works are listed; a row opens its detail, a work is deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyWorkActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Work 12 is a race work: is_player_works true, with sign_id 70 and race_id 31, which its
        // detail intent carries instead of 12.
        host.server().route("GET /api/art_work/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":11,\"title\":\"My Pic\",\"user\":{\"id\":9}},"
                + "{\"id\":12,\"title\":\"Race Work\",\"is_player_works\":true,\"sign_id\":70,\"race_id\":31,\"user\":{\"id\":9}}]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void listsWorksAndOpensEachKind() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: My Pic\n") && screen.contains("tvTitle: Race Work\n"));
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof MemoryWorkDetailActivity);
        assertEquals(11, host.current().getIntent().getIntExtra("id", 0));
        host.step("back");
        host.settle(1);
        ((View) host.find("tvTitle", 2).getParent()).performClick();
        host.settle(1);
        assertEquals("WorksDetailActivity", host.current().getClass().getSimpleName());
        assertEquals(70, host.current().getIntent().getIntExtra("id", 0));
        assertEquals(31, host.current().getIntent().getIntExtra("race_id", 0));
    }

    @Test
    public void deletesAWorkAfterConfirming() throws Exception {
        host.server().route("DELETE /api/art_work/12", "{\"code\":200,\"msg\":\"ok\"}");
        // The :2 suffix targets the second row's delete, the race work 12. The popup is checked
        // without a settle in between.
        host.step("click llDelete:2");
        assertTrue(host.screen().startsWith("[popup]\ntvTitle: 确定要删除该作品吗？\ntvCancel: 取消\ntvSubmit: 确定\n"));
        // Rerouted before confirming, so a reload after deletion returns only My Pic; Race Work
        // vanishing shows the list was fetched again.
        host.server().route("GET /api/art_work/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":11,\"title\":\"My Pic\",\"user\":{\"id\":9}}]}}");
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals("DELETE /api/art_work/12")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!host.screen().contains("Race Work"));
    }

    @Test
    public void cancelKeepsTheWork() throws Exception {
        host.step("click llDelete");
        host.step("click tvCancel");
        host.settle(1);
        // No DELETE of any path may have been logged after cancelling.
        assertTrue(host.server().received().stream().noneMatch(r -> r.method.equals("DELETE")));
        assertTrue(!host.screen().startsWith("[popup]"));
    }

    @Test
    public void workPageLoadedAfterAnEmptyOneShowsItsWork() throws Exception {
        // Empty page 1 and one work on page 2; the screen is reopened so these routes are fetched.
        host.server().route("GET /api/art_work/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        host.server().route("GET /api/art_work/list?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":13,\"title\":\"Later Pic\",\"user\":{\"id\":9}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class));
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: Later Pic\n");
    }
}
