/*
 * Exercises the income screen and the two screens reached from it against a stubbed server. setUp
 * routes the income summary and page 1 of sales orders, stores a token and opens MyIncomeActivity.
 * Tests then click into the withdrawal form or the records list and assert on the screen dump, the
 * latest toast and the requests the stub logged. The sent and last helpers read that log, so an
 * assertion sees only what has been sent up to that point.
 */
package com.cynerix.performance.view.activity.me;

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
import testutil.Pages;

/** My income from sales, withdrawing it and the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {
    /**
     * Common prefix for the income, orders, withdraw and withdrawal-record routes.
     */
    private static final String API = "/api/remember/v1/mall/";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // balance becomes the withdrawable amount (80 shown as 80.00) and income the total (120.5
        // shown as 120.50). withdraw_money and frozen_money appear only on the records screen.
        host.server().route("GET " + API + "income", "{\"code\":200,\"data\":{\"balance\":80,\"income\":120.5,\"frozen_money\":10,\"withdraw_money\":30}}");
        host.server().route("GET " + API + "orders?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":5,\"created_at\":\"2024-03-01 10:00:00\","
                + "\"amount\":120.5,\"order_sn\":\"S001\",\"goods\":{\"title\":\"Sunrise\"}}]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Returns the latest request with the given method and path, because reduce keeps the last
     * element. If none was sent, it throws an AssertionError naming the route.
     */
    private ServerStub.Request sent(String methodAndPath) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("not sent: " + methodAndPath));
    }

    /**
     * The most recent request of any kind; the log must hold at least one entry, or get throws.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void showsIncomeAndWithdrawsTheBalance() throws Exception {
        String screen = host.screen();
        assertTrue(screen.contains("tvAllMoney: 总收入:120.50元"));
        assertTrue(screen.contains("tvKeMoney: 80.00"));
        assertTrue(screen.contains("tvOrderSn: 订单号：S001"));
        assertTrue(screen.contains("tvTitle: Sunrise"));
        // Only the date part of created_at is expected on screen.
        assertTrue(screen.contains("tvTime: 2024-03-01"));

        // Routed before the form opens, so the submit gets this answer.
        host.server().route("POST " + API + "withdraw", "{\"code\":200,\"msg\":\"提现申请已提交\"}");
        host.step("click llTiXian");
        host.settle(1);
        assertTrue(host.current() instanceof WithdrawalIncomeActivity);
        assertTrue(host.screen().contains("tvKe: 可提现金额 ¥80.00"));
        // tvAll fills the field with the whole balance, which yields the money=80.00 body checked
        // below.
        host.step("click tvAll");
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("money=80.00", sent("POST " + API + "withdraw").body);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // After success, the form returns to the income screen, which then requests income again;
        // that request is the last one logged.
        assertTrue(host.current() instanceof MyIncomeActivity);
        assertEquals("GET " + API + "income", last().method + " " + last().path);
    }

    @Test
    public void emptyAmountIsNotSent() throws Exception {
        host.step("click llTiXian");
        host.settle(1);
        // Count taken before submitting. An equal count afterwards proves the empty amount was
        // rejected without any request.
        int sent = host.server().received().size();
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, host.server().received().size());
    }

    @Test
    public void showsWithdrawalRecordsWithTheRejectReason() throws Exception {
        // One record whose status and reason feed tvState and tvReason below.
        host.server().route("GET " + API + "withdraw?page=1", "{\"code\":200,\"data\":{\"data\":[{\"created_at\":\"2024-03-02 09:00:00\","
                + "\"money\":20,\"status\":3,\"reason\":\"账户有误\"}]}}");
        host.step("click llJiLu");
        host.settle(1);
        assertTrue(host.current() instanceof TiXianJiLuActivity);
        String screen = host.screen();
        // tvYi and tvZhong come from withdraw_money 30 and frozen_money 10 of the income route set
        // in setUp, not from the records route.
        assertTrue(screen.contains("tvYi: 30.00"));
        assertTrue(screen.contains("tvZhong: 10.00"));
        assertTrue(screen.contains("tvMoney: ￥20.00"));
        assertTrue(screen.contains("tvState: 已驳回"));
        assertTrue(screen.contains("tvReason: 驳回理由：账户有误"));
    }

    @Test
    public void orderPageLoadedAfterAnEmptyOneShowsItsOrder() throws Exception {
        // Empty page 1 and a one-order page 2. The screen is reopened so these routes are the ones
        // fetched, then the Pages helper checks the placeholder gives way to order S002.
        host.server().route("GET " + API + "orders?page=1", "{\"code\":200,\"data\":{\"data\":[]}}");
        host.server().route("GET " + API + "orders?page=2", "{\"code\":200,\"data\":{\"data\":[{\"id\":6,\"created_at\":\"2024-03-05 10:00:00\","
                + "\"amount\":40,\"order_sn\":\"S002\",\"goods\":{\"title\":\"Sunset\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class));
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvOrderSn: 订单号：S002");
    }
}
