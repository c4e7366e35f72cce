/*
 * Opens NewMyMemoryActivity for user 5, switches to the "my works" tab and checks one work that is
 * pinned. Switching starts NewWorkListService, which Robolectric only records, so setUp finds that
 * start and runs the service itself before anything is checked. Each test then opens the row's
 * menu and unpins or deletes; a success reloads the list, seen as a second list request.
 */
package com.cynerix.performance.view.fragment.memory.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.service.NewWorkListService;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The "my works" tab of NewMyMemoryActivity: list (through NewWorkListService), pin, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewMyWorkListFragmentTest {
    /**
     * Paged list for user 5; only page 1 is routed.
     */
    private static final String LIST = "GET /api/remember/v1/member_center/work_list/5?page=1";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // is_works_top is true, so the menu offers to unpin.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":11,\"title\":\"Etude\",\"likes\":2,"
                + "\"is_works_top\":true,\"created_at\":\"2023-04-05 10:00:00\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(1);
        runListService();
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /** Android runs the service the list hands its rows to; the host here only opens activities. */
    private void runListService() throws Exception {
        // Skips started services until NewWorkListService; if none was started, started ends up
        // null.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(NewWorkListService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Creates the service with the captured intent and delivers one start command with flags 0
        // and startId 1.
        Robolectric.buildService(NewWorkListService.class, started).create().startCommand(0, 1);
        host.settle(1);
        // Scrolled so the rows are bound before the tests read the screen.
        host.find("recyclerView", 1).scrollBy(0, 200);
        host.settle(1);
    }

    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    @Test
    public void showsMyWorksAndUnpinsOne() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTime: 2023-04-05") && screen.contains("tvGoodsCount: 2") && screen.contains("tvJiao: +添加作品"));
        host.server().route("POST /api/remember/v1/member_center/work_top/11", "{\"code\":200,\"msg\":\"已取消置顶\"}");
        host.step("click ivMore");
        // The pinned row's menu entry reads unpin, not pin.
        assertTrue(host.screen().contains("tvTop: 取消置顶"));
        host.step("click tvTop");
        host.settle(1);
        assertEquals("已取消置顶", ShadowToast.getTextOfLatestToast());
        // A successful unpin reloads the list once.
        assertEquals(2, count(LIST));
    }

    @Test
    public void deletesAWork() throws Exception {
        host.server().route("DELETE /api/remember/v1/member_center/work_item/11", "{\"code\":200,\"msg\":\"删除成功\"}");
        host.step("click ivMore");
        host.step("click tvDelete");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete reloads the list once.
        assertEquals(2, count(LIST));
    }
}
