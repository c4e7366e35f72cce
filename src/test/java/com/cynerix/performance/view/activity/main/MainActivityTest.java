package com.cynerix.performance.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** H1: the app starts from SplashActivity and reaches MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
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
        assertEquals(1, pager.getCurrentItem());

        host.step("click mRadio5");
        assertEquals(4, pager.getCurrentItem());
    }
}
