/*
 * Launches the app and opens the Me tab with mRadio5, then checks the profile summary for a valid
 * token and an expired one. The valid case expects name and phone on screen, user_id and
 * user_phone saved in SpUtil, and a message-statistics request. The 401 case expects the stored
 * token cleared and tvGoLogin to open LoginActivity.
 */
package com.cynerix.performance.view.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** The profile summary on the Me tab; logged out it offers the login. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final Host host = new Host();
    /**
     * Set in setUp and used both to plant the token and to read back what the profile load stored.
     */
    private SpUtil sp;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsNameAndPhoneAndKeepsThem() throws Exception {
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"nickname\":\"Ann\","
                + "\"phone\":\"13800000000\",\"is_auth\":2}}");
        sp.putString("token", "t1");
        host.launch();
        host.step("click mRadio5");
        host.settle(1);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvName: Ann"));
        assertTrue(screen.contains("tvPhone: 13800000000"));
        // The profile's id 7 is expected to be saved as the int user_id.
        assertEquals(7, sp.getInt("user_id", 0));
        assertEquals("13800000000", sp.getString("user_phone", ""));
        // Only the path is checked; no route is set for the statistics endpoint, so its answer
        // plays no part.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/msg_center/statistics")));
    }

    @Test
    public void expiredLoginOffersTheLoginScreen() throws Exception {
        host.server().route("GET /api/member/info", "{\"code\":401,\"msg\":\"unauthorized\"}");
        sp.putString("token", "old");
        host.launch();
        host.step("click mRadio5");
        host.settle(1);
        // A 401 from the profile endpoint is expected to empty the stored token.
        assertEquals("", sp.getString("token", ""));
        host.step("click tvGoLogin");
        host.settle(1);
        assertTrue(host.current() instanceof LoginActivity);
        // The default EventBus is shared by the whole process, so LoginActivity is taken off it
        // before the next test.
        EventBus.getDefault().unregister(host.current());
    }
}
