/*
 * Walks the no-device path from the Me tab. The app is launched with a token stored and isbinding
 * answering false, then mRadio5 is tapped. rlDevice opens DeviceManagementNoActivity, tvSaoYiSao
 * starts the scan, and the scan step supplies a serial. tvLogin then sends a binding request that
 * carries that serial. On success the app moves to DeviceManagementYesActivity; on a refused
 * binding it toasts the server message and stays on the scan screen.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Device management from the Me tab: no device bound yet, scan a screen's QR code and log it in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DeviceManagementNoActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // Because data is false, tapping rlDevice lands on the no-device screen rather than the
        // bound one.
        host.server().route("GET /api/screen/device/isbinding", "{\"code\":200,\"data\":false}");
        host.launch();
        host.step("click mRadio5");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void scansADeviceAndLogsItIn() throws Exception {
        host.server().route("GET /api/screen/device/binding/SN42", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click rlDevice");
        host.settle(1);
        assertTrue(host.current() instanceof DeviceManagementNoActivity);
        host.step("click tvSaoYiSao");
        host.settle(1);
        host.step("scan SN42");
        host.settle(1);
        host.step("click tvLogin");
        host.settle(1);
        // The binding path embeds the scanned serial, so this match shows that SN42 reached the
        // request unchanged.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/screen/device/binding/SN42")));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(host.current() instanceof DeviceManagementYesActivity);
    }

    @Test
    public void aFailedBindingStaysOnTheScanScreen() throws Exception {
        host.server().route("GET /api/screen/device/binding/SN0", "{\"code\":400,\"msg\":\"设备不存在\"}");
        host.step("click rlDevice");
        host.settle(1);
        host.step("click tvSaoYiSao");
        host.settle(1);
        host.step("scan SN0");
        host.settle(1);
        host.step("click tvLogin");
        host.settle(1);
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        // A 400 answer leaves the user on DeviceManagementNoActivity, with the server's msg shown
        // as the toast.
        assertTrue(host.current() instanceof DeviceManagementNoActivity);
    }
}
