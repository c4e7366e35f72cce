/*
 * Tests ConfirmOrderActivity, opened with a goods id, title, price and goods_type. For goods_type
 * 2 it follows the path from an e-mail, through WeChat sign-in where a code is exchanged for an
 * openid, to the buy request and the WeChat pay answers. For goods_type 1 it checks how the
 * default address is shown and that submitting without an address is refused. host.launch runs in
 * setUp before any screen is opened.
 */
package com.cynerix.performance.view.activity.memory;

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

import java.util.Arrays;
import java.util.HashSet;

import server.ServerStub;
import start.Host;

/** Buy a work: goods need an address, digital works an e-mail; WeChat sign-in, then WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.launch();
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * goods_type 1 is real goods needing an address and 2 is a digital work needing an e-mail;
     * price 12.5 shows as ￥12.50.
     */
    private void open(int goodsType) throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("id", 66).putExtra("title", "Spring").putExtra("price", 12.5).putExtra("goods_type", goodsType));
        host.settle(1);
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void paysForADigitalWorkSentToAnEmail() throws Exception {
        // Keyed on code C1, which the wechat-auth step supplies below; the openid o1 it returns
        // ends up in the buy body.
        host.server().route("GET /sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=C1&grant_type=authorization_code",
                "{\"openid\":\"o1\",\"access_token\":\"a1\"}");
        host.server().route("POST /api/remember/art_work_order/buy", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"prepayId\":\"p1\",\"nonceStr\":\"n\",\"sign\":\"s\"}}");
        open(2);
        assertTrue(host.screen().contains("tvTitle: Spring\ntvMoney: ￥12.50"));
        host.step("type etEmail a@b.example");
        host.step("click tvSubmit");
        host.settle(1);
        host.step("wechat-auth C1");
        host.settle(1);
        assertEquals("POST /api/remember/art_work_order/buy", last().method + " " + last().path);
        // Compared as sets so the order of the form fields does not matter; the @ in the e-mail is
        // percent-encoded as %40.
        assertEquals(new HashSet<>(Arrays.asList("email=a%40b.example", "from=app", "goods_id=66", "openid=o1")),
                new HashSet<>(Arrays.asList(last().body.split("&"))));
        // The host's output log shows that a pay request was handed to the WeChat SDK.
        assertTrue(Host.OUT.toString().contains("[wechat] request PayReq"));

        // This step alone gives the cancel toast and leaves the order screen open.
        host.step("wechat-pay");
        host.settle(1);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ConfirmOrderActivity);

        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 through WXPayEntryActivity gives the success toast.
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        // showedToast searches every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void goodsShowTheDefaultAddress() throws Exception {
        host.server().route("GET /api/member/address/default", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":3,\"name\":\"Ann\",\"phone\":\"13800000000\",\"area\":\"Pudong \",\"address\":\"1 Road\"}}");
        open(1);
        // Name and phone are joined by four spaces; area and address are joined with nothing
        // between them, so the trailing space in "Pudong " gives "Pudong 1 Road".
        assertTrue(host.screen().contains("tvName: Ann    13800000000\ntvAddress: Pudong 1 Road"));
    }

    @Test
    public void goodsWithoutAnAddressAreNotOrdered() throws Exception {
        // The default-address request is answered with code 201, and the screen then offers 添加收货地址
        // instead of an address.
        host.server().route("GET /api/member/address/default", "{\"code\":201,\"msg\":\"none\"}");
        open(1);
        assertTrue(host.screen().contains("tvAdd: 添加收货地址"));
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDigitalWorkNeedsAnEmail() throws Exception {
        open(2);
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("请填写收货邮箱地址", ShadowToast.getTextOfLatestToast());
    }
}
