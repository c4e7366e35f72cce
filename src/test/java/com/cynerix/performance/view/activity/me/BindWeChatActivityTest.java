/*
 * Exercises the WeChat binding screen in both states. The member info's app_openid decides which
 * state opens: empty means unbound and the button binds, a value means bound and it unbinds.
 * Binding goes through the WeChat sign-in, which fetches an access token and a user profile before
 * posting the profile to the bind endpoint. The opened screen is kept in a field so tearDown can
 * unregister it from EventBus.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;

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

/** Binding WeChat (through the WeChat app's sign-in) or unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class BindWeChatActivityTest {
    private final Host host = new Host();
    /**
     * Set by open(); tearDown reads it to unregister the screen.
     */
    private BindWeChatActivity screen;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
    }

    @After
    public void tearDown() throws Exception {
        // the screen stays registered on the process-wide EventBus unless unregistered
        EventBus.getDefault().unregister(screen);
        host.end();
    }

    private void open(String appOpenid) throws Exception {
        // The openid is placed directly into the JSON, so an empty argument yields an empty
        // app_openid.
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"app_openid\":\"" + appOpenid + "\"}}");
        screen = (BindWeChatActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), BindWeChatActivity.class));
        host.settle(1);
    }

    @Test
    public void bindSignsInWithWeChatAndSendsTheProfile() throws Exception {
        // The WeChat token and profile lookups are served by the same stub server as the app's own
        // API.
        host.server().route("GET /sns/oauth2/access_token", "{\"openid\":\"o2\",\"access_token\":\"a2\"}");
        host.server().route("GET /sns/userinfo", "{\"openid\":\"o2\",\"nickname\":\"Wei\",\"headimgurl\":\"h.png\",\"unionid\":\"u2\"}");
        host.server().route("POST /api/member/bind_wxapp", "{\"code\":200,\"msg\":\"绑定成功\"}");
        host.launch();
        open("");
        // With an empty openid, the button offers to bind.
        assertTrue(host.screen().contains("tvBind: 绑定"));
        host.step("click tvBind");
        // This step hands the screen a WeChat sign-in code, which starts the token lookup.
        host.step("wechat-auth C2");
        // Three requests run one after another here (token, profile, bind), which is why this
        // settle is longer than the others.
        host.settle(2);
        // The WeChat lookups come before the bind request in the received list, so it is found by
        // path rather than by position.
        ServerStub.Request bind = host.server().received().stream().filter(r -> r.path.equals("/api/member/bind_wxapp")).findFirst().get();
        // The openid and unionid come from the served profile, o2 and u2.
        assertTrue(bind.body.contains("openid=o2") && bind.body.contains("unionid=u2"));
        assertEquals("Bearer t1", bind.token);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unbindWhenBound() throws Exception {
        host.server().route("POST /api/member/unbind_wx", "{\"code\":200,\"msg\":\"解绑成功\"}");
        // A non-empty openid makes the same button unbind, with no WeChat sign-in involved.
        open("o2");
        host.step("click tvBind");
        host.settle(1);
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/member/unbind_wx")));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
