/*
 * Starts the whole app from SplashActivity and checks the main screen it reaches. setUp marks the
 * home tab's first-launch popup as seen and then launches, so MainActivity is current with no
 * popup. The tests check the five-page ViewPager and its starting page, switching with mRadio5,
 * and the two-step back exit.
 */
package com.cynerix.performance.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import start.Host;

/** The app starts from SplashActivity and reaches MainActivity with its five tabs; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // the home tab's first-launch popup has been seen
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("main_show", true);
        // Launch comes after the main_show flag is set, so the app reads it as already true.
        host.launch();
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void splashLeadsToMainActivityWithFiveTabsOpenOnHome() throws Exception {
        assertTrue(host.current() instanceof MainActivity);
        ViewPager pager = host.current().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // Home is page 1, not page 0, and mRadio5 moves the pager to page 4, the last of the five.
        assertEquals(1, pager.getCurrentItem());

        host.step("click mRadio5");
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void backTwiceExits() throws Exception {
        // The first back only shows the exit toast and leaves the screen open; the second back,
        // with no wait in between, finishes it.
        host.step("back");
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(host.current().isFinishing());
        host.step("back");
        assertTrue(host.current().isFinishing());
    }
}
