/*
 * Covers InfoDetailActivity for article 7. setUp routes the article, its comment count, one ad
 * linking to article 8, and a comment list whose only comment, id 40, is by user 9 and has one
 * reply. It then stores a token and user_id 9. Tests open the screen through open(), act through
 * Host steps and read the form bodies the server received. post registers a "done" reply for a
 * route, performs one step and settles.
 */
package com.cynerix.performance.view.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ServerStub;
import start.Host;

/** Read an article; like, collect, follow; comment, reply, delete; share it to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InfoDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The article's user_id 5 is what the follow request later sends.
        host.server().route("GET /api/article/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"user_id\":5,\"title\":\"Art T\",\"likes\":3,"
                + "\"organization\":{\"id\":5,\"name\":\"Org N\"}}}");
        host.server().route("GET /api/article/comment/count/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"count\":2}}");
        host.server().route("GET /api/ads", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1,\"title\":\"Ad A\",\"link_attr\":1,\"link_doc_id\":8}]}");
        host.server().route("GET /api/article/comment/list/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":40,\"user_id\":9,\"content\":\"C one\","
                + "\"total\":1,\"user\":{\"id\":9,\"nickname\":\"Me\"},\"comments\":[{\"id\":41,\"content\":\"R one\",\"user\":{\"id\":6,\"nickname\":\"Bob\"}}]}]}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // User 9 is the author of comment 40 and the to value in the reply body.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 9);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void open() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 7));
        host.settle(1);
    }

    /**
     * Returns the most recent request; with none received, get(-1) throws.
     */
    private ServerStub.Request last() {
        List<ServerStub.Request> received = host.server().received();
        return received.get(received.size() - 1);
    }

    private void post(String step, String path) throws Exception {
        // The route is registered before the step because the request fires during that step.
        host.server().route(path, "{\"code\":200,\"msg\":\"done\"}");
        host.step(step);
        host.settle(1);
    }

    @Test
    public void showsArticleCommentsAndAdThatOpensArticle() throws Exception {
        open();
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: Art T\n") && screen.contains("tvUserName: Org N\n")
                && screen.contains("tvCommentCount: (2)\n") && screen.contains("tvContent: C one\n")
                && screen.contains("tvComment: Bob:R one\n") && screen.contains("tvTitle: Ad A\n"));

        ((View) host.find("ivImage", 1).getParent()).performClick();
        host.settle(1);
        assertEquals(8, host.current().getIntent().getIntExtra("id", 0));
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/article/8")));
    }

    @Test
    public void likeCollectAndFollowFlipWhatTheUserSees() throws Exception {
        open();
        post("click llDianZan", "POST /api/likes");
        assertEquals("attr=article&doc_id=7", last().body);
        // The routed like count of 3 goes to 4 after a successful like.
        assertTrue(host.screen().contains("tvGoodsCount: 4\n"));
        post("click rlShouCang", "POST /api/collect");
        assertEquals("attr=article&doc_id=7", last().body);
        post("click tvFollow", "POST /api/follow");
        assertEquals("user_id=5", last().body);
        assertTrue(host.screen().contains("tvFollow: 已关注\n"));
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeWithoutTokenOpensLogin() throws Exception {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "");
        open();
        host.step("click rlDianZan");
        host.settle(1);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void commentThenReplyToAComment() throws Exception {
        open();
        host.step("click tvSend");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        host.step("type etContent hello");
        // Waits out NoDoubleClickListener's minimum interval so this tvSend click is not dropped
        // as a double click after the first one.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        post("click tvSend", "POST /api/article/comment");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Takes the first POST, since the reply later in this test adds another.
        assertEquals("article_id=7&content=hello", host.server().received().stream()
                .filter(r -> r.method.equals("POST")).findFirst().get().body);

        host.step("click ll");
        host.step("type etContent re");
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("click tvSend");
        host.settle(1);
        // pid 40 and to 9 come from the comment that was tapped.
        assertTrue(host.server().received().stream().anyMatch(r -> "article_id=7&pid=40&to=9&content=re".equals(r.body)));
    }

    @Test
    public void theEditBarCommentsOnTheArticleAfterAReplyWasStarted() throws Exception {
        open();
        host.step("click ll");
        // Tapping llEdit after starting a reply returns to commenting on the article, so the body
        // carries neither pid nor to.
        host.step("click llEdit");
        host.step("type etContent again");
        post("click tvSend", "POST /api/article/comment");
        assertEquals("article_id=7&content=again", host.server().received().stream()
                .filter(r -> r.method.equals("POST")).findFirst().get().body);
    }

    @Test
    public void deleteOwnCommentFromItsPopup() throws Exception {
        open();
        host.step("click ivMore");
        assertTrue(host.screen().startsWith("[popup]\ntvComment: 删除\n"));
        post("click llComment", "DELETE /api/article/comment/40");
        assertTrue(host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals("DELETE /api/article/comment/40")));
        // After a delete the list is fetched again with page 1 and page_size 10000, and the path
        // keeps its double ampersand.
        assertEquals("GET /api/article/comment/list/7?page=1&&page_size=10000", last().method + " " + last().path);
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyCountOpensTheThread() throws Exception {
        host.server().route("GET /api/article/comment/reply/40", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":41,\"content\":\"R one\","
                + "\"user\":{\"id\":6,\"nickname\":\"Bob\"}},{\"id\":42,\"content\":\"R two\",\"user\":{\"id\":9,\"nickname\":\"Me\"}}]}}");
        open();
        host.step("click tvCount");
        host.settle(1);
        String screen = host.screen();
        // The dialog shows the count and rows of the two replies routed for comment 40.
        assertTrue(screen, screen.startsWith("[dialog") && screen.contains("tvCount: 相关回复2条\n") && screen.contains("tvContent: R two\n"));
    }

    @Test
    public void shareToWeChatMoments() throws Exception {
        host.launch();
        open();
        host.step("click rlShare");
        host.step("click ll_pyq");
        host.settle(1);
        List<BaseReq> sent = host.wechatRequests();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        // The moments button, ll_pyq, must target the timeline scene, with the article title and a
        // transfer link for article 7.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Art T", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/web/transfer?id=7&type=article"));
        // The shared WeChat API object must be set once sharing has run.
        assertTrue(SplashActivity.mWxApi != null);
    }
}
