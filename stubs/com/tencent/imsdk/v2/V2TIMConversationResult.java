// Stand-in for Tencent IM V2TIMConversationResult: one page of conversations, newest first.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final long nextSeq;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.conversationList = conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
