/*
 * Drives the order screen through its second tab against routed server replies. setUp stores a
 * token, routes the unfiltered first page with order 5 (status 1) and order 6 (status 9), and
 * answers every status-filtered first page with code 201. Each test adds its own routes, then
 * calls openMemoryOrders, acts through host steps and checks the requests the server received, the
 * screen text and the latest toast. A test's routes are in place before the activity makes its
 * first request.
 */
package com.cynerix.performance.view.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.me.order.MyNewOrderActivity;
import com.cynerix.performance.view.activity.memory.MemoryOrderDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import testutil.Pages;

/** My purchase orders ("记艺订单" tab): pay an unpaid one with WeChat, confirm receipt, open one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyMemoryOrderFragmentTest {
    /**
     * Base path shared by the list, repay, deliveryed and detail routes; the list route's query
     * adds status and page, so the unfiltered first page is list?page=1.
     */
    private static final String API = "/api/remember/art_work_order/";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Stored before any activity opens in every test, ahead of the first list request.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The ids 5 and 6 in this page are the ones the repay/5, deliveryed/6 and detail 5 routes
        // below use.
        host.server().route("GET " + API + "list?page=1", "{\"code\":200,\"data\":{\"data\":["
                + "{\"id\":5,\"order_sn\":\"M5\",\"goods_title\":\"Sunrise\",\"amount\":30,\"status\":1,\"created_at\":\"2024-03-01 10:00:00\"},"
                + "{\"id\":6,\"order_sn\":\"M6\",\"goods_title\":\"Moon\",\"amount\":12.5,\"status\":9,\"created_at\":\"2024-03-02 10:00:00\"}]}}");
        // Statuses 1, 2, 9 and 10 each get a first page answering code 201 with no data, rather
        // than code 200.
        for (String status : new String[]{"1", "2", "9", "10"}) {
            host.server().route("GET " + API + "list?status=" + status + "&page=1", "{\"code\":201,\"msg\":\"empty\"}");
        }
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Opening shared by every test: opens the order activity, settles, selects tab index 1 (the
     * second tab) and settles again, so its list reply has arrived before the screen is read.
     */
    private void openMemoryOrders() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        host.settle(1);
        ((TabLayout) host.current().findViewById(R.id.tlTabLayout)).getTabAt(1).select();
        host.settle(1);
    }

    @Test
    public void paysAnUnpaidOrderWithWeChat() throws Exception {
        // The token exchange for code C1 answers openid o1; the later wechat-auth C1 step supplies
        // that code, and the assertion below expects o1 in the repay body.
        host.server().route("GET /sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=C1"
                + "&grant_type=authorization_code", "{\"openid\":\"o1\",\"access_token\":\"a1\"}");
        // Order 5 is the status 1 order of the list, so this is the repay route it uses.
        host.server().route("POST " + API + "repay/5", "{\"code\":200,\"data\":{\"prepayId\":\"wx5\"}}");
        openMemoryOrders();
        String screen = host.screen();
        assertTrue(screen.contains("tvOrderSn: 订单编号:M5"));
        assertTrue(screen.contains("tvStatus: 待支付"));
        assertTrue(screen.contains("tvMoney: 报名费用：12.50元"));
        assertTrue(screen.contains("tvGoPay: 立即收货"));

        // The order of steps matters: the click starts payment, the auth step hands over C1, and
        // the settle after it lets the repay request go out with the openid.
        host.step("click tvGoPay");
        host.step("wechat-auth C1");
        host.settle(1);
        // The failure message is the whole list of received requests, which shows what was
        // actually sent.
        assertTrue(host.server().received().toString(), host.server().received().stream()
                .anyMatch(r -> r.path.equals(API + "repay/5") && r.body.contains("openid=o1")));
        host.step("wechat-pay");
        host.settle(1);
        // The pay step here ends in the cancel toast, not a success one.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() throws Exception {
        // The receipt route is for order 6, the status 9 order of the list.
        host.server().route("POST " + API + "deliveryed/6", "{\"code\":200,\"msg\":\"ok\"}");
        openMemoryOrders();
        // The :2 suffix aims at a later tvGoPay than the plain click in the test above; the
        // request checked below is for order 6.
        host.step("click tvGoPay:2");
        host.settle(1);
        assertTrue(host.server().received().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(API + "deliveryed/6")));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensAnOrderDetail() throws Exception {
        // Order 5's detail carries an email and a null address; only the email line is asserted on
        // the detail screen.
        host.server().route("GET " + API + "5", "{\"code\":200,\"data\":{\"id\":5,\"status\":1,\"goods_type\":2,\"goods_title\":\"Sunrise\","
                + "\"amount\":30,\"email\":\"a@b.c\",\"address\":null,"
                + "\"created_at\":\"2024-03-01 10:00:00\",\"pay_at\":\"2024-03-01 10:00:00\"}}");
        openMemoryOrders();
        ((android.view.View) host.find("tvOrderSn", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof MemoryOrderDetailActivity);
        assertTrue(host.screen().contains("tvEmailAddress: 邮箱地址：a@b.c"));
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsOrder() throws Exception {
        // The status 9 pages are routed again here: page 1 with an empty data array and page 2
        // with order 7, so the helper first sees the placeholder and then the row after load-more.
        host.server().route("GET " + API + "list?status=9&page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET " + API + "list?status=9&page=2", "{\"code\":200,\"data\":{\"data\":["
                        + "{\"id\":7,\"order_sn\":\"M7\",\"goods_title\":\"Star\",\"amount\":8,\"status\":9,\"created_at\":\"2024-03-03 10:00:00\"}]}}");
        openMemoryOrders();
        // Switches to the 待收货 tab, the list the status 9 routes answer in this test.
        host.step("click 待收货");
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有订单", "tvOrderSn: 订单编号:M7");
    }
}
