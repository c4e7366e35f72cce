/*
 * Tests open WorksDetailActivity for entry 60 in race 7 with a token stored. Routes supply the
 * work, its comment count, an empty comment list and the race title. One test checks what is
 * shown; the other likes, follows and comments, checking each request and the screen update that
 * follows.
 */
package com.cynerix.performance.view.activity.me;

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

/** View an entered work; like, follow its author, comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class WorksDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // route returns the stub, so routes chain. The work has user_id 9 and 3 likes; the comment
        // list replies with code 201 rather than 200.
        host.server().route("GET /api/race/works/60", "{\"code\":200,\"data\":{\"user_id\":9,\"likes\":3,\"is_follow\":false,"
                        + "\"user\":{\"nickname\":\"Bo\"},\"sign_items\":[],\"works\":[{\"id\":70,\"works\":{\"work_attr\":1,\"title\":\"Sunset\",\"description\":\"Oil\"}}]}}")
                .route("GET /api/race/works/comment/count/60", "{\"code\":200,\"data\":{\"count\":0}}")
                .route("GET /api/race/works/comment/list/60", "{\"code\":201,\"msg\":\"none\"}")
                .route("GET /api/race/7", "{\"code\":200,\"data\":{\"race\":{\"title\":\"Spring Cup\"},\"race_data\":{\"race_stage\":[]}}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The id extra 60 selects the works and comment routes, and race_id 7 selects the race
        // route that supplies the title.
        host.open(new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("id", 60).putExtra("race_id", 7));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsTheWorkAndItsRace() {
        String screen = host.screen();
        assertTrue(screen.contains("tvTitle: Spring Cup"));
        assertTrue(screen.contains("tvName: Bo"));
        assertTrue(screen.contains("tvWorkTitle: Sunset"));
        // A comment count of 0 is shown in brackets.
        assertTrue(screen.contains("tvCount: (0)"));
    }

    @Test
    public void likeFollowAndComment() throws Exception {
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"ok\"}")
                .route("POST /api/follow", "{\"code\":200,\"msg\":\"关注成功\"}")
                .route("POST /api/race/works/comment", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click llDianZan");
        host.settle(1);
        // The like raises the shown count from the loaded 3 to 4 without reloading.
        assertTrue(host.screen().contains("tvXing:  x 4"));
        // last() here is the like request, tagged as a race work.
        assertTrue(last().body.contains("attr=race_work"));
        host.step("click tvFollow");
        host.settle(1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("tvFollow: 已关注"));
        // The follow request carries the work owner's id, 9, from the loaded work.
        assertEquals("user_id=9", last().body);
        host.step("type etContent Lovely");
        host.step("click tvSend");
        host.settle(1);
        // The toast is the app's own success text, not the server's msg "ok".
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // sign_id carries the work's id extra, 60, alongside the typed comment.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/race/works/comment")
                && r.body.contains("sign_id=60") && r.body.contains("content=Lovely")));
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }
}
