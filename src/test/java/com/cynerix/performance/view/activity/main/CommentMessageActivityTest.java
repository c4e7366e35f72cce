/*
 * Checks the paged list of comment messages. setUp stores a token and routes page 1 with one
 * comment, then opens the screen. The tests call autoLoadMore or autoRefresh on the
 * SmartRefreshLayout rl_refresh and read the rendered screen text. Each later page is routed just
 * before the load that asks for it.
 */
package com.cynerix.performance.view.activity.main;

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

import start.Host;

/** Comment messages, page by page. */
@RunWith(RobolectricTestRunner.class)
public class CommentMessageActivityTest {
    private final Host host = new Host();

    /**
     * Builds a page holding one item, nested as data.data[].data; content is pasted into the JSON
     * unescaped, so callers pass text without quotes.
     */
    private static String page(String content) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"data\":{\"id\":1,\"name\":\"Ann\",\"content\":\"" + content + "\",\"reply_at\":\"2024-05-01 10:00:00\"}}]}}";
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/message/list?type=comment&page=1", page("画得真好"));
        host.open(new Intent(RuntimeEnvironment.getApplication(), CommentMessageActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void loadsTheNextPageBelowTheFirst() throws Exception {
        // The rendered screen is passed as the assertion message, so a failure prints what was
        // actually shown.
        assertTrue(host.screen(), host.screen().contains("tvContent: 画得真好\n"));
        // Page 2 is routed only now, just before load-more asks for page=2.
        host.server().route("GET /api/message/list?type=comment&page=2", page("颜色很美"));
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        // Page 1's comment is still shown, so load-more appends below it rather than replacing it.
        assertTrue(host.screen(), host.screen().contains("tvContent: 画得真好\n"));
        assertTrue(host.screen(), host.screen().contains("tvContent: 颜色很美\n"));
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsComment() throws Exception {
        // Page 1 is re-routed as empty and refreshed, and then page 2 is loaded; its comment must
        // still appear after the empty page.
        host.server().route("GET /api/message/list?type=comment&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoRefresh();
        host.settle(1);
        host.server().route("GET /api/message/list?type=comment&page=2", page("颜色很美"));
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvContent: 颜色很美\n"));
    }
}
