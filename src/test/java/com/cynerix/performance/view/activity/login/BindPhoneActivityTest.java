/*
 * Opens BindPhoneActivity with a WeChat profile in the info extra, sends an SMS code for a phone
 * number, then taps bind. It checks that exactly two requests reached the server, the second being
 * the app login. The login route answers code 500, so the test covers only what is sent, not a
 * successful bind.
 */
package com.cynerix.performance.view.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cynerix.performance.bean.me.WeChatUserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import start.Host;

/** Finishing a WeChat login by binding a phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private final Host host = new Host();

    /** The WeChat profile as a caller puts it in the "info" extra. */
    static class Info extends WeChatUserInfoBean implements Serializable {
        Info() {
            super("o1", "小明", 1, "zh_CN", "", "", "", "", "u1");
        }
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        // The Info subclass adds Serializable so the profile can travel as an intent extra.
        intent.putExtra("info", new Info());
        host.open(intent);
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void bindAfterASentCodeSendsTheLogin() throws Exception {
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("POST /api/login/app", "{\"code\":500,\"msg\":\"验证码错误\"}");
        host.step("type etPhone 13800000000");
        host.step("click tvSendCode");
        host.settle(1);
        host.step("type etCode 5555");
        host.step("click tvBind");
        host.settle(1);
        // Two requests in all: the SMS code first, then the login, with nothing else between them.
        assertEquals(2, host.server().received().size());
        assertEquals("/api/login/app", host.server().received().get(1).path);
    }
}
