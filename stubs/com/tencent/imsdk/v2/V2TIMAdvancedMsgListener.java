// Stand-in for Tencent IM V2TIMAdvancedMsgListener: hears the messages that arrive for the user logged in when it was added.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
