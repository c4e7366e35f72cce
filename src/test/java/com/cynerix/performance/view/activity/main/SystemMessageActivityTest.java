/*
 * Opens the message list with a stored token and one served message, then checks that a failed
 * load-more keeps that message on screen. setUp stores the token and registers the route before
 * opening, so the first page is in place when the test starts.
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

/** Activity messages, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The token is stored before the screen opens, since the list is fetched as soon as it
        // appears.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // One message nests its content inside a data object, next to created_time and the
        // activity's id and title.
        host.server().route("GET /api/message/list", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"created_time\":\"05-01\","
                + "\"data\":{\"active_id\":3,\"active_title\":\"春季赛\",\"content\":\"报名已通过\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void aNextPageThatCannotBeFetchedKeepsTheMessagesShown() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvContent: 报名已通过\n"));
        // With the server stopped, the next-page request cannot be answered, which makes the
        // load-more below fail.
        host.server().stop();
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        host.settle(1);
        // The message from page 1 is still listed, so a failed page neither clears nor replaces
        // what was already shown.
        assertTrue(host.screen(), host.screen().contains("tvContent: 报名已通过\n"));
    }
}
