/*
 * Tests the race-order detail reached from MyNewOrderActivity by tapping the first row of its
 * list. setUp serves the following routes: an order list with order 11, an art-work order list
 * answered with code 201, the detail, a pay answer and a cancel answer. The order's status decides
 * the shown state. One test cancels and expects a return to the list with a fresh page-one
 * request. The other pays through a WeChat SDK answer and expects the detail fetched afterwards to
 * show as done.
 */
package com.cynerix.performance.view.activity.me.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.utils.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** One race order from the order list: pay or cancel it there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderDetailActivityTest {
    /**
     * status is the only format argument: 1 shows 待支付 with a pay button, and 2 shows 已完成 without
     * one. amount 50 is shown as ￥50.00.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":11,\"status\":%d,\"order_sn\":\"S11\",\"amount\":50,"
            + "\"created_at\":\"2024-05-01 10:00:00\",\"pay_at\":\"2024-05-01 11:00:00\",\"race\":{\"title\":\"Spring Cup\"}}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.server().route("GET /api/race/order/list", "{\"code\":200,\"data\":{\"data\":[{\"id\":11,\"status\":1,\"order_sn\":\"S11\",\"amount\":50,"
                        + "\"created_at\":\"2024-05-01 10:00:00\",\"race\":{\"title\":\"Spring Cup\"}}]}}")
                .route("GET /api/remember/art_work_order/list", "{\"code\":201,\"msg\":\"none\"}")
                .route("GET /api/race/sign/order/11", String.format(DETAIL, 1))
                .route("POST /api/race/sign/pay/11", "{\"code\":200,\"data\":{\"prepayId\":\"wx1\",\"sign\":\"s\"}}")
                .route("POST /api/race/order/cancel/11", "{\"code\":200,\"msg\":\"ok\"}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        // The first row of the order list is then tapped to open the detail for order 11.
        host.settle(1);
        ((RecyclerView) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void cancelFromTheDetailReloadsTheList() throws Exception {
        assertTrue(host.current() instanceof OrderDetailActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: Spring Cup") && screen.contains("tvMoney: ￥50.00") && screen.contains("tvState: 待支付")
                && screen.contains("tvPay: 立即支付"));
        // Counted before the cancel, so the check after it can prove exactly one more page-one
        // list request.
        int lists = (int) host.server().received().stream().filter(r -> r.path.startsWith("/api/race/order/list?page=1")).count();
        host.step("click tvCancelPay");
        host.settle(1);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // Cancelling closes the detail and returns to the list.
        assertTrue(host.current() instanceof MyNewOrderActivity);
        assertEquals(lists + 1, host.server().received().stream().filter(r -> r.path.startsWith("/api/race/order/list?page=1")).count());
    }

    @Test
    public void paidOrderShowsAsDone() throws Exception {
        host.step("click tvPay");
        host.settle(1);
        // Rerouted to status 2 before the payment answer, so the detail fetched after payment
        // reads as paid.
        host.server().route("GET /api/race/sign/order/11", String.format(DETAIL, 2));
        PayResp paid = new PayResp();
        // errCode 0 is the SDK's success code, delivered here through WXPayEntryActivity.
        paid.errCode = 0;
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        assertTrue(host.current() instanceof OrderDetailActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvState: 已完成") && !screen.contains("tvPay:"));
    }
}
