/*
 * Opens MoreArtistActivity with a token stored and user_id 9 stored, over a first page of two
 * artists whose users are 8 and 9. Tapping an artist's tvHome opens NewUserMemoryActivity with
 * that user's id. When the artist's user is the stored user_id, it opens NewMyMemoryActivity
 * instead. The last test routes page 1 as empty and page 2 with one artist, refreshes, and hands
 * the paging check to Pages.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import testutil.Pages;

/** More artists; an artist's home opens the user's (or my own) growth archive. */
@RunWith(RobolectricTestRunner.class)
public class MoreArtistActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // user_id 9 equals the second artist's user_id, which is what sends that row to the
        // own-archive screen.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 9);
        host.server().route("GET /api/screen/artist/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":1,\"user_id\":8,\"user\":{\"id\":8,\"nickname\":\"画家甲\",\"intro\":\"山水画\"}},"
                + "{\"id\":2,\"user_id\":9,\"user\":{\"id\":9,\"nickname\":\"我\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MoreArtistActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void listsArtistsAndOpensAnArtistsArchive() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvName: 画家甲\ntvHome: 主页\ntvDesc: 山水画\ntvName: 我"));
        // With no index, the first tvHome is clicked: the artist whose user_id is 8.
        host.step("click tvHome");
        host.settle(1);
        assertTrue(host.current() instanceof NewUserMemoryActivity);
        // The extra carries the artist's user_id 8, not the list entry id 1.
        assertEquals(8, host.current().getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void myOwnEntryOpensMyArchive() throws Exception {
        // The ":2" suffix picks the second tvHome, the row whose user_id 9 matches the stored one.
        host.step("click tvHome:2");
        host.settle(1);
        assertTrue(host.current() instanceof NewMyMemoryActivity);
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsArtist() throws Exception {
        // Page 1 is routed again as an empty page before the refresh, so the refresh shows the
        // empty state first.
        host.server().route("GET /api/screen/artist/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/screen/artist/list?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                        + "{\"id\":3,\"user_id\":7,\"user\":{\"id\":7,\"nickname\":\"画家乙\"}}]}}");
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoRefresh();
        host.settle(1);
        // The helper gets the empty-state text and the row expected from page 2, the one artist
        // with user_id 7.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvName: 画家乙");
    }
}
