/*
 * Checks that the person-detail screen, opened with an id extra of 2, picks the matching entry out
 * of the list the race-extra endpoint returns and shows that entry's name, description and work
 * title. The route is registered in setUp before the screen opens, so the screen's first request
 * finds an answer.
 */
package com.cynerix.performance.view.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** A featured person of a race (picked from the race's people by id) and their works. */
@RunWith(RobolectricTestRunner.class)
public class RongUserDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Two people are served so the test can tell a lookup by id apart from showing the first
        // or every entry; id 3 is only a decoy.
        host.server().route("GET /api/race/extra/info", "{\"code\":200,\"data\":["
                + "{\"id\":2,\"name\":\"Li\",\"desc\":\"Pianist\",\"works\":[{\"date\":\"2020\",\"work\":\"\",\"title\":\"Sonata prize\"}]},"
                + "{\"id\":3,\"name\":\"Wang\",\"desc\":\"Violinist\",\"works\":[]}]}");
        // as PerformanceDetailActivity's ivImage01..18 open it
        host.open(new Intent(RuntimeEnvironment.getApplication(), RongUserDetailActivity.class).putExtra("id", 2));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsThePersonWithThatIdAndTheirWorks() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvName: Li") && screen.contains("tvContent: Pianist") && screen.contains("tvDesc: Sonata prize"));
        // "Wang" belongs only to id 3, so its absence shows that entry was filtered out rather
        // than listed alongside.
        assertFalse(screen.contains("Wang"));
    }
}
