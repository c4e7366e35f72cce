/*
 * Tests drive MyAddressActivity against a stub list of two addresses, id 8 (default) and id 9,
 * plus detail for address 8. They cover editing and then reloading the list, deleting through the
 * edit screen, refusing an incomplete new address, and choosing a new default on
 * GuanLiMyAddressActivity. Requests are checked through sent, which also fails when a call is
 * missing.
 */
package com.cynerix.performance.view.activity.me.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;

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

/** My delivery addresses: list, add, edit, delete, set the default. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyAddressActivityTest {
    /**
     * Shared path prefix for the list, detail, edit, delete and default routes.
     */
    private static final String API = "/api/member/address/";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // One page of up to 10000 addresses. The route string must match the app's query exactly.
        host.server().route("GET " + API + "list?page=1&page_size=10000", "{\"code\":200,\"data\":{\"data\":["
                + "{\"id\":8,\"name\":\"Wang\",\"phone\":\"137\",\"area\":\"Shanghai\",\"address\":\"Street 2\",\"is_default\":true},"
                + "{\"id\":9,\"name\":\"Li\",\"phone\":\"139\",\"area\":\"Beijing\",\"address\":\"Road 1\",\"is_default\":false}]}}");
        // Detail for address 8, loaded when its edit screen opens.
        host.server().route("GET " + API + "8", "{\"code\":200,\"data\":{\"id\":8,\"name\":\"Wang\",\"phone\":\"137\","
                + "\"area\":\"Shanghai\",\"address\":\"Street 2\",\"is_default\":true}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private ServerStub.Request sent(String methodAndPath) {
        // reduce keeps the last match, so a repeated call is checked at its latest send. With no
        // match it throws an AssertionError naming the call, so calling sent alone asserts the
        // request was made.
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("not sent: " + methodAndPath));
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void editsAnAddressAndTheListReloads() throws Exception {
        String screen = host.screen();
        // Area and street are joined with no separator, giving "ShanghaiStreet 2".
        assertTrue(screen.contains("tvAddress: ShanghaiStreet 2"));
        assertTrue(screen.contains("tvMoRen: 默认"));
        host.server().route("PUT " + API + "8", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click ivEdit");
        host.settle(1);
        assertTrue(host.screen().contains("tvTitle: 编辑收货地址"));
        assertTrue(host.screen().contains("tvAddress: Shanghai"));
        host.step("type etName Zhao");
        host.step("click tvAdd");
        host.settle(1);
        String body = sent("PUT " + API + "8").body;
        // The unchanged area and the default flag are resent from the loaded detail along with the
        // new name.
        assertTrue(body.contains("name=Zhao") && body.contains("area=Shanghai") && body.contains("is_default=true"));
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        // After a successful save, the last request is a fresh list load.
        assertEquals("GET " + API + "list?page=1&page_size=10000", last().method + " " + last().path);
    }

    @Test
    public void deletesAnAddressFromItsEditScreen() throws Exception {
        host.server().route("DELETE " + API + "8", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click ivEdit");
        host.settle(1);
        host.step("click tvDelete");
        host.settle(1);
        // The second click on tvDelete confirms; the DELETE is only checked after it.
        host.step("click tvDelete");
        host.settle(1);
        sent("DELETE " + API + "8");
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyAddressActivity);
    }

    @Test
    public void newAddressNeedsEachField() throws Exception {
        host.step("click tvAdd");
        host.settle(1);
        assertTrue(host.screen().contains("tvTitle: 添加收货地址"));
        // Snapshot of the request count, used to prove the refused submits sent nothing.
        int sent = host.server().received().size();
        host.step("click tvAdd");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        host.step("type etName Zhao");
        host.step("type etPhone 136");
        // Waits out NoDoubleClickListener's minimum gap so this click is not dropped as a repeat
        // of the previous one.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("click tvAdd");
        // Name and phone are now filled, so validation moves on to the still-empty area.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, host.server().received().size());
    }

    @Test
    public void setsAnotherDefaultAddress() throws Exception {
        host.server().route("POST " + API + "default/9", "{\"code\":200,\"msg\":\"设置成功\"}");
        host.step("click tvGuanLi");
        host.settle(1);
        assertTrue(host.current() instanceof GuanLiMyAddressActivity);
        ((View) host.find("tvName", 2).getParent()).performClick();
        host.step("click tvOk");
        host.settle(1);
        sent("POST " + API + "default/9");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MyAddressActivity);
    }
}
