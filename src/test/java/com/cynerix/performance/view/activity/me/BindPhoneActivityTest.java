/*
 * Tests phone binding. setUp opens the screen and types a phone number and a code. With a stored
 * token, requesting a code posts the phone, and binding sends phone and code with PUT, then sets a
 * result and closes the screen. Without a token, tapping bind opens login and sends nothing.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** Binding a phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        host.settle(1);
        host.step("type etPhone 13800000000");
        // Both fields are typed in setUp so that each test starts from a filled form.
        host.step("type etCode 5555");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void bindSendsPhoneAndCodeAndReportsBack() throws Exception {
        // The token is stored only in this test; the other test relies on its absence.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"绑定成功\"}");
        BindPhoneActivity screen = (BindPhoneActivity) host.current();
        host.step("click tvSendCode");
        host.settle(1);
        // The code request comes first and carries only the phone number.
        assertEquals("phone=13800000000", host.server().received().get(0).body);

        host.step("click tvBind");
        host.settle(1);
        // The bind request is the second one received, after the code request.
        ServerStub.Request request = host.server().received().get(1);
        assertEquals("PUT", request.method);
        assertEquals("phone=13800000000&code=5555", request.body);
        assertEquals("Bearer t1", request.token);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Result code 100 is what the screen reports back to whoever opened it for a result.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindWithoutTokenOpensLogin() throws Exception {
        // No token was stored, so tapping bind goes to login instead of calling the server.
        host.step("click tvBind");
        host.settle(1);
        assertTrue(host.current() instanceof LoginActivity);
        // The login screen is unregistered from the process-wide EventBus, so it does not stay
        // subscribed into later tests.
        EventBus.getDefault().unregister(host.current());
        // No request at all reached the server, not even the bind.
        assertTrue(host.server().received().isEmpty());
    }
}
