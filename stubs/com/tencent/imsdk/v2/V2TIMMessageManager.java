// Stand-in for Tencent IM V2TIMMessageManager: creates and sends C2C messages and reads history through the in-process store.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    /** The listener hears the messages that arrive for the user logged in now. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().addListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().removeListener(listener);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /** Only one-to-one messages exist here: groupID, priority, onlineUserOnly and offlinePushInfo are not used. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().send(message, receiver, callback);
        return message.msgID;
    }

    /**
     * Newest first: count messages of the logged-in user's conversation with userID, starting
     * after lastMsg (null: from the newest).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        final V2TIMManager manager = V2TIMManager.getInstance();
        final List<V2TIMMessage> page = manager.history(userID, count, lastMsg);
        if (page == null) {
            manager.postError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(page);
                }
            }
        });
    }

    /** Sets the unread count of the logged-in user's conversation with userID to 0. */
    public void markC2CMessageAsRead(String userID, final V2TIMCallback callback) {
        final V2TIMManager manager = V2TIMManager.getInstance();
        if (!manager.markRead(userID)) {
            manager.postError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
