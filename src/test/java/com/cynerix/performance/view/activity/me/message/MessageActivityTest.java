/*
 * Tests open MessageActivity after user 8 has sent an IM text to user 7 and user 7 has signed in.
 * The screen must show the server's unread statistics and that chat conversation. Opening the
 * conversation must reach ImActivity for the peer and leave the conversation read; a second test
 * opens the received-likes page.
 */
package com.cynerix.performance.view.activity.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.im.ImActivity;
import com.cynerix.performance.view.activity.me.ReceiveFabulousActivity;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/** The message centre's unread counts and chat conversations; received likes. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private final Host host = new Host();
    /**
     * Starts at -1 so the final check fails if the IM callback never runs.
     */
    private int unread = -1;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // comment 2 is shown as tvMeCount; sys 0 adds no count line under the system row.
        host.server().route("GET /api/msg_center/statistics", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"comment\":2,\"sys\":0}}");
        // user 8 writes to the app's user 7, who is signed in to IM when the screen opens
        V2TIMManager.getInstance().login("8", "sig8", null);
        V2TIMManager.getInstance().sendC2CTextMessage("你好", "7", null);
        V2TIMManager.getInstance().login("7", "sig7", null);
        host.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void showsCountsAndConversationsAndOpensTheChat() throws Exception {
        String screen = host.screen();
        // Row order and labels are matched exactly, newlines included.
        assertTrue(screen, screen.contains("TextView: 系统消息\nAppCompatTextView: 评论我的\ntvMeCount: 2\nAppCompatTextView: 收到的赞\n"));
        assertTrue(screen, screen.contains("tvTitle: 8\ntvContent: 你好\n"));
        // One unread message from user 8.
        assertTrue(screen, screen.contains("tvCount: 1"));
        ((View) host.find("tvContent", 1).getParent().getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof ImActivity);
        // The chat opens for the peer, user 8.
        assertEquals("8", host.current().getIntent().getStringExtra("userId"));
        // opening the chat marked it read
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                unread = result.getConversationList().get(0).getUnreadCount();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Lets the query's callback run before unread is checked.
        host.settle(1);
        assertEquals(0, unread);
    }

    @Test
    public void receivedLikesOpen() throws Exception {
        host.step("click rlZan");
        host.settle(1);
        assertTrue(host.current() instanceof ReceiveFabulousActivity);
        assertTrue(host.screen(), host.screen().contains("TextView: 收到的赞"));
    }
}
