/*
 * Drives the race calendar screen against canned responses: the calendar endpoint marks days 3 and
 * 15, and the list endpoint returns one race, Race A with id 31. Each test reads the decoded query
 * of the last list request to learn which filter and date the screen asked for, then checks the
 * month label, the day dots and the listed races. Tapping a day switches the query to that day,
 * tapping a listed race opens its detail screen with the race id, and the left arrow moves back
 * one month.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.time.LocalDate;

import server.ServerStub;
import start.Host;

/** The race calendar marks the days with races, lists the month's races and a picked day's races. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PerformanceCalendarActivityTest {
    /**
     * Begun in setUp and ended in tearDown around every test.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Day 15 is a race day and day 14 is not, which is what the two dot checks in the first
        // test compare.
        host.server().route("GET /api/race/calendar/app_calendar", "{\"code\":200,\"msg\":\"ok\",\"data\":[3,15]}");
        host.server().route("GET /api/race/calendar/app_list", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":31,\"title\":\"Race A\",\"likes\":4,\"organization\":{\"id\":1}}]}}");
        // Both routes are registered before the screen opens, so its first requests find them.
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceCalendarActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Walks the tvDay cells from the first onward until one's text equals the day number, and
     * returns that cell's parent, which also holds the tvDian dot. The loop has no bound, so it
     * relies on the day being on screen.
     */
    private View day(int day) {
        for (int n = 1; ; n++) {
            TextView cell = (TextView) host.find("tvDay", n);
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return (View) cell.getParent();
            }
        }
    }

    /**
     * Keeps the path of the last app_list request received, drops everything up to and including
     * the '?', and URL-decodes the rest. For example,
     * "...?attr=2&date=2024-03-15%2000%3A00%3A00&page=1" gives "attr=2&date=2024-03-15
     * 00:00:00&page=1". If no list request was received, path stays null and the substring call
     * throws.
     */
    private String lastList() throws Exception {
        String path = null;
        for (ServerStub.Request r : host.server().received()) {
            if (r.path.startsWith("/api/race/calendar/app_list")) {
                path = r.path;
            }
        }
        return URLDecoder.decode(path.substring(path.indexOf('?') + 1), "UTF-8");
    }

    @Test
    public void monthShowsRaceDaysAndRacesAndADayOpensItsRaces() throws Exception {
        // The month query is attr=1, dated the first of the current month at midnight; a day query
        // is attr=2 with the picked day.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals("attr=1&date=" + first + " 00:00:00&page=1", lastList());
        assertTrue(host.screen(), host.screen().contains("tvTopDate: " + first.getYear() + "/" + first.getMonthValue() + "\n"));
        assertEquals(View.VISIBLE, day(15).findViewById(com.cynerix.performance.R.id.tvDian).getVisibility());
        assertEquals(View.GONE, day(14).findViewById(com.cynerix.performance.R.id.tvDian).getVisibility());
        assertTrue(host.screen(), host.screen().contains("tvTitle: Race A\n"));

        day(15).performClick();
        host.settle(1);
        assertEquals("attr=2&date=" + first.withDayOfMonth(15) + " 00:00:00&page=1", lastList());

        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof PerformanceDetailActivity);
        assertEquals(31, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void arrowsMoveTheMonth() throws Exception {
        host.step("click ivLeft");
        host.settle(1);
        // Subtracting a month from the first of a month also crosses years, so January 1, 2025
        // gives December 1, 2024 and the label 2024/12.
        LocalDate previous = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        assertEquals("attr=1&date=" + previous + " 00:00:00&page=1", lastList());
        assertTrue(host.screen(), host.screen().contains("tvTopDate: " + previous.getYear() + "/" + previous.getMonthValue() + "\n"));
    }
}
