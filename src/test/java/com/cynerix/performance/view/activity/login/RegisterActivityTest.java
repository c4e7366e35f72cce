/*
 * Checks registration through the SMS-code form, which is reached from the login screen. setUp
 * opens the login screen, switches to its phone form with tvGo, and taps tvRegister, so each test
 * starts on RegisterActivity. One test sends the code and then the account, and expects a return
 * to the login screen; the other has a short phone number refused before any request.
 */
package com.cynerix.performance.view.activity.login;

import static org.junit.Assert.assertEquals;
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

/** Registering with an SMS code, reached from the login screen's tvRegister. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Host host = new Host();
    /**
     * Held only so that tearDown can unregister the login screen from EventBus; RegisterActivity
     * itself is reached through host.current().
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        login = (LoginActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle(1);
        host.step("click tvGo");
        host.step("click tvRegister");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        // the login screen stays registered on the process-wide EventBus unless unregistered
        EventBus.getDefault().unregister(login);
        host.end();
    }

    @Test
    public void registerSendsCodeThenAccount() throws Exception {
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("POST /api/login/register", "{\"code\":200,\"msg\":\"注册成功\"}");
        // Confirms that setUp ended on the register screen before the form is filled.
        assertTrue(host.current() instanceof RegisterActivity);
        host.step("type etPhone 13900000000");
        host.step("click tvSendCode");
        host.settle(1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        host.step("type etCode 4321");
        host.step("type etPassword secret1");
        host.step("click tvSubmit");
        host.settle(1);
        // Index 1 is the register call, because the SMS request sent by tvSendCode is index 0.
        ServerStub.Request request = host.server().received().get(1);
        assertEquals("/api/login/register", request.path);
        assertTrue(request.body.contains("phone=13900000000") && request.body.contains("code=4321")
                && request.body.contains("password=" + Mutils.md5("secret1")));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After success the register screen closes, which leaves the login screen current.
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void wrongPhoneIsRefusedBeforeSending() throws Exception {
        // Seven digits are refused; the toast is asserted without settle and nothing reaches the
        // server, so the check happens on the click itself.
        host.step("type etPhone 1390000");
        host.step("click tvSendCode");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server().received().isEmpty());
    }
}
