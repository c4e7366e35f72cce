/*
 * Tests the race course video screen for race 13 at stage 3. The video route with id=0 lists
 * course 5, and with id=5 lists lesson 51 and its video URL. A signed-up user moves from the
 * course screen to the list of lessons and then to full-screen playback. A user who is not signed
 * up gets a popup that closes in place, and an empty token sends preview taps to login.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** Race course videos -> a signed-up user's course list -> full-screen video. */
@RunWith(RobolectricTestRunner.class)
public class RongCourseDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Both lists are set in setUp; only the sign-up check differs from test to test.
        host.server().route("GET /api/race/extra/video?id=0", "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"Piano basics\"}]}")
                .route("GET /api/race/extra/video?id=5", "{\"code\":200,\"data\":[{\"id\":51,\"title\":\"Lesson 1\",\"video\":\"http://media.example/l1.mp4\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Stores the token, an empty string for a logged-out user, and opens the screen with id 13 and
     * stageid 3, the values the issign route's path repeats.
     */
    private void open(String token) throws Exception {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", token);
        // as PerformanceDetailActivity's tvGo opens it for a staged race
        host.open(new Intent(RuntimeEnvironment.getApplication(), RongCourseDetailActivity.class).putExtra("id", 13).putExtra("stageid", 3));
        host.settle(1);
    }

    @Test
    public void signedUpUserWatchesALesson() throws Exception {
        host.server().route("GET /api/race/my/issign/13?stageid=3", "{\"code\":200,\"data\":true}");
        open("t1");
        assertTrue(host.screen().contains("tvTitle: Piano basics"));
        host.step("click tvGo");
        host.settle(1);
        assertTrue(host.current() instanceof RongCourseTypeListActivity);
        // The second request received must carry the stored token with the Bearer prefix.
        assertEquals("Bearer t1", host.server().received().get(1).token);
        assertTrue(host.screen(), host.screen().contains("tvTitle: Piano basics") && host.screen().contains("tvTitle: Lesson 1"));
        host.step("click ivPlay");
        host.settle(1);
        assertTrue(host.current() instanceof FullVideoActivity);
        // The lesson's video URL is passed to the full-screen activity in the "label" extra.
        assertEquals("http://media.example/l1.mp4", host.current().getIntent().getStringExtra("label"));
    }

    @Test
    public void notSignedUpGetsThePopup() throws Exception {
        host.server().route("GET /api/race/my/issign/13?stageid=3", "{\"code\":200,\"data\":false}");
        open("t1");
        host.step("click tvGo");
        host.settle(1);
        // The popup text says a user must sign up before watching course videos. Its tvSubmit
        // closes it, and the course screen stays current.
        assertTrue(host.screen(), host.screen().startsWith("[popup]") && host.screen().contains("报名参赛后才能观看课程视频"));
        host.step("click tvSubmit");
        assertTrue(host.current() instanceof RongCourseDetailActivity);
        assertTrue(!host.screen().startsWith("[popup]"));
    }

    @Test
    public void previewNeedsLogin() throws Exception {
        // An empty token counts as logged out, so the play button leads to LoginActivity.
        open("");
        host.step("click ivPlay");
        host.settle(1);
        assertTrue(host.current() instanceof LoginActivity);
    }
}
