// Stand-in for Tencent IM V2TIMMessage: one C2C message as one user's conversation holds it (text, image, sound or video element).
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    private final int elemType;
    private final V2TIMElem elem;
    /** Shared by the sender's and the receiver's copy of one message. */
    String msgID;
    /** Process-wide send order, since timestamps are in seconds. */
    long seq;
    String sender;
    /** The other user of the conversation the copy is in. */
    String userID;
    String faceUrl;
    long timestamp;
    boolean self;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
        this.msgID = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** The receiver's copy of this sent message. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage copy = new V2TIMMessage(elemType, elem);
        copy.msgID = msgID;
        copy.seq = seq;
        copy.sender = sender;
        copy.userID = sender;
        copy.faceUrl = faceUrl;
        copy.timestamp = timestamp;
        copy.self = false;
        return copy;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isSelf() {
        return self;
    }

    public String getUserID() {
        return userID;
    }

    /** The sender's avatar when the message was sent. */
    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elemType == V2TIM_ELEM_TYPE_SOUND ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? (V2TIMVideoElem) elem : null;
    }
}
