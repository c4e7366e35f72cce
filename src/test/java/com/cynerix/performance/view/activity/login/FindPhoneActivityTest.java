/*
 * Reaches FindPhoneActivity the way a user does, by opening LoginActivity and tapping tvGo and
 * then tvForget, and types the phone number in setUp. One test sends a code, then submits a
 * six-character password. It expects the md5 hash of that password and the code in the body, a
 * success toast, and a return to LoginActivity. The other shows a short password refused before
 * anything is sent, then a non-200 reply that keeps the screen open and toasts the server's msg.
 */
package com.cynerix.performance.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.Mutils;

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

/** Resetting a forgotten password with an SMS code, reached from the login screen's tvForget. */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneActivityTest {
    private final Host host = new Host();
    /**
     * Kept so tearDown can unregister the login screen from EventBus.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The SMS route is shared by both tests; only the reset route differs.
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        login = (LoginActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle(1);
        host.step("click tvGo");
        host.step("click tvForget");
        host.settle(1);
        host.step("type etPhone 13800000000");
    }

    @After
    public void tearDown() throws Exception {
        // the login screen stays registered on the process-wide EventBus unless unregistered
        EventBus.getDefault().unregister(login);
        host.end();
    }

    @Test
    public void resetSendsPhoneHashedPasswordAndCode() throws Exception {
        host.server().route("POST /api/login/forget", "{\"code\":200,\"msg\":\"修改成功\"}");
        assertTrue(host.current() instanceof FindPhoneActivity);
        host.step("click tvSendCode");
        host.settle(1);
        // Index 0 is the SMS request, so the reset request is at index 1.
        assertEquals("phone=13800000000", host.server().received().get(0).body);

        host.step("type etCode 1234");
        host.step("type etPassword abcdef");
        host.step("click tvSubmit");
        host.settle(1);
        ServerStub.Request request = host.server().received().get(1);
        assertEquals("/api/login/forget", request.path);
        // The expected hash is computed with the app's own Mutils.md5, so it matches whatever
        // hashing the app applies.
        assertTrue(request.body.contains("password=" + Mutils.md5("abcdef")) && request.body.contains("code=1234"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void shortPasswordIsRefusedAndServerRefusalKeepsScreen() throws Exception {
        host.server().route("POST /api/login/forget", "{\"code\":400,\"msg\":\"验证码错误\"}");
        host.step("type etCode 1234");
        host.step("type etPassword abc");
        host.step("click tvSubmit");
        assertEquals("密码不得小于6位", ShadowToast.getTextOfLatestToast());
        // The three-character password fails the six-character minimum, so no request is made.
        assertTrue(host.server().received().isEmpty());

        host.step("type etPassword abcdef");
        Thread.sleep(1000);
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused reset must not finish the screen.
        assertFalse(host.current().isFinishing());
    }
}
