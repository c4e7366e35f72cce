/*
 * Tests the seller's order list and the two delivery flows reached from a row's tvGoStay button.
 * Real goods (goods_type 1) open a courier form, and digital goods (goods_type 2) open a
 * proof-upload form; both post to delivery/<id>. setUp stores a token and answers the three
 * status-filtered list queries with code 201, so tabs a test does not use still get a reply.
 * openWithOrder then routes the unfiltered list and opens the screen. A TemporaryFolder rule
 * supplies the proof file, and the sent helper reads the stub's request log.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.me.order.SellOrderDetailActivity;
import com.cynerix.performance.view.activity.memory.ShiLogisticsActivity;
import com.cynerix.performance.view.activity.memory.XuLogisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ServerStub;
import start.Host;
import testutil.Pages;

/** My sell orders; ship real goods with a courier number, deliver digital goods with a proof image. */
@RunWith(RobolectricTestRunner.class)
public class SellOrderActivityTest {
    /**
     * Common prefix for the list, detail and delivery routes.
     */
    private static final String API = "/api/remember/art_work/store/";
    /**
     * A fresh folder for each test, removed by JUnit afterwards; it holds the proof image.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The filtered list queries for status 2, 9 and 10. Tests that need rows on one of these
        // tabs reroute it after setUp, which replaces the 201 answer.
        for (String status : new String[]{"status=2&", "status=9&", "status=10&"}) {
            host.server().route("GET " + API + "list?" + status + "page=1", "{\"code\":201,\"msg\":\"empty\"}");
        }
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * One order, id 5, status 2, amount 30 (shown as 30.00). goodsType picks the kind: 1 shows the
     * real-goods type text and 2 the digital one, as the tests assert.
     */
    private static String orders(int goodsType) {
        return "{\"code\":200,\"data\":{\"data\":[{\"id\":5,\"order_sn\":\"S5\",\"goods_title\":\"Sunrise\","
                + "\"amount\":30,\"status\":2,\"goods_type\":" + goodsType + ",\"created_at\":\"2024-03-01 10:00:00\"}]}}";
    }

    /**
     * Routes the unfiltered list before opening; routes a test set earlier stay as they are.
     */
    private void openWithOrder(int goodsType) throws Exception {
        host.server().route("GET " + API + "list?page=1", orders(goodsType));
        host.open(new Intent(RuntimeEnvironment.getApplication(), SellOrderActivity.class));
        host.settle(1);
    }

