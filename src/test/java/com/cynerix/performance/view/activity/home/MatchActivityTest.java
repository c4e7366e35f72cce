/*
 * Opens MatchActivity with routes for one major, id 5, whose first list page is empty and whose
 * second page holds one match. The check is handed to the shared Pages helper, which expects the
 * empty-list placeholder to give way to the match title once the next page loads.
 */
package com.cynerix.performance.view.activity.home;

import android.content.Intent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;
import testutil.Pages;

/** Browse matches by major. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MatchActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        host.server().route("GET /api/active/majors", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"钢琴\"}]}")
                .route("GET /api/active/list?page=1&page_size=10&major_id=5", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/active/list?page=2&page_size=10&major_id=5", "{\"code\":200,\"data\":{\"data\":[{\"id\":3,"
                        + "\"title\":\"Spring Cup\",\"start_time\":\"2024-05-01\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class));
        // Settling before the test body means the empty first page and its placeholder are on
        // screen before the helper asks for page 2.
        host.settle(2);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsMatch() throws Exception {
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: Spring Cup");
    }
}
