/*
 * Tests reach UpdateNickNameActivity the way a user does: setUp opens SettingActivity signed in
 * and clicks rlNickName. A member-info route supplies the current nickname, which the edit field
 * must show before saving.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Changing the nickname, from settings' rlNickName. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickNameActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Routed before any screen opens, so the nickname request made during setUp gets "Old".
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"nickname\":\"Old\"}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        host.settle(1);
        host.step("click rlNickName");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsCurrentNicknameAndSavesTheNewOne() throws Exception {
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"修改成功\"}");
        assertTrue(host.current() instanceof UpdateNickNameActivity);
        assertTrue(host.screen().contains("etNickName: Old"));
        host.step("type etNickName New");
        host.step("click tvSubmit");
        host.settle(1);
        // The whole request is compared as one string: method, path, form body and bearer token. A
        // change in field name or encoding breaks it.
        assertEquals("PUT /api/member nickname=New [Bearer t1]", host.server().received().get(host.server().received().size() - 1).toString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the nickname screen and returns to settings.
        assertTrue(host.current() instanceof SettingActivity);
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        // The typed text is blank. The screen refuses it during the click, so the toast can be
        // read without settling.
        host.step("type etNickName  ");
        host.step("click tvSubmit");
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
    }
}
