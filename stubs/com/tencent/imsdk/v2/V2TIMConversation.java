// Stand-in for Tencent IM V2TIMConversation: a snapshot of one C2C conversation of the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    private final String faceUrl;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String userID, String faceUrl, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.faceUrl = faceUrl;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getUserID() {
        return userID;
    }

    /** No nicknames are kept, so the other user's ID is the shown name. */
    public String getShowName() {
        return userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
