/*
 * Tests the deposit screens. setUp serves a deposit amount of 50 and stores a token. Each test
 * serves its own answer for the deposit-back lookup, which decides whether a paid deposit exists.
 * Paying goes to a payment screen that posts an order and then reacts to WeChat's answer.
 * Returning needs a paid deposit record, whose id ends up in the refund path.
 */
package com.cynerix.performance.view.activity.me;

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

import start.Host;

/** Pay the deposit with WeChat, or get it back. */
@RunWith(RobolectricTestRunner.class)
public class MyBondActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The amount 50 is shown with two decimals, "50.00", on both the bond and payment screens.
        host.server().route("GET /api/deposit", "{\"code\":200,\"data\":{\"deposit\":50}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void openBond() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyBondActivity.class));
        host.settle(1);
    }

    @Test
    public void paysTheDepositWithWeChat() throws Exception {
        // A 202 answer means there is no paid deposit to return.
        host.server().route("GET /api/deposit/back", "{\"code\":202,\"msg\":\"none\"}");
        // The order answer carries the prepay id and package fields that the WeChat pay request is
        // built from.
        host.server().route("POST /api/deposit", "{\"code\":200,\"data\":{\"prepayId\":\"wx1\",\"package\":\"Sign=WXPay\"}}");
        openBond();
        assertTrue(host.screen().contains("tvMoney: 50.00"));

        host.step("click tvPaymentBond");
        host.settle(1);
        assertTrue(host.current() instanceof PaymentBondActivity);
        assertTrue(host.screen().contains("tvMoney1: ￥50.00"));
        host.step("click tvPay");
        host.settle(1);
        // The order post is the newest request; it names the app as its source and carries an
        // openid field.
        String body = host.server().received().get(host.server().received().size() - 1).body;
        assertTrue(body.contains("from=app") && body.contains("openid="));

        // The first WeChat answer is a cancel, which is toasted and leaves the payment open for
        // the real answer below.
        host.step("wechat-pay");
        host.settle(1);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        PayResp paid = new PayResp();
        // An errCode of 0 is WeChat's success code.
        paid.errCode = 0;
        // The answer goes to the pay entry screen, as WeChat would deliver it.
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After success, the payment screen closes and the bond screen is current again.
        assertTrue(host.current() instanceof MyBondActivity);
    }

    @Test
    public void returnsAPaidDeposit() throws Exception {
        // The paid deposit's id, 7, is used in the refund path below.
        host.server().route("GET /api/deposit/back", "{\"code\":200,\"data\":{\"deposit\":{\"id\":7,\"money\":50}}}");
        host.server().route("POST /api/deposit/back/7", "{\"code\":200,\"msg\":\"已申请退还\"}");
        openBond();
        host.step("click tvReturnBond");
        host.settle(1);
        assertTrue(host.current() instanceof ReturnBondActivity);
        // The returnable amount shows the deposit's money, 50, with two decimals.
        assertTrue(host.screen().contains("tvKe: 50.00"));

        host.step("click tvSubmit");
        host.settle(1);
        // The toast carries the msg from the refund response.
        assertEquals("已申请退还", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyBondActivity);
    }

    @Test
    public void unpaidDepositCannotBeReturned() throws Exception {
        // With no paid deposit, the return button only toasts and opens nothing.
        host.server().route("GET /api/deposit/back", "{\"code\":202,\"msg\":\"none\"}");
        openBond();
        host.step("click tvReturnBond");
        host.settle(1);
        assertEquals("您未缴纳保证金", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyBondActivity);
    }
}
