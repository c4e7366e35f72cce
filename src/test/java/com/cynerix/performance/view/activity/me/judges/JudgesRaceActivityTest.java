/*
 * Tests walk the expert-judging screens: race list, group, works of the group, then one work's
 * detail with score and review. setUp routes every step of that chain and stores a token, and each
 * test opens its own starting screen. The ids link the steps: race 7 and stage 3 lead to group 4,
 * whose work has sign 30. Sign 30's detail and judging post complete the chain.
 */
package com.cynerix.performance.view.activity.me.judges;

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

/** An expert judges works: race -> group -> works -> score and review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class JudgesRaceActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The group route keeps the doubled && exactly as the app builds the query, since routes
        // match literally. Work 30 has two items with work_attr 1 and 2 and a stored score of 8.5.
        host.server().route("GET /api/race/judges/race?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":1,\"race_id\":7,\"stage_id\":3,"
                        + "\"created_at\":\"2024-05-01 10:00:00\",\"race\":{\"id\":7,\"title\":\"Spring Cup\"},\"stage\":{\"name\":\"初赛\"}}]}}")
                .route("GET /api/race/judges/group?race_id=7&&stage_id=3&&page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":2,\"left\":1,"
                        + "\"race\":{\"id\":7},\"group\":{\"id\":4,\"name\":\"少儿组\"},\"major\":{\"id\":8,\"name\":\"钢琴\"}}]}}")
                .route("GET /api/race/judges/works/4?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":9,\"sign_id\":30,\"is_scored\":false,"
                        + "\"sign\":{\"id\":30,\"work\":{\"id\":5,\"works\":{\"title\":\"Sonata\"}}}}]}}")
                .route("GET /api/race/judges/work/30", "{\"code\":200,\"data\":{\"id\":30,\"order_sn\":\"S001\",\"score\":8.5,"
                        + "\"major\":{\"name\":\"钢琴\"},\"group\":{\"name\":\"少儿组\"},\"works\":["
                        + "{\"id\":1,\"work\":{\"work_attr\":1,\"title\":\"Sonata\",\"description\":\"op. 1\",\"content\":\"http://media.example/a.jpg\"}},"
                        + "{\"id\":2,\"work\":{\"work_attr\":2,\"title\":\"Live\",\"description\":\"\",\"content\":\"http://media.example/v.mp4\"}}]}}")
                .route("POST /api/race/judges/judges/30", "{\"code\":200,\"msg\":\"评审成功\"}");
        // No screen is opened here, so each test can start at a different activity.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void scoreAWorkFromRaceToGroupToWorks() throws Exception {
        // as MeFragment's rlZhuanJia opens it
        host.open(new Intent(RuntimeEnvironment.getApplication(), JudgesRaceActivity.class));
        host.settle(1);
        // Passing the screen as the message prints it on failure; the stage name comes from the
        // race entry's stage.
        assertTrue(host.screen(), host.screen().contains("tvTitle: Spring Cup") && host.screen().contains("阶段：初赛"));
        host.step("click tvGroup");
        host.settle(1);
        // The group's left value of 1 is shown as the count of works still unscored.
        assertTrue(host.screen(), host.screen().contains("tvGroup: 少儿组") && host.screen().contains("未评分作品：1"));
        host.step("click tvGoWork");
        host.settle(1);
        // is_scored false makes the work's button show the label for starting to score.
        assertTrue(host.screen(), host.screen().contains("tvTitle: Sonata") && host.screen().contains("tvPingfen: 开始评分"));
        host.step("click tvPingfen");
        host.settle(1);
        assertTrue(host.current() instanceof JudgesWorksDetailActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("参赛编号：S001") && screen.contains("tvTitle: Sonata") && screen.contains("tvTitle: Live"));
        host.step("type etScore 9");
        host.step("type etDianpin Good");
        host.step("click tvSubmit");
        host.settle(1);
        // The judging post is the newest request; its body holds only the score and review typed.
        ServerStub.Request post = host.server().received().get(host.server().received().size() - 1);
        assertEquals("score=9&review=Good", post.body);
        assertEquals("评审成功", ShadowToast.getTextOfLatestToast());
        // After a successful review the detail closes, back to the works list.
        assertTrue(host.current() instanceof JudgesWorksActivity);
    }

    @Test
    public void racePageLoadedAfterAnEmptyOneShowsItsRace() throws Exception {
        // Re-routing page 1 as an empty list makes the first load show the placeholder; the race
        // only arrives on page 2.
        host.server().route("GET /api/race/judges/race?page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/race/judges/race?page=2", "{\"code\":200,\"data\":{\"data\":[{\"id\":1,\"race_id\":7,\"stage_id\":3,"
                        + "\"created_at\":\"2024-05-01 10:00:00\",\"race\":{\"id\":7,\"title\":\"Spring Cup\"},\"stage\":{\"name\":\"初赛\"}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), JudgesRaceActivity.class));
        host.settle(1);
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: Spring Cup");
    }

    @Test
    public void scoredWorkShowsEarlierScoreAndNeedsBothFields() throws Exception {
        // Opened directly with extras, as for an already-scored work with an earlier review.
        host.open(new Intent(RuntimeEnvironment.getApplication(), JudgesWorksDetailActivity.class)
                .putExtra("sign_id", 30).putExtra("review", "Fine").putExtra("is_scored", true));
        host.settle(1);
        // The stored 8.5 is shown with two decimals as 8.50, and the review comes from the extra.
        assertTrue(host.screen(), host.screen().contains("etScore: 8.50") && host.screen().contains("etDianpin: Fine"));
        host.step("type etDianpin  ");
        host.step("click tvSubmit");
        // With a score present and a blank review, the review check fails.
        assertEquals("请您进行点评", ShadowToast.getTextOfLatestToast());
        host.step("type etScore ");
        // Waits over a second so the repeated tvSubmit click is not dropped as a double click.
        Thread.sleep(1100);
        host.step("click tvSubmit");
        // Both fields are now blank, yet the score toast shows, so the score is checked before the
        // review.
        assertEquals("请您进行打分", ShadowToast.getTextOfLatestToast());
    }
}
