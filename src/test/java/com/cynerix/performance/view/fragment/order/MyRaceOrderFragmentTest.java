/*
 * Checks the race orders list, the first tab of the order activity, against routed replies. setUp
 * routes three list first pages built from UNPAID and PAID (unfiltered, status 1, status 2), the
 * pay and cancel calls for order 11 and an empty art-work list; it also stores a token and an
 * openid and opens the activity. Tests click through host steps and read received requests, WeChat
 * requests, toasts and the screen. listRequests counted before and after an action shows whether
 * the list was fetched again. tearDown calls Net.release before ending the host, so a request held
 * by Net is let go first.
 */
package com.cynerix.performance.view.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.view.activity.me.order.MyNewOrderActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;
import testutil.Net;
import testutil.Pages;

/** Race orders (all / unpaid / done); pay or cancel an unpaid one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyRaceOrderFragmentTest {
    /**
     * UNPAID is order 11 with status 1, the order the pay and cancel routes name; PAID is order 12
     * with status 2, present only in the unfiltered and status 2 pages.
     */
    static final String UNPAID = "{\"id\":11,\"status\":1,\"order_sn\":\"S11\",\"amount\":50,\"created_at\":\"2024-05-01 10:00:00\",\"race\":{\"title\":\"Spring Cup\"}}";
    static final String PAID = "{\"id\":12,\"status\":2,\"order_sn\":\"S12\",\"amount\":30,\"created_at\":\"2024-05-02 10:00:00\",\"race\":{\"title\":\"Autumn Cup\"}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The unfiltered page lists UNPAID before PAID, so the first row on screen is order 11.
        host.server().route("GET /api/race/order/list?page=1", "{\"code\":200,\"data\":{\"data\":[" + UNPAID + "," + PAID + "]}}")
                .route("GET /api/race/order/list?status=1&page=1", "{\"code\":200,\"data\":{\"data\":[" + UNPAID + "]}}")
                .route("GET /api/race/order/list?status=2&page=1", "{\"code\":200,\"data\":{\"data\":[" + PAID + "]}}")
                .route("POST /api/race/sign/pay/11", "{\"code\":200,\"data\":{\"prepayId\":\"wx1\",\"partnerId\":\"p1\",\"timeStamp\":\"1\",\"nonceStr\":\"n\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}")
                .route("POST /api/race/order/cancel/11", "{\"code\":200,\"msg\":\"ok\"}")
                // the art-work orders of the second tab: none
                .route("GET /api/remember/art_work_order/list", "{\"code\":201,\"msg\":\"none\"}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The openid comes from here; unlike the memory order test, no WeChat auth step runs
        // before paying.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("wx_openid", "o1");
        // as MeFragment's rlMyOrder opens it; its first tab is the race orders
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        Net.release();
        host.end();
    }

    /**
     * Counts received requests whose path starts with the race list path, whatever the query, so
     * reloads of any tab count.
     */
    private int listRequests() {
        return (int) host.server().received().stream().filter(r -> r.path.startsWith("/api/race/order/list")).count();
    }

    @Test
    public void payAnUnpaidOrder() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvOrderSn: 订单号：S11") && screen.contains("tvStatus: 待支付") && screen.contains("S12"));
        host.step("click tvGoPay");
        host.settle(1);
        // The last received request is the one the tvGoPay click sent, since nothing else ran
        // after setUp's list loads.
        ServerStub.Request pay = host.server().received().get(host.server().received().size() - 1);
        assertEquals("POST /api/race/sign/pay/11", pay.method + " " + pay.path);
        // The pay body must name the app source, payment type 1 and the stored openid o1.
        assertTrue(pay.body, pay.body.contains("from=app") && pay.body.contains("payment=1") && pay.body.contains("openid=o1"));
        // The first recorded WeChat request is the PayReq, carrying prepay id wx1 from the pay
        // route's reply.
        assertEquals("wx1", ((PayReq) host.wechatRequests().get(0)).prepayId);
        host.step("wechat-pay");
        host.settle(1);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Taken after the cancelled payment, so that only list fetches following the success
        // answer raise the count.
        int before = listRequests();
        // A PayResp with errCode 0 delivered to WXPayEntryActivity takes the success path, after
        // the cancel path above.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        host.wechatAnswer(paid, "WXPayEntryActivity");
        host.settle(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment must trigger at least one new list fetch.
        assertTrue(listRequests() > before);
    }

    @Test
    public void cancelAnUnpaidOrderAfterConfirming() throws Exception {
        host.step("click tvCancelPay");
        host.settle(1);
        // The confirm popup must be showing before its tvSubmit is clicked.
        assertTrue(host.screen(), host.screen().startsWith("[popup]"));
        int before = listRequests();
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals("POST /api/race/order/cancel/11")));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Exactly one more list fetch follows a confirmed cancel.
        assertEquals(before + 1, listRequests());
    }

    @Test
    public void unpaidAndDoneTabsShowTheirStatusOnly() throws Exception {
        TabLayout tabs = (TabLayout) host.find("tlTabLayout", 2);
        // Clicks each tab's view, as a tap does; tab 1 should show only the status 1 page (S11)
        // and tab 2 only the status 2 page (S12).
        tabs.getTabAt(1).view.performClick();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("S11") && !host.screen().contains("S12"));
        tabs.getTabAt(2).view.performClick();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("S12") && !host.screen().contains("S11"));
    }

    @Test
    public void unpaidPageLoadedAfterAnEmptyOneShowsItsOrder() throws Exception {
        // Routed after setUp's activity loaded; the activity opened below makes its status 1
        // requests against these routes.
        host.server().route("GET /api/race/order/list?status=1&page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/race/order/list?status=1&page=2", "{\"code\":200,\"data\":{\"data\":[" + UNPAID + "]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        host.settle(1);
        ((TabLayout) host.find("tlTabLayout", 2)).getTabAt(1).view.performClick();
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有订单", "tvOrderSn: 订单号：S11");
    }

    @Test
    public void leavingBeforeTheCancelIsAnswered() throws Exception {
        // Opens a further order activity before cancelling, on the first tab.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        host.settle(1);
        cancelTheFirstOrderAndLeaveBeforeTheAnswer();
    }

    @Test
    public void leavingTheUnpaidTabBeforeTheCancelIsAnswered() throws Exception {
        // Same flow as the test above, but from tab index 1, the unpaid list.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        host.settle(1);
        ((TabLayout) host.find("tlTabLayout", 2)).getTabAt(1).view.performClick();
        host.settle(1);
        cancelTheFirstOrderAndLeaveBeforeTheAnswer();
    }

    /** Cancels the first order shown, leaves while the cancel is held back, then lets the answer arrive. */
    private void cancelTheFirstOrderAndLeaveBeforeTheAnswer() throws Exception {
        host.step("click tvCancelPay");
        host.settle(1);
        // The hold starts after the confirm popup opens and before tvSubmit, so only the cancel
        // request waits, and the back step runs while it is held.
        Net.hold("/api/race/order/cancel/11");
        host.step("click tvSubmit");
        host.step("back");
        host.settle(1);
        // The cancel answer arrives only after leaving; the checks then expect the cancel toast
        // and an order activity still current.
        Net.release();
        host.settle(1);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyNewOrderActivity);
    }
}
