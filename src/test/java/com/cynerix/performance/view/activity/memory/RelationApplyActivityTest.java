/*
 * Tests RelationApplyActivity, opened for user 9 named Lin. Typing a remark and submitting posts
 * the request, shows the server message and closes the screen. Submitting with no remark only
 * shows a toast. setUp routes nothing, so each test routes what it needs.
 */
package com.cynerix.performance.view.activity.memory;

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

import server.ServerStub;
import start.Host;

/** Ask a user (opened from my follows) to become my teacher/student. */
@RunWith(RobolectricTestRunner.class)
public class RelationApplyActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), RelationApplyActivity.class)
                .putExtra("nickname", "Lin").putExtra("id", 9));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void sendsTheRequestWithItsRemarkAndCloses() throws Exception {
        host.server().route("POST /api/remember/ts_relation/apply", "{\"code\":200,\"msg\":\"申请已发送\"}");
        host.step("type etComment I teach piano");
        host.step("click tvSubmit");
        host.settle(1);
        // Nothing was requested when the screen opened, so the apply post is the first request
        // received.
        ServerStub.Request apply = host.server().received().get(0);
        // The body is form-encoded, so the spaces in the remark arrive as %20 and the target user
        // arrives as to=9.
        assertTrue(apply.body, apply.body.contains("to=9") && apply.body.contains("remark=I%20teach%20piano"));
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current().isFinishing());
    }

    @Test
    public void anEmptyRemarkIsRefused() throws Exception {
        host.step("click tvSubmit");
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        // Zero received requests shows the empty remark was stopped before any network call.
        assertEquals(0, host.server().received().size());
    }
}
