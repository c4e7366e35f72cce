/*
 * Checks the home tab of MainActivity. The banner shows its view count and opens its article, and
 * the more button reveals a race list that pages and opens a race detail. It also covers the
 * first-launch popup and the IM sign-in after the profile loads. setUp routes one banner (doc_id
 * 7, views 12) and page 1 of the race list (Race A, id 31). Tests that need more add routes before
 * open(). All but the popup test set main_show first so the popup does not cover the screen.
 */
package com.cynerix.performance.view.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** The home tab shows the big banners and, under "more", the race list; each opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * String.format fills the id and the title. layout and organization are the same in every row,
     * so rows differ only by those two values.
     */
    private static final String RACE = "{\"id\":%d,\"title\":\"%s\",\"layout\":1,\"organization\":{\"id\":1}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The banner's own id is 1 and its doc_id is 7; the detail test expects 7, which tells the
        // two apart.
        host.server().route("GET /api/recommend?page=1&page_size=100000", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":1,\"attr\":1,\"doc_id\":7,\"views\":12}]}}");
        host.server().route("GET /api/race/list?keywords=&&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(RACE, 31, "Race A") + "]}}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void open() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
    }

    @Test
    public void bannerOpensItsArticle() throws Exception {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        open();
        // tvSeeCount is expected to show the banner's views value, 12.
        assertTrue(host.screen().contains("tvSeeCount: 12\n"));
        host.step("click tvDetail");
        host.settle(1);
        assertTrue(host.current() instanceof InfoDetailActivity);
        // The extra must carry doc_id 7, not the banner id 1, so the detail opens the article the
        // banner points at.
        assertEquals(7, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void moreShowsRaceListThatPagesAndOpensARace() throws Exception {
        host.server().route("GET /api/race/list?keywords=&&page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(RACE, 32, "Race B") + "]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        open();
        // The race list is only expected after ivGenduo is clicked, so Race A must not be on the
        // home screen yet.
        assertTrue(!host.screen().contains("Race A"));
        host.step("click ivGenduo");
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvTitle: Race A\n"));
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        // Page 2 must be appended after page 1, not replace it. Each row prints tvTitle and then
        // tvCount, and RACE has no count field, so Race A shows 0.
        assertTrue(host.screen(), host.screen().contains("tvTitle: Race A\ntvCount: 0\ntvTitle: Race B\n"));

        ((View) host.find("tvTitle", 2).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof PerformanceDetailActivity);
        assertEquals(32, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void loadMoreAfterAFailedFirstPageKeepsTheScreen() throws Exception {
        // This route replaces setUp's page-1 route, so the first page comes back with code 500.
        host.server().route("GET /api/race/list?keywords=&&page=1", "{\"code\":500,\"msg\":\"busy\"}");
        host.server().route("GET /api/race/list?keywords=&&page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(RACE, 32, "Race B") + "]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        open();
        host.step("click ivGenduo");
        host.settle(1);
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        // After a failed first page, a load-more must leave MainActivity current. Race B is
        // expected not to appear, and the test pins that behaviour.
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.screen(), !host.screen().contains("Race B"));
    }

    @Test
    public void firstLaunchShowsWelcomePopupOnce() throws Exception {
        open();
        // With main_show unset, the screen dump is expected to begin with the popup.
        assertTrue(host.screen().startsWith("[popup]"));
        host.step("click tvOk");
        // Clicking tvOk is expected to store main_show as true, the same flag every other test
        // presets to skip the popup.
        assertTrue(SpUtil.getInstance(RuntimeEnvironment.getApplication()).getBoolean("main_show", false));
    }

    /** Once the profile loads, the app signs its user in to IM with the user's id. */
    @Test
    public void signsInToImAfterTheProfileLoads() throws Exception {
        // The token makes the app fetch the profile. The profile's id 7 is the value the sign
        // request path and the IM login must both use.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"nickname\":\"Ann\",\"avatar\":\"a.png\"}}");
        host.server().route("GET /api/sage/sign/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"user_sig\":\"s1\"}}");
        open();
        // The signature request must carry the stored token as a Bearer header.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/sage/sign/7") && "Bearer t1".equals(r.token)));
        // The IM login user is the profile id written as a string.
        assertEquals("7", V2TIMManager.getInstance().getLoginUser());
    }
}
