/*
 * Tests the system-message list, reached from the message centre by tapping rlSystem, using the
 * Robolectric host and stub server. setUp serves a first page with one message. The tests then
 * pull up through the SmartRefreshLayout to load page two and check four things: rows are
 * appended, a failed page shows the server's msg and is asked for again, and the screen keeps
 * working when pulled up after a failed or an empty first page.
 */
package com.cynerix.performance.view.activity.me.message;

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
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** System messages from the message centre, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private final Host host = new Host();

    /**
     * Builds a one-row success page with a fixed id of 1 and a fixed created_at, so only the
     * content tells pages apart.
     */
    private static String page(String content) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":1,\"created_at\":\"2024-05-01 10:00:00\",\"content\":\"" + content + "\"}]}}";
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/msg_center/statistics", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"comment\":0,\"sys\":3}}");
        host.server().route("GET /api/msg_center/msgs?attr=1&page=1", page("报名已通过"));
        host.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        host.settle(1);
        // sys 3 from the statistics response shows as the system count before the list is opened.
        assertTrue(host.screen(), host.screen().contains("tvSystemCount: 3\n"));
        host.step("click rlSystem");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Starts a load-more on the refresh layout the way a pull-up would, then settles so the checks
     * see its result.
     */
    private void loadMore() throws Exception {
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
    }

    @Test
    public void showsMessagesAndLoadsTheNextPage() throws Exception {
        assertTrue(host.current() instanceof SystemMessageActivity);
        // Each row shows a fixed title, the full created_at timestamp and the content.
        assertTrue(host.screen(), host.screen().contains("tvTitle: 系统消息\ntvTime: 2024-05-01 10:00:00\ntvContent: 报名已通过\n"));
        host.server().route("GET /api/msg_center/msgs?attr=1&page=2", page("作品已上架"));
        loadMore();
        // Page two's row follows page one's, so load-more appends rather than replaces.
        assertTrue(host.screen(), host.screen().contains("tvContent: 报名已通过\ntvTime: 2024-05-01 10:00:00\ntvContent: 作品已上架\n"));
    }

    @Test
    public void failedPageShowsTheServerMessageAndIsAskedAgain() throws Exception {
        host.server().route("GET /api/msg_center/msgs?attr=1&page=2", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        loadMore();
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        loadMore();
        // After a failed page two, the next load-more asks for page 2 again, so the page number is
        // not advanced on failure.
        assertEquals("/api/msg_center/msgs?attr=1&page=2", host.server().received().get(host.server().received().size() - 1).path);
    }

    @Test
    public void pullingUpAfterAFailedFirstPageDoesNotCrash() throws Exception {
        // Overrides setUp's page one with a failure and reopens the activity directly.
        host.server().route("GET /api/msg_center/msgs?attr=1&page=1", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        host.settle(1);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        host.server().route("GET /api/msg_center/msgs?attr=1&page=2", page("作品已上架"));
        loadMore();
        // Only survival is checked: the activity is still the current screen after the pull-up.
        assertTrue(host.current() instanceof SystemMessageActivity);
    }

    @Test
    public void pageLoadedAfterAnEmptyOneShowsItsMessage() throws Exception {
        host.server().route("GET /api/msg_center/msgs?attr=1&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("暂时没有消息"));
        host.server().route("GET /api/msg_center/msgs?attr=1&page=2", page("作品已上架"));
        loadMore();
        // Page two's row shows and the empty placeholder is gone.
        assertTrue(host.screen(), host.screen().contains("tvContent: 作品已上架") && !host.screen().contains("暂时没有消息"));
    }
}
