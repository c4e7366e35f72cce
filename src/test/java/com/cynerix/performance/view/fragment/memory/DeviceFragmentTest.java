/*
 * Drives the screen tab of MainActivity (mRadio3) with token t1 and checks the device page. setUp
 * routes the current device, the recommended artists and the recommended works. Each test sets the
 * binding state by routing isbinding to true or false before openTab. openTab grants camera and
 * storage permissions first, so the tab finds them already held. Bound, the tests check names,
 * liking a work and the guide page; unbound, a scanned code binds the device.
 */
package com.cynerix.performance.view.fragment.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.cynerix.performance.R;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The screen tab shows the bound device, artists and works; a scanned QR code binds a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /**
     * This is the success envelope up to the data key. Each route appends the data value and the
     * closing brace.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/screen/device/current", OK + "{\"id\":3,\"name\":\"客厅屏\"}}");
        host.server().route("GET /api/screen/artist/recommend", OK + "[{\"id\":1,\"user_id\":8,\"user\":{\"id\":8,\"nickname\":\"画家甲\"}}]}");
        // The wrapper id is 5 and the art_work id is 50. The like test expects 50, which tells the
        // two apart.
        host.server().route("GET /api/screen/works/recommend", OK + "[{\"id\":5,\"art_work\":{\"id\":50,\"created_at\":\"2024-05-01 10:00:00\",\"title\":\"山水\",\"likes\":2,\"views\":9,\"user\":{\"id\":8,\"nickname\":\"画家甲\"}}}]}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void openTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio3");
        host.settle(1);
    }

    @Test
    public void boundDeviceShowsNameArtistsAndWorks() throws Exception {
        host.server().route("GET /api/screen/device/isbinding", OK + "true}");
        openTab();
        String screen = host.screen();
        // tvName is used both for the device name and for the artist name, so both values are
        // checked in the same dump.
        assertTrue(screen, screen.contains("tvName: 客厅屏") && screen.contains("tvName: 画家甲"));
        // the works list is further down the page: scroll its first work's name to the top
        android.view.ViewGroup rvWorks = host.current().findViewById(R.id.rvWorks);
        host.current().findViewById(R.id.scrollviewYes).scrollTo(0, rvWorks.getTop()
                + rvWorks.getChildAt(0).findViewById(R.id.tvName).getTop());
        host.settle(1);
        screen = host.screen();
        // tvTime is expected to show only the date part of created_at, dropping the time of day.
        // The labels follow in row order.
        assertTrue(screen, screen.contains("tvName: 画家甲\ntvTime: 2024-05-01\ntvTitle: 山水\nAppCompatTextView: 点赞\ntvGoodsCount: 2"));
    }

    @Test
    public void likingARecommendedWorkSendsItsArtWorkId() throws Exception {
        host.server().route("GET /api/screen/device/isbinding", OK + "true}");
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"点赞成功\"}");
        openTab();
        host.step("click llDianZan");
        host.settle(1);
        // The like is a form body read from the last logged request. doc_id must be the art_work
        // id 50, not the wrapper id 5.
        assertEquals("attr=art_work&doc_id=50", host.server().received().get(host.server().received().size() - 1).body);
    }

    @Test
    public void guideOpensTheBeginnersPage() throws Exception {
        host.server().route("GET /api/screen/device/isbinding", OK + "true}");
        openTab();
        host.step("click llRuMen");
        host.settle(1);
        assertTrue(host.current() instanceof H5Activity);
        assertTrue(host.screen(), host.screen().contains("tvTitle: 入门指南"));
        // The guide must open H5Activity with tvTitle set and load UrlConfig.user_device in its
        // WebView.
        assertEquals(UrlConfig.user_device, shadowOf((WebView) host.current().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void scanningQrCodeBindsTheDevice() throws Exception {
        // Unbound state: isbinding is false. The binding route for SN42 answers with null data,
        // which the flow is expected to accept as success.
        host.server().route("GET /api/screen/device/isbinding", OK + "false}");
        host.server().route("GET /api/screen/device/binding/SN42", OK + "null}");
        openTab();
        host.step("click tvSaoYiSao");
        host.settle(1);
        // The scanned code SN42 must end up as the last path segment of the binding request.
        host.step("scan SN42");
        host.settle(1);
        host.step("click tvLogin");
        host.settle(1);
        // A toast is expected after confirming with tvLogin.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The request log is matched as text: method, path and the Bearer token in brackets.
        assertTrue(host.server().received().toString().contains("GET /api/screen/device/binding/SN42 [Bearer t1]"));
    }
}
