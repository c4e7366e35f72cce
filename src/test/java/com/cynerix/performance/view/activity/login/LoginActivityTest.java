/*
 * Drives the login screen through a Host with a stubbed server. Each test routes canned JSON
 * replies and runs scripted clicks and typing. It then checks the requests the server recorded,
 * the token kept in SpUtil under "token", the latest toast, and whether the current screen is
 * finishing. The login field must be set by openForm or by the WeChat test before tearDown runs,
 * because tearDown unregisters it from the process-wide EventBus. The cases are password login,
 * SMS-code login, refusal without the agreement tick and on a server error, the privacy link, and
 * WeChat login for a member whose phone is empty.
 */
package com.cynerix.performance.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.me.BindPhoneActivity;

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

/** Password login, SMS-code login, WeChat login + bind phone, the agreement page, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A success envelope whose token is "t1"; every test that expects token() to be "t1", or a
     * "Bearer t1" header, relies on this reply.
     */
    private static final String OK_TOKEN = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}";
    private final Host host = new Host();
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh host, which tearDown pairs with host.end().
        host.begin(null);
    }

    @After
    public void tearDown() throws Exception {
        // the screen stays registered on the process-wide EventBus unless unregistered
        EventBus.getDefault().unregister(login);
        host.end();
    }

    /** Opens the login screen on its phone form (tvGo) with a phone typed. */
    private void openForm() throws Exception {
        // Kept in a field only so that tearDown can unregister this same instance from EventBus.
        login = (LoginActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle(1);
        host.step("click tvGo");
        // An 11-digit number; RegisterActivityTest shows that a 7-digit one is refused before any
        // request is sent.
        host.step("type etPhone 13800000000");
    }

    private String token() {
        // Returns "" when nothing is stored, so the refusal test asserts "" to mean no token was
        // saved.
        return SpUtil.getInstance(RuntimeEnvironment.getApplication()).getString("token", "");
    }

    private ServerStub.Request last() {
        // Call this only after at least one request has been received; with none, get(-1) throws
        // IndexOutOfBoundsException.
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void passwordLoginSendsHashedPasswordAndKeepsToken() throws Exception {
        host.server().route("POST /api/login/phone", OK_TOKEN);
        openForm();
        host.step("type etPassword 123456");
        // llSelect ticks the agreement; loginStopsWithoutAgreementAndShowsServerRefusal shows that
        // login is refused without it.
        host.step("click llSelect");
        host.step("click tvLogin");
        host.settle(1);

        ServerStub.Request request = last();
        assertTrue(request.body.contains("phone=13800000000"));
        // The password goes out as Mutils.md5 of the typed text, never as "123456" itself.
        assertTrue(request.body.contains("password=" + Mutils.md5("123456")));
        assertEquals("t1", token());
        // After a successful login the login screen finishes instead of staying open.
        assertTrue(host.current().isFinishing());
    }

    @Test
    public void codeLoginSendsTheCodeAndKeepsToken() throws Exception {
        // Two routes are needed because the code is sent first through /api/sms, and the login
        // then goes to a separate phone_code path.
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("POST /api/login/phone_code", OK_TOKEN);
        openForm();
        host.step("click tvCodeLogin");
        host.step("click tvSendCode");
        host.settle(1);
        // The SMS request body is exactly the phone field and nothing more.
        assertEquals("phone=13800000000", last().body);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        host.step("type etCode 6789");
        host.step("click llSelect");
        host.step("click tvLogin");
        host.settle(1);
        // Code login uses /api/login/phone_code, not the /api/login/phone path used for password
        // login.
        assertEquals("/api/login/phone_code", last().path);
        assertTrue(last().body.contains("code=6789"));
        assertEquals("t1", token());
        assertTrue(host.current().isFinishing());
    }

    @Test
    public void loginStopsWithoutAgreementAndShowsServerRefusal() throws Exception {
        host.server().route("POST /api/login/phone", "{\"code\":400,\"msg\":\"密码错误\"}");
        openForm();
        host.step("type etPassword 123456");
        host.step("click tvLogin");
        host.settle(1);
        // Without the agreement tick, the reminder toast appears and the received list stays
        // empty, so the check runs before any request.
        assertEquals("请先阅读用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server().received().isEmpty());

        host.step("click llSelect");
        // Waits the listener's minimum click delay, so the second tvLogin click does not fall
        // inside the same window as the first.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("click tvLogin");
        host.settle(1);
        // The server's msg is shown as the toast, no token is stored, and the screen stays open.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", token());
        assertTrue(!host.current().isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        openForm();
        TextView notice = host.current().findViewById(R.id.tv_notice);
        // links[1] is the second clickable span in tv_notice; it opens H5Activity titled with the
        // privacy policy and loading UrlConfig.user_pp.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        links[1].onClick(notice);
        host.settle(1);

        assertTrue(host.current() instanceof H5Activity);
        assertTrue(host.screen().contains("tvTitle: 隐私政策"));
        WebView web = host.current().findViewById(R.id.webView);
        assertEquals(UrlConfig.user_pp, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void weChatLoginWithoutPhoneAsksToBindOne() throws Exception {
        // The WeChat chain has four steps: code exchange, user info, app login, and member info
        // with an empty phone, which is what makes the screen ask to bind one.
        host.server().route("GET /sns/oauth2/access_token", "{\"openid\":\"o1\",\"access_token\":\"a1\"}");
        host.server().route("GET /sns/userinfo", "{\"openid\":\"o1\",\"nickname\":\"Wei\",\"headimgurl\":\"h.png\",\"unionid\":\"u1\"}");
        host.server().route("POST /api/login/app", OK_TOKEN);
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"phone\":\"\",\"nickname\":\"Wei\"}}");
        // Runs the app start first, as MainActivityTest does, before the login screen is opened on
        // top.
        host.launch();
        login = (LoginActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle(1);
        host.step("click llSelect1");
        host.step("click rl");
        // Feeds the authorization code C1, which the token exchange must carry in its query, as
        // the next assertion checks.
        host.step("wechat-auth C1");
        host.settle(2);

        // Each WeChat request is matched by path over all received requests, because order among
        // them is not asserted.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.contains("code=C1&grant_type=authorization_code")));
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/sns/userinfo?access_token=a1&openId=o1")));
        ServerStub.Request appLogin = host.server().received().stream().filter(r -> r.path.equals("/api/login/app")).findFirst().get();
        assertTrue(appLogin.body.contains("openid=o1") && appLogin.body.contains("unionid=u1") && appLogin.body.contains("nickname=Wei"));
        // The last request, the member info call, carries the token from the app login as a Bearer
        // header.
        assertEquals("Bearer t1", last().token);
        assertTrue(host.current() instanceof LoginActivity);
        // An empty phone keeps the login screen current and shows a popup; tvBind in it opens
        // BindPhoneActivity.
        assertTrue(host.screen().startsWith("[popup]"));

        host.step("click tvBind");
        host.settle(1);
        assertTrue(host.current() instanceof BindPhoneActivity);
    }
}
