/*
 * Reaches YiBuyDeviceWorkActivity from DeviceSettingActivity by tapping rlWork, over an order list
 * where pages 1 and 2 each hold one bought work. The tests drive SmartRefreshLayout directly, with
 * autoLoadMore and autoRefresh, then read the screen, the adapter count and the last request path.
 * They check that load-more appends page 2, that a failed load keeps the shown works, and that an
 * empty refresh followed by load-more still shows page 2.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;
import start.Host;

/** The works bought for the screen, from the device settings, page by page. */
@RunWith(RobolectricTestRunner.class)
public class YiBuyDeviceWorkActivityTest {
    private final Host host = new Host();

    /**
     * Builds a one-order page. Because each page holds one item, the adapter count equals the
     * number of pages loaded. The price 12.5 is expected as "￥12.50", and the time shows only the
     * date part of created_at.
     */
    private static String page(String title) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":1,\"created_at\":\"2024-05-01 10:00:00\",\"goods\":{\"title\":\"" + title + "\",\"price\":12.5,\"art_work_id\":50}}]}}";
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // DeviceSettingActivity asks for the current device before rlWork can be used, so that
        // route is needed too.
        host.server().route("GET /api/screen/device/current", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":3,\"name\":\"客厅屏\"}}");
        host.server().route("GET /api/screen/order/list?page=1", page("山水"));
        host.server().route("GET /api/screen/order/list?page=2", page("花鸟"));
        host.open(new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class));
        host.settle(1);
        host.step("click rlWork");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsBoughtWorksAndLoadsTheNextPage() throws Exception {
        assertTrue(host.current() instanceof YiBuyDeviceWorkActivity);
        assertTrue(host.screen(), host.screen().contains("tvTitle: 山水\ntvTime: 2024-05-01\ntvMoney: ￥12.50"));
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        assertEquals("/api/screen/order/list?page=2", host.server().received().get(host.server().received().size() - 1).path);
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        // Two items means page 2 was appended to page 1, not swapped in for it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(host.screen(), host.screen().contains("tvTitle: 花鸟"));
    }

    @Test
    public void aNextPageThatCannotBeFetchedKeepsTheWorksShown() throws Exception {
        // With the server stopped, the page-2 request cannot succeed, and the page-1 row must stay
        // on screen.
        host.server().stop();
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvTitle: 山水"));
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsWork() throws Exception {
        host.server().route("GET /api/screen/order/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoRefresh();
        host.settle(1);
        // With page 1 now empty, the refresh clears every row, so no price field is left on
        // screen.
        assertTrue(host.screen(), !host.screen().contains("tvMoney"));
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        // Load-more after the empty refresh asks for page 2, and its work shows up.
        assertTrue(host.screen(), host.screen().contains("tvTitle: 花鸟"));
    }
}
