/*
 * Reaches the intro editor the way a user does, from the settings screen's rlJianJie row, with the
 * member info route supplying the current intro. The single test edits the intro and submits it.
 * It then checks the PUT request, the toast, and the result code and data the editor hands back.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Editing the personal intro, from settings' rlJianJie. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The intro here is what the editor is expected to prefill in etProfile.
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"intro\":\"画画\"}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        host.settle(1);
        host.step("click rlJianJie");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsCurrentIntroAndSavesTheNewOne() throws Exception {
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"保存成功\"}");
        // Held so the result code and intent can be read from this instance after submitting.
        Activity screen = host.current();
        assertTrue(screen instanceof MyProfileActivity);
        assertTrue(host.screen().contains("etProfile: 画画"));
        host.step("type etProfile 喜欢画画");
        host.step("click tvSubmit");
        host.settle(1);
        // The request is rendered as method, path, form body and bearer token. The body is the
        // typed intro, URL-encoded as UTF-8.
        assertEquals("PUT /api/member intro=%E5%96%9C%E6%AC%A2%E7%94%BB%E7%94%BB [Bearer t1]",
                host.server().received().get(host.server().received().size() - 1).toString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Result code 100, with the new intro under the extra data, is what the settings screen
        // receives.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("喜欢画画", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }
}
