/*
 * Lists race certificates from a paged endpoint and opens one to show and save its picture. setUp
 * grants storage, stores a token, serves one certificate and opens the list. SIGN is shared by the
 * list and detail responses, so both show the same race title and work title. The paging test
 * replaces the page routes with an empty first page.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import testutil.Pages;

/** My race certificates; open one and save its picture. */
@RunWith(RobolectricTestRunner.class)
public class MyCertifierActivityTest {
    /**
     * The entry the certificate belongs to, holding the race title and the first work's title that
     * both screens show.
     */
    private static final String SIGN = "\"sign\":{\"id\":2,\"race\":{\"id\":1,\"title\":\"Spring Show\"},\"works\":[{\"works\":{\"title\":\"Sunrise\"}}]}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The certificate's own id is 12; SIGN holds the entry's id of 2.
        host.server().route("GET /api/race/prize?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":12," + SIGN + "}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCertifierActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void opensACertificateAndSavesIt() throws Exception {
        assertTrue(host.screen().contains("tvTitle: Spring Show"));
        assertTrue(host.screen().contains("tvWorkTitle: Sunrise"));
        // The detail is fetched by the certificate id 12, not the id inside SIGN.
        host.server().route("GET /api/race/prize/12", "{\"code\":200,\"data\":{\"prize\":{\"name\":\"金奖\"}," + SIGN + "}}");
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof MyCertifierDetailActivity);
        String screen = host.screen();
        // The detail screen puts a label before each value: the race title, the prize name and the
        // work title.
        assertTrue(screen.contains("tvShowName: 展演名称：Spring Show"));
        assertTrue(screen.contains("tvCertifierName: 证书名称：金奖"));
        assertTrue(screen.contains("tvWorkName: 作品名称：Sunrise"));

        host.step("click rlSave");
        host.settle(1);
        // Saving needs the storage grants made in setUp.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certificatePageLoadedAfterAnEmptyOneShowsItsCertificate() throws Exception {
        // These routes replace setUp's page 1 with an empty one and serve the certificate on page
        // 2.
        host.server().route("GET /api/race/prize?page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/race/prize?page=2", "{\"code\":200,\"data\":{\"data\":[{\"id\":12," + SIGN + "}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCertifierActivity.class));
        host.settle(1);
        // This list's empty placeholder text differs from the one on the other paged screens.
        Pages.nextPageReplacesThePlaceholder(host, "暂无证书", "tvTitle: Spring Show");
    }
}