    /**
     * Latest request matching method and path, taken by keeping the last element; otherwise an
     * AssertionError naming it.
     */
    private ServerStub.Request sent(String methodAndPath) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("not sent: " + methodAndPath));
    }

    @Test
    public void shipsRealGoodsWithCourierNumber() throws Exception {
        openWithOrder(1);
        String screen = host.screen();
        assertTrue(screen.contains("tvOrderSn: 订单编号：S5"));
        assertTrue(screen.contains("tvType: 作品类型:实体作品"));
        assertTrue(screen.contains("tvMoney: 订单金额：30.00元"));

        // Detail of order 5 for the courier form. tvAddress joins area and address with no
        // separator, giving BeijingRoad 1.
        host.server().route("GET " + API + "5", "{\"code\":200,\"data\":{\"id\":5,\"status\":2,\"goods_type\":1,"
                + "\"address\":{\"name\":\"Li\",\"phone\":\"139\",\"area\":\"Beijing\",\"address\":\"Road 1\"}}}");
        host.server().route("POST " + API + "delivery/5", "{\"code\":200,\"msg\":\"已发货\"}");
        host.step("click tvGoStay");
        host.settle(1);
        assertTrue(host.current() instanceof ShiLogisticsActivity);
        assertTrue(host.screen().contains("tvAddress: BeijingRoad 1"));
        host.step("click tvSubmit");
        // Submitting with empty fields only raises the company-name prompt toast.
        assertEquals("请输入物流公司名称", ShadowToast.getTextOfLatestToast());
        // Sleeps for NoDoubleClickListener.MIN_CLICK_DELAY_TIME, so the second tvSubmit comes at
        // least that long after the first.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("type etWuLiuName SF");
        host.step("type etWuLiuOrderSn 123");
        host.step("click tvSubmit");
        host.settle(1);
        // The form body must carry both the courier name and the number typed above.
        String body = sent("POST " + API + "delivery/5").body;
        assertTrue(body.contains("express_company=SF") && body.contains("express_code=123"));
        assertEquals("已发货", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof SellOrderActivity);
    }

    @Test
    public void shippingFromTheWaitingTabReloadsThatTab() throws Exception {
        // Path of the waiting tab's page 1; the number of requests to it measures whether that tab
        // reloads.
        String waiting = API + "list?status=2&page=1";
        // Routed before opening, so the waiting tab has order 5 to ship.
        host.server().route("GET " + waiting, orders(1));
        openWithOrder(1);
        ((TabLayout) host.find("tlTabLayout", 1)).getTabAt(1).select();
        host.settle(1);
        host.server().route("GET " + API + "5", "{\"code\":200,\"data\":{\"id\":5,\"status\":2,\"goods_type\":1,"
                + "\"address\":{\"name\":\"Li\",\"phone\":\"139\",\"area\":\"Beijing\",\"address\":\"Road 1\"}}}");
        host.server().route("POST " + API + "delivery/5", "{\"code\":200,\"msg\":\"已发货\"}");
        host.step("click tvGoStay");
        host.settle(1);
        host.step("type etWuLiuName SF");
        host.step("type etWuLiuOrderSn 123");
        // Counted after the form is filled and just before submitting, so the extra request can
        // only come from returning after shipping.
        long loads = host.server().received().stream().filter(r -> r.path.equals(waiting)).count();
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.current() instanceof SellOrderActivity);
        assertEquals(loads + 1, host.server().received().stream().filter(r -> r.path.equals(waiting)).count());
    }

    @Test
    public void deliversDigitalGoodsWithAnUploadedProof() throws Exception {
        // Permissions are granted before the picking flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File proof = tmp.newFile("proof.jpg");
        // The content is three bytes; the test checks the upload count and key, not the content.
        Files.write(proof.toPath(), new byte[]{1, 2, 3});
        // The image token route, answered with up1, and the delivery route are set before the
        // screen opens.
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":\"up1\"}");
        host.server().route("POST " + API + "delivery/5", "{\"code\":200,\"msg\":\"已交付\"}");
        openWithOrder(2);
        assertTrue(host.screen().contains("tvType: 作品类型:虚拟作品"));
        host.step("click tvGoStay");
        host.settle(1);
        assertTrue(host.current() instanceof XuLogisticsActivity);

        // llOne opens the picker, and the pick step supplies the temp file's path.
        host.step("click llOne");
        host.settle(1);
        host.step("pick " + proof.getAbsolutePath());
        // A larger settle than the other steps precedes the check that exactly one upload reached
        // the stub.
        host.settle(2);
        assertEquals(1, host.server().uploads().size());
        host.step("click tvSubmit");
        host.settle(1);
        // The stored upload key. The posted send_cert must contain its last path segment; for a
        // key a/b.jpg the body must contain b.jpg.
        String key = host.server().uploads().keySet().iterator().next();
        String body = sent("POST " + API + "delivery/5").body;
        assertTrue(body, body.startsWith("send_cert=") && body.contains(key.substring(key.lastIndexOf('/') + 1)));
        assertEquals("已交付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheOrderDetail() throws Exception {
        openWithOrder(1);
        host.server().route("GET " + API + "5", "{\"code\":200,\"data\":{\"id\":5,\"status\":2,\"goods_type\":1,\"goods_title\":\"Sunrise\","
                + "\"amount\":30,\"address\":{\"name\":\"Li\",\"phone\":\"139\",\"area\":\"Beijing\",\"address\":\"Road 1\"}}}");
        ((android.view.ViewGroup) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof SellOrderDetailActivity);
        String screen = host.screen();
        // The detail's status 2 is shown as the tvState text checked here, and amount 30 as
        // ￥30.00.
        assertTrue(screen.contains("tvState: 待发货"));
        assertTrue(screen.contains("tvMoney: ￥30.00"));
    }

    @Test
    public void waitingPageLoadedAfterAnEmptyOneShowsItsOrder() throws Exception {
        // Empty page 1 and order 5 on page 2 of the status-2 tab; the unfiltered tab keeps the
        // order routed by openWithOrder.
        host.server().route("GET " + API + "list?status=2&page=1", "{\"code\":200,\"data\":{\"data\":[]}}");
        host.server().route("GET " + API + "list?status=2&page=2", orders(1));
        openWithOrder(1);
        ((TabLayout) host.find("tlTabLayout", 1)).getTabAt(1).select();
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有订单", "tvOrderSn: 订单编号：S5");
    }
}
