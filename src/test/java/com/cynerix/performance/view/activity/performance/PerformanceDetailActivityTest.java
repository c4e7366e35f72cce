/*
 * Exercises the detail screen for race 7 as signed-in user 9 with token t1. Routes for the race,
 * its comment count and its comment list are set before the screen opens. The tests cover the
 * header, posting a like and a collect, commenting, replying, deleting one's own comment, refusing
 * a blank comment, the time shown in the reply dialog, and taps made after the race failed to
 * load. Requests are checked through the server's received list: sent() matches a route plus form
 * fields in any request, and last() returns the final request.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cynerix.performance.R;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** A race's detail, like/collect, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PerformanceDetailActivityTest {
    private final Host host = new Host();
    /**
     * PerformanceSignUpActivityTest reuses RACE for its header. The like test expects likes 10 to
     * show as 11 after a like.
     */
    static final String RACE = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"is_like\":false,\"is_collect\":false,\"is_sign\":false,\"is_auth\":2,"
            + "\"race\":{\"id\":7,\"title\":\"Spring Cup\",\"likes\":10,\"start_at\":\"2024-03-01 00:00:00\",\"end_at\":\"2024-04-01 00:00:00\"},"
            + "\"race_data\":{\"status\":2,\"is_stage\":false,\"current_stage_id\":3,\"race_stage\":[]}}}";
    /**
     * OK's msg is only "ok", so the toasts 点赞成功 and 评论成功 that the tests expect with it are not the
     * server's msg.
     */
    static final String OK = "{\"code\":200,\"msg\":\"ok\"}";
    /**
     * Comment 51 is written by user 9, the same id stored as user_id in setUp, so the menu for it
     * offers 删除.
     */
    static final String COMMENTS = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":51,\"user_id\":9,\"content\":\"Nice race\",\"created_at\":\"2024-03-02 10:00:00\","
            + "\"user\":{\"id\":9,\"nickname\":\"Ann\"},\"comments\":[]}]}}";

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The list route includes its exact query, page=1&page_size=100000, as part of the path it
        // matches.
        host.server().route("GET /api/race/7", RACE)
                .route("GET /api/race/comment/count/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"count\":1}}")
                .route("GET /api/race/comment/list/7?page=1&page_size=100000", COMMENTS);
        // The token and user id are stored before the screen opens, so the first request already
        // carries the token, as checked on the header test's last line.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 9);
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceDetailActivity.class).putExtra("id", 7));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsRaceHeaderCommentsAndSignUpButton() {
        String screen = host.screen();
        assertTrue(screen.contains("tvTitle: Spring Cup"));
        assertTrue(screen.contains("tvSignUp: 立即报名"));
        assertTrue(screen.contains("tvCommentCount: (1)"));
        assertTrue(screen.contains("tvContent: Nice race"));
        // The token goes out with the Bearer prefix, and the first request received already has
        // it.
        assertEquals("Bearer t1", host.server().received().get(0).token);
    }

    @Test
    public void likeAndCollectTheRace() throws Exception {
        host.server().route("POST /api/likes", OK).route("POST /api/collect", "{\"code\":200,\"msg\":\"收藏成功\"}");
        host.step("click llDianZan");
        host.settle(1);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("tvSupportCount: 11"));
        assertTrue(sent("POST /api/likes", "doc_id=7", "attr=race"));
        host.step("click llShouCang");
        host.settle(1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("POST /api/collect", "doc_id=7", "attr=race"));
    }

    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        host.server().route("POST /api/race/comment", OK).route("DELETE /api/race/comment/51", "{\"code\":200,\"msg\":\"删除成功\"}");
        host.step("type etContent Great");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("POST /api/race/comment", "race_id=7", "content=Great"));
        // Tapping the comment row turns the next send into a reply: the body then carries pid=51
        // and to=9, the comment's id and its author's id.
        host.step("click ll");
        // The first tap on tvSend comes from the comment test's earlier step.
        Thread.sleep(1100); // tvSend's NoDoubleClickListener drops a second tap within a second of wall time
        host.step("type etContent Thanks");
        host.step("click tvSend");
        host.settle(1);
        assertTrue(sent("POST /api/race/comment", "pid=51", "content=Thanks", "to=9"));
        // The more button opens a menu whose llComment entry reads 删除 for one's own comment.
        // Tapping it sends the DELETE, and the comment list is then fetched again as the final
        // request.
        host.step("click ivMore");
        assertTrue(host.screen().contains("tvComment: 删除"));
        host.step("click llComment");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("GET /api/race/comment/list/7?page=1&page_size=100000", last().method + " " + last().path);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        int before = host.server().received().size();
        // Content of spaces only is typed, and tvSend is clicked directly with no settle. The
        // request count must not change.
        host.step("type etContent  ");
        host.find("tvSend", 1).performClick();
        assertEquals(before, host.server().received().size());
    }

    @Test
    public void replyDialogShowsTheCommentsOwnTime() throws Exception {
        // Adds a user created_at of 2020-01-01 and a nested reply dated 2024-03-03. The dialog
        // must show the comment's own date, 2024-03-02, rather than either of those.
        host.server().route("GET /api/race/comment/list/7?page=1&page_size=100000", COMMENTS.replace("\"nickname\":\"Ann\"}",
                "\"nickname\":\"Ann\",\"created_at\":\"2020-01-01 00:00:00\"},\"total\":1").replace("\"comments\":[]",
                "\"comments\":[{\"id\":52,\"content\":\"Agreed\",\"created_at\":\"2024-03-03 10:00:00\",\"user\":{\"id\":8,\"nickname\":\"Bo\"}}]"));
        // A second detail screen is opened so that the list body just set is the one it loads.
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceDetailActivity.class).putExtra("id", 7));
        host.settle(1);
        host.step("click tvCount");
        host.settle(1);
        TextView time = ShadowDialog.getLatestDialog().findViewById(R.id.tvUserTime);
        assertEquals("2024-03-02", time.getText().toString());
    }

    @Test
    public void tappingWorksBeforeTheRaceHasLoadedDoesNotCrash() throws Exception {
        // Race 8 answers code 500, so its data never loads before tvCanSai is tapped. The test
        // passes as long as the detail screen is still current afterward.
        host.server().route("GET /api/race/8", "{\"code\":500,\"msg\":\"busy\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceDetailActivity.class).putExtra("id", 8));
        host.settle(1);
        host.step("click tvCanSai");
        host.settle(1);
        assertTrue(host.current() instanceof PerformanceDetailActivity);
    }

    /** Whether a request to that route carried every one of those form fields. */
    private boolean sent(String route, String... fields) {
        // The body is wrapped in '&' on both ends so that each field matches only as a whole pair.
        // For example, "doc_id=7&attr=race" becomes "&doc_id=7&attr=race&", which contains
        // "&attr=race&" but not "&attr=rac&". Fields are compared as raw body text, so encoded
        // characters must be given in encoded form.
        return host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals(route)
                && java.util.Arrays.stream(fields).allMatch(f -> ("&" + r.body + "&").contains("&" + f + "&")));
    }

    private ServerStub.Request last() {
        // Throws if no request has been received, since the index is then -1.
        return host.server().received().get(host.server().received().size() - 1);
    }
}
