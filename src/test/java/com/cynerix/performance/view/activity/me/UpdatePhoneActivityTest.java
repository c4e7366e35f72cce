/*
 * One test opens UpdatePhoneActivity directly, without a stored token. It checks that sending a
 * code posts the newly typed number to the SMS endpoint.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStub;
import start.Host;

/** Changing the account's phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.open(new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void sendCodeAsksForACodeToTheNewNumber() throws Exception {
        host.server().route("POST /api/sms", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("type etNewPhone 13900000000");
        host.step("click tvSendCode");
        host.settle(1);
        // Index 0 assumes the SMS request is the first one the stub received since begin. A
        // request made when the screen opens would shift it.
        ServerStub.Request request = host.server().received().get(0);
        assertEquals("POST", request.method);
        assertEquals("phone=13900000000", request.body);
    }
}
