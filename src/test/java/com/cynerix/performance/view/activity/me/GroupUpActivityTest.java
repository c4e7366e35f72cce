/*
 * Checks the growth screen: member name and counts from two routes served in setUp, plus a growth
 * list whose response each test supplies. The tall screen qualifier leaves room for the list rows,
 * so their text can appear in the screen dump.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;

/** My growth statistics and growth list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GroupUpActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The member info and the statistics are served for both tests; only the list response
        // differs between them.
        host.server().route("GET /api/member/info", "{\"code\":200,\"data\":{\"id\":1,\"nickname\":\"Mei\"}}");
        host.server().route("GET /api/road", "{\"code\":200,\"data\":{\"acts\":4,\"prizes\":2}}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsStatisticsAndGrowthEntries() throws Exception {
        // The query, with its double ampersand and page_size of 10000, must match the screen's
        // request exactly for this route to answer.
        host.server().route("GET /api/road/list?page=1&&page_size=10000", "{\"code\":200,\"data\":{\"data\":["
                + "{\"id\":3,\"created_at\":\"2024-05-06 10:00:00\",\"content\":\"参加展演\"},"
                + "{\"id\":4,\"created_at\":\"2024-05-09 10:00:00\",\"content\":\"获得证书\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), GroupUpActivity.class));
        host.settle(1);
        String screen = host.screen();
        assertTrue(screen.contains("tvName: Mei"));
        assertTrue(screen.contains("tvHuoDong: 4"));
        assertTrue(screen.contains("tvChengJiu: 2"));
        // Entries alternate sides: the first fills the right-hand fields. Its date is the
        // created_at date part, "2024-05-06", and tvDay is that date's day, "06".
        assertTrue(screen.contains("tvDateRight: 2024-05-06\ntvDescRight: 参加展演\ntvDay: 06"));
        // The second entry fills the left-hand fields, with day "09" from "2024-05-09".
        assertTrue(screen.contains("tvDate: 2024-05-09\ntvDesc: 获得证书\ntvDay: 09"));
    }

    @Test
    public void anEmptyListShowsBlankEntries() throws Exception {
        // A 201 code stands for an empty list here.
        host.server().route("GET /api/road/list?page=1&&page_size=10000", "{\"code\":201,\"msg\":\"empty\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), GroupUpActivity.class));
        host.settle(1);
        String screen = host.screen();
        // The statistics still show even though the list came back empty.
        assertTrue(screen.contains("tvHuoDong: 4"));
        // No day field is present, so no entry row was drawn.
        assertTrue(!screen.contains("tvDay"));
    }
}
