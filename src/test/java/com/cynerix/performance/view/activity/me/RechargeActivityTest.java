/*
 * Opens the recharge screen with a stored token. It checks the form body sent when a preset amount
 * is picked and recharge is tapped.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** Recharging the balance with a preset or a typed amount. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void rechargesThePickedPreset() throws Exception {
        // A failure answer is enough here, since only the body of the first sent request is
        // checked.
        host.server().route("POST /api/recharge", "{\"code\":500,\"msg\":\"稍后再试\"}");
        // Presets are clicked by their label text, and the body then carries that amount with
        // wechat as payment_method.
        host.step("click 50.00元");
        host.step("click tvRecharge");
        host.settle(1);
        assertEquals("amount=50.00&payment_method=wechat", host.server().received().get(0).body);
    }
}
