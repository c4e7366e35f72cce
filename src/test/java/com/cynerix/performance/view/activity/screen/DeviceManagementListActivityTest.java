/*
 * Drives DeviceManagementListActivity through a Host backed by a stubbed server. setUp stores a
 * token, routes a two-device list, opens the activity and settles once. In that list device 1 has
 * isShow true and device 2 has isShow false. Each test then registers the route its click needs,
 * clicks a row action, and checks the toast or the requests the stub recorded. A route must be
 * registered before the click that sends its request.
 */
package com.cynerix.performance.view.activity.screen;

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

import start.Host;

/** The device list; switch to another device or unbind the connected one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementListActivityTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own Host, opened in
     * setUp and closed in tearDown.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The token is written before the activity is opened, so it is already stored when the
        // first request goes out.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/screen/device/list", "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + "[{\"id\":1,\"name\":\"客厅屏\",\"isShow\":true},{\"id\":2,\"name\":\"书房屏\",\"isShow\":false}]}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), DeviceManagementListActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void listsDevicesWithTheirState() {
        // The expected text depends on row order and on isShow. The first device shows the
        // connected label with the unbind action, and the second shows the not-connected label
        // with the switch action. So only one tvJieBang and one tvQieHuan exist, and the other
        // tests click them without an index.
        assertTrue(host.screen(), host.screen().contains("tvName: 客厅屏\ntvStage: 已连接\ntvJieBang: 解绑\ntvName: 书房屏\ntvStage: 未连接\ntvQieHuan: 切换"));
    }

    @Test
    public void switchesToAnotherDevice() throws Exception {
        host.server().route("GET /api/screen/device/change/2", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click tvQieHuan");
        host.settle(1);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // Request 2 is the third one: 0 is the initial list, 1 is change/2, and 2 is the list
        // fetched again after a successful switch.
        assertEquals("GET /api/screen/device/list", host.server().received().get(2).method + " " + host.server().received().get(2).path);
    }

    @Test
    public void unbindsTheConnectedDevice() throws Exception {
        host.server().route("GET /api/screen/device/unbinding/1", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click tvJieBang");
        host.settle(1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUnbindShowsTheServerMessage() throws Exception {
        host.server().route("GET /api/screen/device/unbinding/1", "{\"code\":400,\"msg\":\"设备离线\"}");
        host.step("click tvJieBang");
        host.settle(1);
        assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
        // Only two requests, the initial list and the unbind, so a failed unbind does not reload
        // the list.
        assertEquals(2, host.server().received().size());
    }
}
