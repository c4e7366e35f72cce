/*
 * Drives the exhibition detail screen against a stubbed server. One test shows the title and dates
 * and follows the programme link. Another pages past an empty first programme page. A third checks
 * that a refused response is only toasted. Each test registers its own routes before opening the
 * screen with an id extra of 5, because setUp only starts the host.
 */
package com.cynerix.performance.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import testutil.Pages;

/** An exhibition shows its title and dates; its programme opens with the exhibition's id. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsExhibitionAndOpensItsProgramme() throws Exception {
        // The response's own id is 55, unlike the 5 in the intent, so the later exhid assertion
        // can tell which value the screen passes on.
        host.server().route("GET /api/exhibition/5", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":55,\"title\":\"Expo\","
                + "\"start_at_f\":\"5.1\",\"end_at_f\":\"5.9\"}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class).putExtra("id", 5));
        host.settle(1);
        // The time line joins start_at_f and end_at_f with two spaces, a dash and two spaces:
        // "5.1" and "5.9" become "5.1  -  5.9".
        assertTrue(host.screen(), host.screen().contains("tvTitle: Expo\ntvTime: 5.1  -  5.9\n"));

        host.step("click tvShow");
        host.settle(1);
        assertTrue(host.current() instanceof JiangJunListActivity);
        // The programme receives 55 from the loaded exhibition, not the 5 the detail screen was
        // opened with.
        assertEquals(55, host.current().getIntent().getIntExtra("exhid", 0));
    }

    @Test
    public void aProgrammePageLoadedAfterAnEmptyOneShowsItsWork() throws Exception {
        // The programme's first page is empty and its second holds one work, so the placeholder
        // must be replaced once page 2 arrives; the query strings have to match the screen's
        // requests exactly.
        host.server().route("GET /api/exhibition/5", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":55,\"title\":\"Expo\"}}")
                .route("GET /api/exhibition?exhid=55&page=1&page_size=20", "{\"code\":200,\"data\":{\"data\":[],\"active\":{\"id\":55,\"title\":\"Expo\"}}}")
                .route("GET /api/exhibition?exhid=55&page=2&page_size=20", "{\"code\":200,\"data\":{\"data\":[{\"id\":3,\"name\":\"Lin\","
                        + "\"title\":\"Etude\",\"type\":\"image\"}],\"active\":{\"id\":55,\"title\":\"Expo\"}}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class).putExtra("id", 5));
        host.settle(1);
        host.step("click tvShow");
        host.settle(1);
        // The shared helper takes the placeholder text the empty page shows and the line the next
        // page should bring in its place.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: Etude");
    }

    @Test
    public void serverRefusalIsToasted() throws Exception {
        // A code of 400 with msg "gone" stands for a refusal; the msg text is what the toast must
        // carry.
        host.server().route("GET /api/exhibition/5", "{\"code\":400,\"msg\":\"gone\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class).putExtra("id", 5));
        host.settle(1);
        assertEquals("gone", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No title line appears, so a refused response fills in none of the detail fields.
        assertTrue(!host.screen().contains("tvTitle"));
    }
}
