/*
 * Tests drive UserCancelActivity with a stored token; setUp ends with the cancel button already
 * pressed. One test confirms with a server that accepts and expects sign-out and a return home.
 * The other has the server refuse and expects the token and the screen to stay.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Closing the account (it uses the log-out endpoint). */
@RunWith(RobolectricTestRunner.class)
public class UserCancelActivityTest {
    private final Host host = new Host();
    private SpUtil sp;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), UserCancelActivity.class));
        host.settle(1);
        // Because setUp already clicks tvUserCancel, each test only has to route the reply and
        // press tvSubmit.
        host.step("click tvUserCancel");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void confirmedCancelClearsLoginAndGoesHome() throws Exception {
        host.server().route("POST /api/login/logout", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click tvSubmit");
        host.settle(1);
        // The closing request goes to the logout path with the bearer token and no body. It is the
        // first request the stub received.
        assertEquals("POST /api/login/logout [Bearer t1]", host.server().received().get(0).toString());
        assertTrue(ShadowToast.showedToast("注销成功，请等待审核"));
        assertEquals("", sp.getString("token", ""));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void refusedCancelKeepsLogin() throws Exception {
        // A reply code other than 200 makes the screen show the server's msg as the toast;
        // sign-out does not happen.
        host.server().route("POST /api/login/logout", "{\"code\":400,\"msg\":\"有未完成订单\"}");
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("有未完成订单", ShadowToast.getTextOfLatestToast());
        assertEquals("t1", sp.getString("token", ""));
        // On refusal the screen stays open.
        assertTrue(host.current() instanceof UserCancelActivity);
    }
}
