/*
 * Tests MemoryWorkDetailActivity, opened with work id 11. setUp routes the following: the work,
 * its comment count and comment list, an empty ads answer, a device-binding answer of false, and
 * answers for like, collect, follow and posting a comment. Each test therefore starts on the
 * loaded detail. The tests read the screen dump and the stub server's received list. They check
 * the shown fields, the request each button sends, a comment post followed by a second count
 * request, the refusal of an empty comment, and the extras passed on to ConfirmOrderActivity.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** A memory work: details, comments, like, collect, follow, comment, buy. */
@RunWith(RobolectricTestRunner.class)
public class MemoryWorkDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // user_id 8 is the author followed below, and likes 3 becomes 4 after a like. price 12.5,
        // goods_type 2 and goods_id 66 feed the price lines, the 【虚拟作品】 label and the order
        // screen.
        host.server().route("GET /api/remember/v1/art_work/11", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":11,\"user_id\":8,"
                + "\"title\":\"Spring\",\"desc\":\"Oil on wood\",\"work_type\":1,\"content\":\"[]\",\"created_at\":\"2023-04-05 10:00:00\","
                + "\"likes\":3,\"is_sale\":true,\"price\":12.5,\"goods_type\":2,\"goods_id\":66,\"user\":{\"id\":8,\"nickname\":\"Amy\"}}}");
        host.server().route("GET /api/remember/art_work/comment/count/11", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"count\":1}}");
        // One comment by Bob, with no nested replies.
        host.server().route("GET /api/remember/art_work/comment/list/11?page=1&&page_size=10000", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":5,\"content\":\"Lovely\",\"created_at\":\"2023-04-06 10:00:00\",\"comments\":[],\"user\":{\"id\":9,\"nickname\":\"Bob\"}}]}}");
        host.server().route("GET /api/ads?attr=5&doc_id=11", "{\"code\":201,\"msg\":\"none\"}");
        host.server().route("GET /api/screen/device/isbinding", "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"liked\"}");
        host.server().route("POST /api/collect", "{\"code\":200,\"msg\":\"collected\"}");
        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"followed\"}");
        host.server().route("POST /api/remember/art_work/comment", "{\"code\":200,\"msg\":\"ok\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MemoryWorkDetailActivity.class).putExtra("id", 11));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * The final request the stub received; with no requests get throws.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    /**
     * Each click is followed by one settle before anything is checked.
     */
    private void clickAndSettle(String id) throws Exception {
        host.step("click " + id);
        host.settle(1);
    }

    @Test
    public void showsTheWorkAndLikesCollectsAndFollowsIt() throws Exception {
        String screen = host.screen();
        // Only the date part of created_at shows; the price appears as ￥12.50 and the count from
        // the count route as (1).
        assertTrue(screen, screen.contains("tvName: Amy\ntvTime: 2023-04-05\ntvFollow: +关注\ntvTitle: Spring\ntvDesc: Oil on wood\ntvMoney1: ￥12.50\ntvCommentCount: (1)"));
        assertTrue(screen, screen.contains("tvType: 【虚拟作品】\ntvMoney: ￥12.50"));
        // the user scrolls down to the comments
        View comments = host.current().findViewById(com.cynerix.performance.R.id.rvComment);
        ((View) comments.getParent().getParent()).scrollTo(0, comments.getTop());
        host.settle(1);
        // The view two levels above rvComment is scrolled to the list's top, so the comment rows
        // enter the screen dump.
        assertTrue(host.screen().contains("tvUserName: Bob\ntvUserTime: 2023-04-06\nivMore: [image]\nAppCompatTextView: 更多\ntvContent: Lovely"));

        clickAndSettle("llDianZan");
        // Like and collect both post attr art_work with work id 11.
        assertEquals("POST /api/likes attr=art_work&doc_id=11", last().method + " " + last().path + " " + last().body);
        assertTrue(host.screen().contains("tvSupportCount: 4"));
        clickAndSettle("llShouCang");
        assertEquals("POST /api/collect attr=art_work&doc_id=11", last().method + " " + last().path + " " + last().body);
        // The collect response's msg is shown as a toast.
        assertEquals("collected", ShadowToast.getTextOfLatestToast());
        clickAndSettle("tvFollow");
        // Follow posts the author's user_id 8, and the button turns to 已关注.
        assertEquals("POST /api/follow user_id=8", last().method + " " + last().path + " " + last().body);
        assertTrue(host.screen().contains("tvFollow: 已关注"));
    }

    @Test
    public void sendsACommentAndReloadsTheComments() throws Exception {
        host.step("type etContent Nice colours");
        clickAndSettle("tvSend");
        // Takes the first POST received, which is the comment since nothing else was posted.
        ServerStub.Request post = host.server().received().stream().filter(r -> r.method.equals("POST")).findFirst().get();
        assertEquals("/api/remember/art_work/comment", post.path);
        // The space is encoded as %20 in the form body.
        assertEquals("art_work_id=11&content=Nice%20colours", post.body);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // the comments and their count are asked for again
        assertEquals(2, host.server().received().stream().filter(r -> r.path.equals("/api/remember/art_work/comment/count/11")).count());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        // Counted before the tap; an empty comment must leave it unchanged.
        int sent = host.server().received().size();
        clickAndSettle("tvSend");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, host.server().received().size());
    }

    @Test
    public void buyOpensTheOrderWithTheGoods() throws Exception {
        clickAndSettle("tvPay");
        assertTrue(host.current() instanceof ConfirmOrderActivity);
        Intent intent = host.current().getIntent();
        // id carries goods_id 66, not the work id 11.
        assertEquals(66, intent.getIntExtra("id", 0));
        assertEquals("Spring", intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("goods_type", 0));
    }
}
