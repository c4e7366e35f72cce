/*
 * Tests the sign-up fee payment for sign 30 of race 7, with the order route supplying the amount,
 * race title, group and major. In the first test, an openid is stored before paying, so the pay
 * POST carries openid=o1; a WeChat PayResp with errCode 0 is then sent to WXPayEntryActivity,
 * which leads to a success toast and the upload screen for sign 30. In the second test, with no
 * openid stored, the server first answers 202. A WeChat auth code is swapped for openid o2, and
 * the pay POST is sent again with it. Ending the payment then leaves a cancel toast on the pay
 * screen.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** Pay the sign-up fee with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class PerformancePayActivityTest {
    private final Host host = new Host();
    /**
     * PAY is a successful prepay answer with an id and a sign.
     */
    static final String PAY = "{\"code\":200,\"data\":{\"prepayId\":\"wx1\",\"sign\":\"s\"}}";

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.server().route("GET /api/race/sign/order/30", "{\"code\":200,\"data\":{\"amount\":50,\"race\":{\"title\":\"Spring Cup\"},"
                + "\"group\":{\"name\":\"少儿组\"},\"major\":{\"name\":\"钢琴\"}}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformancePayActivity.class)
                .putExtra("sign_id", 30).putExtra("race_id", 7).putExtra("flag", 1));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void paidOrderGoesOnToUpload() throws Exception {
        // An amount of 50 is shown with the currency sign and two decimals.
        assertTrue(host.screen().contains("tvMoney: ￥50.00"));
        assertTrue(host.screen().contains("tvZhuanYe: 钢琴"));
        // The openid is stored after the screen has opened but before the pay tap, and the body
        // still carries it, so it is read at tap time.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("wx_openid", "o1");
        host.server().route("POST /api/race/sign/pay/30", PAY);
        host.step("click tvYes");
        host.settle(1);
        assertTrue(last().body.contains("openid=o1"));
        PayResp paid = new PayResp();
        // In WeChat's PayResp, an errCode of 0 means the payment succeeded.
        paid.errCode = 0;
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PayScsGoUploadActivity);
        assertEquals(30, host.current().getIntent().getIntExtra("sign_id", 0));
    }

    @Test
    public void withoutOpenIdWeChatSignInComesFirstAndPaymentStaysUnpaid() throws Exception {
        // Code 202 is the answer without an openid. The access_token route gives the openid o2 for
        // the auth step.
        host.server().route("POST /api/race/sign/pay/30", "{\"code\":202,\"msg\":\"bind\"}")
                .route("GET /sns/oauth2/access_token", "{\"openid\":\"o2\",\"access_token\":\"a2\"}");
        host.step("click tvYes");
        host.settle(1);
        // The pay route is switched to success only after the 202, so the retry that follows the
        // auth step gets a prepay answer.
        host.server().route("POST /api/race/sign/pay/30", PAY);
        host.step("wechat-auth C1");
        host.settle(1);
        assertTrue(last().body.contains("openid=o2"));
        host.step("wechat-pay");
        host.settle(1);
        // The expected result is the cancel toast, with the pay screen still current and no move
        // to upload.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PerformancePayActivity);
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }
}
