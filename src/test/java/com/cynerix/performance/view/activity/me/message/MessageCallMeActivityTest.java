/*
 * Drives the comment-notification list through a Robolectric host backed by a stub server. setUp
 * opens the message centre, taps rlMe and lands on MessageCallMeActivity with two rows built from
 * ROW. Each test taps a row's tvHuiFu, checks which reply screen opens, types a reply, and then
 * checks the posted form fields, the toast and whether the reply screen closes. The checks read
 * the stub server's received list, so each response route is registered before the step that sends
 * its request. The last test checks that a second page replaces the empty-list placeholder.
 */
package com.cynerix.performance.view.activity.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** Comment notifications from the message centre; reply to a comment on my work or to a reply to my comment. */
@RunWith(RobolectricTestRunner.class)
public class MessageCallMeActivityTest {
    /**
     * Format arguments in order: id, attr, doc_id, from_user_id, content, sender nickname, extra
     * id, extra thumb, extra comment. created_at is fixed, so every row shows the date 2024-05-01.
     */
    private static final String ROW = "{\"id\":%d,\"attr\":%d,\"doc_id\":%d,\"from_user_id\":%d,\"content\":\"%s\",\"created_at\":\"2024-05-01 10:00:00\","
            + "\"from_user\":{\"nickname\":\"%s\"},\"user\":{\"nickname\":\"我\"},\"extra\":{\"id\":\"%s\",\"thumb\":\"%s\",\"comment\":\"%s\"}}";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/msg_center/statistics", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"comment\":2,\"sys\":0}}");
        // Row one is id 61, attr 3, doc_id 50, sender 8, with no extra comment; row two is id 62,
        // attr 1, doc_id 31, sender 9, extra id 40, with an extra comment. Across the tests, rows
        // without an extra comment open OneArticleDetailActivity and rows with one open
        // TwoArticleDetailActivity, while attr 3 posts to the race-works endpoint and attr 1 to
        // the article endpoint.
        host.server().route("GET /api/msg_center/msgs?attr=2&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(ROW, 61, 3, 50, 8, "画得好", "乙", "50", "http://img.example/t.jpg", "") + ","
                + String.format(ROW, 62, 1, 31, 9, "同意", "丙", "40", "", "我的评论") + "]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        host.settle(1);
        // rlMe is the entry from the centre into the comment list, so every test starts on that
        // list.
        host.step("click rlMe");
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Gives the most recent request the stub received; with no requests the index is -1 and get
     * throws.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void repliesToACommentOnMyWork() throws Exception {
        assertTrue(host.current() instanceof MessageCallMeActivity);
        // The row shows the sender's nickname, the comment and only the date part of created_at.
        assertTrue(host.screen(), host.screen().contains("tvName: 乙\ntvContent: 画得好\ntvTime: 2024-05-01\ntvHuiFu: 回复\n"));
        host.step("click tvHuiFu");
        host.settle(1);
        Activity reply = host.current();
        assertTrue(reply instanceof OneArticleDetailActivity);
        // The reply screen repeats the sender, date and content of the row being answered.
        assertTrue(host.screen(), host.screen().contains("tvToUserName: 乙\ntvTime: 2024-05-01\ntvContent: 画得好\n"));
        host.server().route("POST /api/race/works/comment", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("type etContent 谢谢");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("/api/race/works/comment", last().path);
        // Traced from row one: sign_id 50 comes from doc_id or extra id (both are 50), pid 61 from
        // the row id, and to 8 from from_user_id; the content is form-encoded as UTF-8.
        for (String field : new String[]{"sign_id=50", "pid=61", "to=8", "content=" + java.net.URLEncoder.encode("谢谢", "UTF-8")}) {
            assertTrue(last().body, last().body.contains(field));
        }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful reply finishes the reply screen.
        assertTrue(reply.isFinishing());
    }

    @Test
    public void repliesToAReplyToMyArticleComment() throws Exception {
        ((RecyclerView) host.current().findViewById(R.id.recyclerView)).scrollToPosition(1);
        // The scroll to position 1 brings the second row on screen before its views are looked up.
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvName: 丙\ntvContent: 同意\n"));
        // the second row's reply button
        View name = host.find("tvName", 1);
        // Index 1 is tried first and index 2 if its text is not 丙, so the tap reaches the 丙 row
        // whichever of the two holds it; the reply button is then found inside that row.
        if (!"丙".contentEquals(((TextView) name).getText())) {
            name = host.find("tvName", 2);
        }
        ((View) name.getParent()).findViewById(R.id.tvHuiFu).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof TwoArticleDetailActivity);
        // An empty send is refused with a toast, before any comment route is registered.
        host.step("click tvSend");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        host.server().route("POST /api/article/comment", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("type etContent 好的");
        // The sleep keeps the second tap from being ignored.
        Thread.sleep(1000); // the send button takes one tap a second
        host.step("click tvSend");
        host.settle(1);
        assertEquals("/api/article/comment", last().path);
        // Traced from row two: article_id 40 comes from extra id, pid 31 from doc_id rather than
        // the row id 62, and to 9 from from_user_id.
        for (String field : new String[]{"article_id=40", "pid=31", "to=9"}) {
            assertTrue(last().body, last().body.contains(field));
        }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesToAReplyToMyWorkComment() throws Exception {
        // One attr 3 row with an extra comment: id 63, doc_id 33, sender 9, extra id 50. It
        // replaces the setUp page-one route, and the list is reopened directly to load it.
        host.server().route("GET /api/msg_center/msgs?attr=2&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(ROW, 63, 3, 33, 9, "同意", "丙", "50", "", "我的评论") + "]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MessageCallMeActivity.class));
        host.settle(1);
        host.step("click tvHuiFu");
        host.settle(1);
        Activity reply = host.current();
        assertTrue(reply instanceof TwoArticleDetailActivity);
        host.server().route("POST /api/race/works/comment", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("type etContent 好的");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("/api/race/works/comment", last().path);
        // Here pid is doc_id 33, not row id 63, and sign_id 50 is the extra id.
        assertTrue(last().body, last().body.contains("sign_id=50") && last().body.contains("pid=33"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The input is cleared after a successful send.
        assertEquals("", ((TextView) reply.findViewById(R.id.etContent)).getText().toString());
        assertTrue(reply.isFinishing());
    }

    @Test
    public void messagePageLoadedAfterAnEmptyOneShowsItsMessage() throws Exception {
        // Page one is empty, so the placeholder shows; page two holds one row.
        host.server().route("GET /api/msg_center/msgs?attr=2&page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        host.server().route("GET /api/msg_center/msgs?attr=2&page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + String.format(ROW, 63, 3, 51, 8, "配色好", "乙", "51", "http://img.example/t.jpg", "") + "]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MessageCallMeActivity.class));
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("暂时没有消息"));
        ((SmartRefreshLayout) host.current().findViewById(R.id.rl_refresh)).autoLoadMore();
        // The load-more asks for page two; the check after it proves the placeholder is removed
        // once rows arrive.
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvContent: 配色好") && !host.screen().contains("暂时没有消息"));
    }
}
