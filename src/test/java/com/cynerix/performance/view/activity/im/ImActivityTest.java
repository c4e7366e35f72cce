/*
 * Plays both sides of a chat through V2TIMManager by switching logins. setUp logs in as user 8,
 * sends one text to user 7, logs back in as 7 and opens ImActivity on the conversation with 8. Any
 * test that acts as user 8 logs back in as 7 where the app still has to act. newestAtUser8 reads
 * the history from user 8's side to confirm what the app sent.
 */
package com.cynerix.performance.view.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import start.Host;

/** The app's user 7 chats with user 8 on the IM stand-in: text both ways, image, video, voice. */
@RunWith(RobolectricTestRunner.class)
public class ImActivityTest {
    /**
     * Supplies real files for the pick steps and for the voice message's path.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private final Host host = new Host();
    private List<V2TIMMessage> history;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        V2TIMManager.getInstance().login("8", "sig8", null);
        V2TIMManager.getInstance().sendC2CTextMessage("在吗", "7", null);
        V2TIMManager.getInstance().login("7", "sig7", null);
        host.open(new Intent(RuntimeEnvironment.getApplication(), ImActivity.class).putExtra("userId", "8").putExtra("nickName", "画家甲"));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /** What user 8 has of the chat with 7, newest first. */
    private V2TIMMessage newestAtUser8() throws Exception {
        V2TIMManager.getInstance().login("8", "sig8", null);
        // A null last message with a count of 20 asks for the most recent page of the
        // conversation.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("7", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                history = messages;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        host.settle(1);
        // Exactly two messages are expected: the greeting from setUp plus one sent by the test.
        // Each test that calls this may therefore send only one message.
        assertEquals(2, history.size());
        return history.get(0);
    }

    @Test
    public void textsGoBothWays() throws Exception {
        // The title comes from the nickName extra, and the greeting sent in setUp is already
        // listed.
        assertTrue(host.screen(), host.screen().contains("tvTitle: 画家甲\n") && host.screen().contains("tvContent: 在吗\n"));
        host.step("type et_content 你好");
        host.step("click btn_send");
        host.settle(1);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen(), host.screen().contains("tvContent: 你好\n"));
        assertEquals("你好", newestAtUser8().getTextElem().getText());

        // user 8 answers while the chat is open
        V2TIMManager.getInstance().sendC2CTextMessage("收到", "7", null);
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvContent: 收到\n"));
    }

    @Test
    public void sendsAPickedImage() throws Exception {
        File photo = files.newFile("p.jpg");
        host.step("click ivAdd");
        host.step("click rlPhoto");
        host.settle(1);
        host.step("pick " + photo);
        host.settle(1);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // The first image entry must carry the local path of the picked file.
        assertEquals(photo.getPath(), newestAtUser8().getImageElem().getImageList().get(0).getUrl());
    }

    @Test
    public void sendsAPickedVideo() throws Exception {
        File video = files.newFile("v.mp4");
        host.step("click ivAdd");
        host.step("click rlVideo");
        host.settle(1);
        host.step("pick " + video);
        host.settle(1);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(video.getPath(), newestAtUser8().getVideoElem().getVideoPath());
    }

    @Test
    public void sendsARecordedVoice() throws Exception {
        host.step("click ivAudio");
        host.step("hold btnAudio 1");
        host.settle(1);
        assertEquals("语音消息发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, newestAtUser8().getElemType());
    }

    @Test
    public void showsAReceivedVoiceDurationInSeconds() throws Exception {
        V2TIMManager.getInstance().login("8", "sig8", null);
        // The voice message is created with a duration of 3, which the received row should show as
        // whole seconds.
        V2TIMMessage voice = V2TIMManager.getMessageManager().createSoundMessage(files.newFile("a.m4a").getPath(), 3);
        V2TIMManager.getMessageManager().sendMessage(voice, "7", null, 2, false, null, null);
        V2TIMManager.getInstance().login("7", "sig7", null);
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvDuration: 3 ''"));
    }

    @Test
    public void aMessageFromAnotherUserStaysOutOfThisChat() throws Exception {
        // An incoming message from user 9 must stay out of this chat, which is with user 8, while
        // one from user 8 appears.
        host.step("im-message 9 别人的消息");
        host.settle(1);
        assertFalse(host.screen(), host.screen().contains("别人的消息"));
        host.step("im-message 8 还在吗");
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvContent: 还在吗\n"));
    }
}
