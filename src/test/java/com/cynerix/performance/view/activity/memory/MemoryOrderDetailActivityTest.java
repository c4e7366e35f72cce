/*
 * Tests MemoryOrderDetailActivity, opened with orderId 5 for an unpaid order (status 1). open
 * routes the detail with a chosen goods_type and address JSON. The tests then pay with the openid
 * kept in SpUtil, change the e-mail of a digital order through UpdateEmailActivity, and change the
 * address of a real order by picking one in MyAddressActivity. sent finds a request by method and
 * path anywhere in the received list, while last reads only the final one.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.me.address.MyAddressActivity;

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

/** A purchase order's detail: pay it, change the e-mail of a digital one, change the address of a real one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MemoryOrderDetailActivityTest {
    /**
     * Common prefix for the order endpoints: the detail at API plus the id, and repay/, email/ and
     * address/ each followed by the id.
     */
    private static final String API = "/api/remember/art_work_order/";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * address is spliced in as raw JSON, so "null" gives a digital order with no address and an
     * object gives a real order its address.
     */
    private void open(int goodsType, String address) throws Exception {
        host.server().route("GET " + API + "5", "{\"code\":200,\"data\":{\"id\":5,\"status\":1,\"goods_type\":" + goodsType + ",\"goods_title\":\"Sunrise\","
                + "\"amount\":30,\"email\":\"a@b.c\",\"address\":" + address + ",\"created_at\":\"2024-03-01 10:00:00\",\"pay_at\":\"2024-03-01 10:00:00\"}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MemoryOrderDetailActivity.class).putExtra("orderId", 5));
        host.settle(1);
    }

    /**
     * reduce keeps the latest matching request; if none matches, the test fails with the method
     * and path named.
     */
    private ServerStub.Request sent(String methodAndPath) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("not sent: " + methodAndPath));
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void paysWithTheStoredOpenId() throws Exception {
        // The openid comes from the stored wx_openid value, so the test has no sign-in step before
        // the repay.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("wx_openid", "o9");
        host.server().route("POST " + API + "repay/5", "{\"code\":500,\"msg\":\"订单已过期\"}");
        open(2, "null");
        assertTrue(host.screen().contains("tvState: 订单待付款"));
        host.step("click tvPay");
        host.settle(1);
        assertTrue(last().body.contains("openid=o9"));
        // A failed repay shows the server's msg as a toast.
        assertEquals("订单已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheEmailOfADigitalOrder() throws Exception {
        host.server().route("PUT " + API + "email/5", "{\"code\":200,\"msg\":\"修改成功\"}");
        open(2, "null");
        assertTrue(host.screen().contains("tvEmailAddress: 邮箱地址：a@b.c"));
        host.step("click tvEditEmail");
        host.settle(1);
        assertTrue(host.current() instanceof UpdateEmailActivity);
        host.step("type etEmail new@b.c");
        host.step("click tvSubmit");
        host.settle(1);
        // The new e-mail is form-encoded, with @ as %40.
        assertEquals("email=new%40b.c", sent("PUT " + API + "email/5").body);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the detail is fetched again, and that fetch is the last request.
        assertEquals("GET " + API + "5", last().method + " " + last().path);
    }

    @Test
    public void picksAnotherAddressForARealOrder() throws Exception {
        // The picker's list holds one address, id 8, loaded with page_size 10000.
        host.server().route("GET /api/member/address/list?page=1&page_size=10000", "{\"code\":200,\"data\":{\"data\":["
                + "{\"id\":8,\"name\":\"Wang\",\"phone\":\"137\",\"area\":\"Shanghai\",\"address\":\"Street 2\"}]}}");
        host.server().route("PUT " + API + "address/5", "{\"code\":200,\"msg\":\"ok\"}");
        open(1, "{\"id\":3,\"name\":\"Li\",\"phone\":\"139\",\"area\":\"Beijing\",\"address\":\"Road 1\"}");
        assertTrue(host.screen().contains("tvName: Li    139"));
        host.step("click tvUpdate");
        host.settle(1);
        assertTrue(host.current() instanceof MyAddressActivity);
        ((android.view.View) host.find("tvName", 1).getParent()).performClick();
        host.settle(1);
        // Tapping the row around the first tvName picks address 8, which the address PUT carries.
        assertEquals("address_id=8", sent("PUT " + API + "address/5").body);
        assertEquals("修改收货地址成功", ShadowToast.getTextOfLatestToast());
        // Area and address are joined without a separator, as the detail shows them.
        assertTrue(host.screen().contains("tvAddress: ShanghaiStreet 2"));
    }
}
