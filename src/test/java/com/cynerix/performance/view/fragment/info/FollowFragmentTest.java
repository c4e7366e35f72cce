/*
 * Drives MainActivity into the info tab's follow feed and checks what the feed shows for three
 * answers to the follow-list request. setUp routes page 1 of the general index list so the other
 * feed has data. It also sets main_show, which MainFragmentTest shows is the flag that keeps the
 * first-launch popup away. openFollowTab stores the token, opens MainActivity, clicks mRadio1 and
 * selects tab 0. Each test routes the follow-list page before calling it, so the route is in place
 * when the tab asks for that page.
 */
package com.cynerix.performance.view.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;

/** The info tab's "关注" feed: followed authors' items, or recommendations when nothing is followed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FollowFragmentTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.server().route("GET /api/index/list?keyword=&&page=1", FindFragmentTest.feed(200));
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * The token is stored before the activity opens; an empty string is the logged-out case that
     * loggedOutOffersLogin relies on.
     */
    private void openFollowTab(String token) throws Exception {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", token);
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio1");
        host.settle(1);
        ((TabLayout) host.find("tlTabLayout", 1)).getTabAt(0).select();
        host.settle(1);
    }

    @Test
    public void showsFollowedAuthorsItems() throws Exception {
        host.server().route("GET /api/index/my?page=1", FindFragmentTest.feed(200, String.format(FindFragmentTest.ROW, 7, "article", "Followed A")));
        openFollowTab("t1");
        String screen = host.screen();
        // A code-200 answer with one row is expected to show that row and no tv1 prompt line. The
        // screen dump is the assertion message, so a failure prints what was shown.
        assertTrue(screen, screen.contains("tvContent: Followed A\n") && !screen.contains("tv1:"));
        // The follow feed must be fetched with the stored token as a Bearer header, so t1 set by
        // openFollowTab has to appear on that request.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/index/my?page=1") && "Bearer t1".equals(r.token)));
    }

    @Test
    public void nothingFollowedShowsRecommendations() throws Exception {
        // A 203 answer that still carries a row is expected to show the nothing-followed prompt,
        // that row as a recommendation, and no login button.
        host.server().route("GET /api/index/my?page=1", FindFragmentTest.feed(203, String.format(FindFragmentTest.ROW, 8, "article", "Recommended")));
        openFollowTab("t1");
        String screen = host.screen();
        assertTrue(screen, screen.contains("tv1: 还没有关注的人呢\n") && screen.contains("tvContent: Recommended\n") && !screen.contains("tvLogin"));
    }

    @Test
    public void loggedOutOffersLogin() throws Exception {
        // The 203 answer has no rows here; with the token empty, the logged-out prompt is expected
        // instead of the nothing-followed one.
        host.server().route("GET /api/index/my?page=1", FindFragmentTest.feed(203));
        openFollowTab("");
        assertTrue(host.screen().contains("tv1: 还没有登录呢\n"));
        host.step("click tvLogin");
        host.settle(1);
        assertTrue(host.current() instanceof LoginActivity);
    }
}
