/*
 * Tests NewUserMemoryActivity, the archive of another user, 9. setUp answers the member-center
 * request and the open-settings request. The tabs shown depend on the three is_open flags in that
 * second answer. One test checks the header, the set of tabs and the follow request. The other
 * reroutes the flags so only the prize tab is open, then pages through its list with the shared
 * Pages helper.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;
import testutil.Pages;

/** Another user's archive: header, the tabs the user opened, follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewUserMemoryActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // is_follow false is what leaves tvFollow showing the unfollowed label before the tap.
        host.server().route("GET /api/remember/memeber_center/9", "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + "{\"work_num\":3,\"fans\":12,\"is_follow\":false,\"user\":{\"id\":9,\"nickname\":\"Lin\",\"intro\":\"\"}}}");
        host.server().route("GET /api/remember/member/open/9", "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + "{\"is_open_grow_road\":false,\"is_open_race_road\":true,\"is_open_prize\":false}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewUserMemoryActivity.class).putExtra("userId", 9));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsTheUserAndOnlyTheOpenedTabsThenFollows() throws Exception {
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: Lin的记艺空间") && screen.contains("tvWorkCount: 3")
                && screen.contains("tvFensCount: 12") && screen.contains("tvFollow: +关注"));
        // With grow_road and prize closed and race_road open, the works and show tabs appear, and
        // the growth and prize tabs are absent.
        assertTrue(screen, screen.contains("他的作品") && screen.contains("他的展演") && !screen.contains("成长记录") && !screen.contains("他的奖状"));

        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"关注成功\"}");
        host.step("click tvFollow");
        host.settle(1);
        ServerStub.Request follow = host.server().received().get(host.server().received().size() - 1);
        // Method, path and body are joined so that one comparison checks the follow targets user 9
        // through a form field.
        assertEquals("POST /api/follow user_id=9", follow.method + " " + follow.path + " " + follow.body);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("tvFollow: 已关注"));
    }

    @Test
    public void aPrizePageLoadedAfterAnEmptyOneShowsItsPrize() throws Exception {
        // The route is replaced before a new screen is opened, so that screen sees only the prize
        // tab open; page 1 of the prize list is empty and page 2 holds one prize.
        host.server().route("GET /api/remember/member/open/9", "{\"code\":200,\"msg\":\"ok\",\"data\":"
                        + "{\"is_open_grow_road\":false,\"is_open_race_road\":false,\"is_open_prize\":true}}")
                .route("GET /api/remember/v1/prize/prize_list/9?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/remember/v1/prize/prize_list/9?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":4,"
                        + "\"act_title\":\"Spring Cup\",\"act_at\":\"2024-05-01\",\"work_title\":\"Etude\",\"prize_name\":\"金奖\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewUserMemoryActivity.class).putExtra("userId", 9));
        host.settle(1);
        host.step("click 他的奖状");
        host.settle(1);
        // The helper gets the empty first page's placeholder text and the row text expected once
        // page 2 has loaded.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: Spring Cup");
    }
}
