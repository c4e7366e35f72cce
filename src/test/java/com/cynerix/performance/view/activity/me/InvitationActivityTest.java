/*
 * Opens the invitation screen with a token and storage grants, checks that the poster is requested
 * by POST with the bearer token, then saves it and expects the success toast.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

/** The invitation poster, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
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
    public void loadsThePosterAndSavesIt() throws Exception {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // Storage grants are needed before the poster can be saved to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The poster address points at the stub server itself, so the image is fetched from the
        // same server as the API.
        host.server().route("POST /api/invite", "{\"code\":200,\"data\":\"" + host.server().url() + "/poster.png\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class));
        host.settle(1);
        // The first request carries the method, the path and the bearer token from the stored
        // "t1".
        assertEquals("POST /api/invite Bearer t1", host.server().received().get(0).method + " "
                + host.server().received().get(0).path + " " + host.server().received().get(0).token);
        host.step("click tvCopy");
        host.settle(1);
        // The toast only appears once the poster has been written out.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
