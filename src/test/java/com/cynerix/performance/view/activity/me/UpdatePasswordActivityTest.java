/*
 * Tests reach UpdatePasswordActivity from SettingActivity with a token and a stored phone, the
 * condition under which settings offers rlPassword. The password change is a two-step flow: ask
 * for an SMS code for the stored phone, then submit the code with the new password twice. The
 * tests check the form bodies sent and a validation refusal.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Changing the password with an SMS code sent to the stored phone; settings shows the row only with a phone. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("token", "t1");
        // The SMS code goes to this stored number. The screen shows it masked: 13812345678 appears
        // as 138****5678, keeping the first three and last four digits.
        sp.putString("user_phone", "13812345678");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        host.settle(1);
        host.step("click rlPassword");
        host.settle(1);
    }

    private String bodyOf(String method, String path) {
        // Body of the first request matching method and path, or null if none was sent; the
        // mismatch test relies on that null.
        return host.server().received().stream().filter(r -> r.method.equals(method) && r.path.equals(path))
                .findFirst().map(r -> r.body).orElse(null);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void sendsCodeToStoredPhoneAndSavesHashedPassword() throws Exception {
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"修改成功\"}");
        assertTrue(host.screen().contains("tvPhone: 138****5678"));
        host.step("click tvSendCode");
        host.settle(1);
        assertEquals("phone=13812345678", bodyOf("POST", "/api/sms"));

        host.step("type etCode 2468");
        host.step("type etPassword newpass");
        host.step("type etNewPassword newpass");
        host.step("click tvSubmit");
        host.settle(1);
        // The password is sent as Mutils.md5 of the typed text, not the plain text. Field order
        // phone, password, code matters because the body is compared as a whole string.
        assertEquals("phone=13812345678&password=" + Mutils.md5("newpass") + "&code=2468", bodyOf("PUT", "/api/member"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof SettingActivity);
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        host.step("type etCode 2468");
        host.step("type etPassword newpass");
        host.step("type etNewPassword other");
        host.step("click tvSubmit");
        // Different new and confirm passwords are refused during the click itself, so the toast is
        // already showing.
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        // Null means no PUT to /api/member was ever sent.
        assertNull(bodyOf("PUT", "/api/member"));
    }
}
