/*
 * Opens the official-account screen with storage permissions granted. It checks that the first
 * request asks for the ewm setting and that tapping tvSave ends in the success toast. The
 * setting's value is an image address on the stub server itself, so the image request also goes to
 * the stub.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The official account's QR image (setting "ewm"), saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void loadsTheQrImageAndSavesIt() throws Exception {
        // Granted before the screen opens, so the save step runs with storage access already in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The value is built from the stub's own url, pointing the image fetch back at the stub.
        host.server().route("GET /api/web_setting?key_sign=ewm", "{\"code\":200,\"data\":{\"key_sign\":\"ewm\",\"value\":\""
                + host.server().url() + "/ewm.png\"}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), OfficialAccountActivity.class));
        host.settle(1);
        // The setting request must be the first one sent; no token is stored in this test.
        assertEquals("GET /api/web_setting?key_sign=ewm", host.server().received().get(0).method + " " + host.server().received().get(0).path);
        host.step("click tvSave");
        host.settle(1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
