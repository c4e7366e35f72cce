/*
 * Walks the my-races flow under a tall screen configuration: the race list, the entries of one
 * race, and the entry detail, all backed by stubbed routes. setUp routes page 1 of my races and of
 * race 7's entries, then opens the list. Two tests open the detail directly with id 30. One checks
 * what the detail shows as the entry status changes; the other checks what happens when the user
 * leaves while Net holds back the entry request. Net.release also runs in tearDown, so a hold is
 * lifted even when a test fails before its own release.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;
import testutil.Net;
import testutil.Pages;

/** My races -> my entries in one race -> one entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyRaceListActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // total feeds the show count, and the row id 7 is why the entries route is races/7. route
        // returns the stub, which allows the chained call.
        host.server().route("GET /api/race/my/races?page=1", "{\"code\":200,\"data\":{\"total\":1,\"data\":[{\"id\":7,\"title\":\"Spring Cup\"}]}}")
                .route("GET /api/race/my/races/7?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":30,\"race\":{\"title\":\"Spring Cup\",\"race_data\":{\"status\":2,\"is_stage\":false}},"
                        + "\"stage\":{\"name\":\"初赛\"},\"major\":{\"name\":\"钢琴\"},\"group\":{\"name\":\"少儿组\"}}]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceListActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        Net.release();
        host.end();
    }

    @Test
    public void fromMyRacesToOneEntry() throws Exception {
        assertTrue(host.screen().contains("tvShowCount: 展演数：1"));
        assertTrue(host.screen().contains("Spring Cup"));
        ((RecyclerView) host.find("recyclerView", 1)).getChildAt(0).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof MyRaceGroupActivity);
        assertTrue(host.screen(), host.screen().contains("钢琴"));
        host.step("click tvDetail");
        host.settle(1);
        assertTrue(host.current() instanceof MyRaceDetailActivity);
        assertEquals(30, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void racePageLoadedAfterAnEmptyOneShowsItsRace() throws Exception {
        // total 0 with no rows on page 1 gives the placeholder that page 2's Autumn Cup must
        // replace.
        host.server().route("GET /api/race/my/races?page=1", "{\"code\":200,\"data\":{\"total\":0,\"data\":[]}}")
                .route("GET /api/race/my/races?page=2", "{\"code\":200,\"data\":{\"total\":1,\"data\":[{\"id\":8,\"title\":\"Autumn Cup\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceListActivity.class));
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂无赛事", "Autumn Cup");
    }

    @Test
    public void entryWaitingForMailAfterPayShowsItsWorksAndNoPayButton() throws Exception {
        // The %d is the entry status. With 1 the screen shows the pay button and no works section;
        // with 5 it shows the waiting state and the works, without the pay button, as the two
        // assertions require.
        String entry = "{\"code\":200,\"data\":{\"id\":30,\"race_id\":7,\"status\":%d,\"race\":{\"id\":7,\"title\":\"Spring Cup\",\"race_data\":{\"status\":2}},"
                + "\"major\":{\"name\":\"钢琴\"},\"group\":{\"name\":\"少儿组\"},\"sign_items\":[],\"team_items\":[],\"works\":[]}}";
        host.server().route("GET /api/race/my/info/30", String.format(entry, 1));
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceDetailActivity.class).putExtra("id", 30));
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("立即支付") && !host.screen().contains("我的作品"));
        // paid and works sent in: the entry now waits for mailing, and the screen reloads on return
        host.server().route("GET /api/race/my/info/30", String.format(entry, 5));
        // The route already answers status 5 before the screen is left, so the returned screen can
        // only show it by requesting the entry again.
        host.step("click tvInfo");
        host.settle(1);
        host.step("back");
        host.settle(1);

        assertTrue(host.screen(), host.screen().contains("待邮寄") && host.screen().contains("我的作品") && !host.screen().contains("立即支付"));
    }

    @Test
    public void tappingUploadAndLeavingBeforeTheEntryArrives() throws Exception {
        host.server().route("GET /api/race/my/info/30", "{\"code\":200,\"data\":{\"id\":30,\"race_id\":7,\"status\":2,\"race\":{\"id\":7,\"title\":\"Spring Cup\","
                + "\"race_data\":{\"status\":2}},\"major\":{\"name\":\"钢琴\"},\"group\":{\"name\":\"少儿组\"},\"works\":[]}}");
        // Holds the entry response, so the tap below happens while the entry is still unknown.
        Net.hold("/api/race/my/info/30");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceDetailActivity.class).putExtra("id", 30));
        host.settle(1);
        host.step("click tvGoWork");
        host.settle(1);
        // Tapping upload with no entry loaded must leave the detail screen in place.
        assertTrue(host.current() instanceof MyRaceDetailActivity);
        host.step("back");
        host.settle(1);
        // Released only after backing out, so the late response arrives after the detail is gone,
        // and the list must still be the current screen.
        Net.release();
        host.settle(1);

        assertTrue(host.current() instanceof MyRaceListActivity);
    }
}
