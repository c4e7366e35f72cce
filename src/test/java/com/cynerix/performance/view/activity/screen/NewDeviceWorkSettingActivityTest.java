/*
 * Starts at DeviceSettingActivity over current device 3, whose count is 2. setUp checks that the
 * count is shown, then taps tvSetting to reach NewDeviceWorkSettingActivity. Device 3 plays images
 * 11 and 12 and video 21. The tests move an image down, remove one after a confirmation dialog,
 * rotate one through the DeviceYuLanActivity preview, and remove a video from the second ViewPager
 * page. Each successful action ends with the current tab's list being fetched again, which last()
 * checks.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;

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

/** From the device settings to the works the screen plays: reorder, remove, rotate. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceWorkSettingActivityTest {
    /**
     * OK leaves the JSON object open: callers append either a data member plus "}", or just "}",
     * to close it.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\"";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The id 3 in this answer is the device id that the image and video list paths below are
        // keyed on.
        host.server().route("GET /api/screen/device/current", OK + ",\"data\":{\"id\":3,\"name\":\"客厅屏\",\"count\":2}}");
        host.server().route("GET /api/screen/device/images/3", OK + ",\"data\":[{\"id\":11,\"title\":\"山水\",\"image_url\":\"http://img.example/11.jpg\"},{\"id\":12,\"title\":\"花鸟\"}]}");
        host.server().route("GET /api/screen/device/videos/3", OK + ",\"data\":[{\"id\":21,\"title\":\"舞蹈\"}]}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class));
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvWorkCount: 正在投放作品数量:2"));
        host.step("click tvSetting");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Returns the path of the newest recorded request, used to check that an action ended with a
     * list reload.
     */
    private String last() {
        List<ServerStub.Request> received = host.server().received();
        return received.get(received.size() - 1).path;
    }

    @Test
    public void listsTheDevicesImagesAndMovesOneDown() throws Exception {
        assertTrue(host.current() instanceof NewDeviceWorkSettingActivity);
        // Each image row offers up, down, delete and edit before the next title; image 12 has no
        // image_url and still appears as a row.
        assertTrue(host.screen(), host.screen().contains("tvTitle: 山水\nivUp: [image]\nAppCompatTextView: 上移\nivDown: [image]\nAppCompatTextView: 下移\nivDelete: [image]\nAppCompatTextView: 删除\nivEdit: [image]\nAppCompatTextView: 编辑\ntvTitle: 花鸟"));
        // Moving image 11 down pairs it with the next image, so the sort path names 11 and then
        // 12.
        host.server().route("GET /api/screen/device/images/sort/11/12", OK + "}");
        host.step("click ivDown");
        host.settle(1);
        assertEquals("排序成功", ShadowToast.getTextOfLatestToast());
        assertEquals("/api/screen/device/images/3", last());
    }

    @Test
    public void removesAnImageAfterConfirming() throws Exception {
        host.server().route("GET /api/screen/device/images/delete/11", OK + "}");
        // The first ivDelete belongs to image 11; it only opens a confirmation, and nothing is
        // sent until tvSubmit.
        host.step("click ivDelete");
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvTitle: 确定要从设备中移除该作品吗？"));
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("/api/screen/device/images/3", last());
    }

    @Test
    public void rotatesAnImageAndReloadsTheList() throws Exception {
        host.server().route("GET /api/screen/device/images/rotate/11/90", OK + "}");
        host.step("click ivEdit");
        host.settle(1);
        Activity preview = host.current();
        assertTrue(preview instanceof DeviceYuLanActivity);
        // One tap on llImage followed by tvSubmit must yield the angle 90 in the rotate path; no
        // settle runs between the two clicks.
        host.step("click llImage");
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/screen/device/images/rotate/11/90")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        // The preview has to finish with result code 100; the test pins that exact value.
        assertEquals(100, shadowOf(preview).getResultCode());
        // the list reloads once the preview hands back its result
        assertTrue(host.current() instanceof NewDeviceWorkSettingActivity);
        assertEquals("/api/screen/device/images/3", last());
    }

    @Test
    public void removesAVideo() throws Exception {
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(1);
        host.settle(1);
        host.server().route("GET /api/screen/device/videos/delete/21", OK + "}");
        host.step("click ivDelete");
        host.settle(1);
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("/api/screen/device/videos/3", last());
    }
}
