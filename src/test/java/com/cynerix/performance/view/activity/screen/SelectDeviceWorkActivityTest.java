/*
 * Opens SelectDeviceWorkActivity with the extras a work's screen icon sends; bound device 3 is the
 * current device. A free work goes straight to the device through the sync path: the work id
 * first, then the device id. On success the screen toasts and finishes; on refusal it toasts the
 * server message and stays. A paid work instead opens BuyDeviceWorkActivity. There, WeChat
 * authorization is exchanged for an openid and an order is posted. The screen finishes only on a
 * successful PayResp delivered through WXPayEntryActivity.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.List;

import server.ServerStub;
import start.Host;

/** Push a free work to the bound screen; buy a paid one with WeChat Pay first. */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceWorkActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The device id 3 in this answer becomes the last segment of the sync path.
        host.server().route("GET /api/screen/device/current", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":3,\"name\":\"客厅屏\"}}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /** The extras MemoryWorkDetailActivity's screen icon sends. */
    private void open(boolean paid) throws Exception {
        // is_screen true marks the work as paid. screen_price 12.5 shows as "￥12.50", with two
        // decimals. content holds two comma-separated image URLs, and the free test expects two
        // preview entries after the price.
        host.open(new Intent(RuntimeEnvironment.getApplication(), SelectDeviceWorkActivity.class)
                .putExtra("id", 50).putExtra("is_screen", paid).putExtra("screen_price", 12.5)
                .putExtra("screen_goods_id", 7).putExtra("title", "山水").putExtra("content", "http://img.example/a.jpg,http://img.example/b.jpg"));
        host.settle(1);
    }

    private ServerStub.Request last() {
        List<ServerStub.Request> received = host.server().received();
        return received.get(received.size() - 1);
    }

    @Test
    public void pushesAFreeWorkToTheBoundDevice() throws Exception {
        host.server().route("GET /api/screen/device/sync/artwork/50/3", "{\"code\":200,\"msg\":\"ok\"}");
        open(false);
        // The activity is kept before the submit, so isFinishing can still be checked after the
        // flow moves on.
        Activity select = host.current();
        assertTrue(host.screen(), host.screen().contains("tvMoney: 免费\ntvYuLan: 预览\ntvYuLan: 预览"));
        host.step("click tvSubmit");
        host.settle(1);
        // The sync path is the work id 50 from the extras, then the device id 3 from the
        // current-device answer.
        assertEquals("/api/screen/device/sync/artwork/50/3", last().path);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());
    }

    @Test
    public void refusedPushShowsTheServerMessage() throws Exception {
        host.server().route("GET /api/screen/device/sync/artwork/50/3", "{\"code\":400,\"msg\":\"设备已满\"}");
        open(false);
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("设备已满", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof SelectDeviceWorkActivity);
    }

    @Test
    public void buysAPaidWorkWithWeChatPay() throws Exception {
        // The openid o1 from this token exchange is what the order request must later carry.
        host.server().route("GET /sns/oauth2/access_token", "{\"openid\":\"o1\",\"access_token\":\"a1\"}");
        host.server().route("POST /api/screen/order/buy", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"prepayId\":\"wx1\",\"partnerId\":\"p1\"}}");
        host.launch();
        open(true);
        assertTrue(host.screen(), host.screen().contains("tvMoney: ￥12.50\ntvYuLan: 预览"));
        // For a paid work, tvSubmit opens the purchase screen instead of pushing the work.
        host.step("click tvSubmit");
        host.settle(1);
        Activity buy = host.current();
        assertTrue(buy instanceof BuyDeviceWorkActivity);
        // With one work bought, the total equals the unit price of 12.50.
        assertTrue(host.screen(), host.screen().contains("tvTitle: 山水\ntvMoney: ￥12.50\ntvAllMoney: ￥12.50"));
        host.step("click tvPay");
        host.step("wechat-auth C1");
        host.settle(2);
        assertEquals("POST /api/screen/order/buy", last().method + " " + last().path);
        // goods_id 7 comes from the screen_goods_id extra, and openid o1 comes from the token
        // exchange above.
        assertTrue(last().body, last().body.contains("goods_id=7") && last().body.contains("openid=o1") && last().body.contains("from=app"));
        host.step("wechat-pay");
        host.settle(1);
        // The plain wechat-pay step ends as a cancel: a toast appears and the purchase screen
        // stays open.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!buy.isFinishing());

        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code; only this answer finishes the purchase
        // screen.
        paid.errCode = 0;
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
    }
}
