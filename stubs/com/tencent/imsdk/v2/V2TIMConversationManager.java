// Stand-in for Tencent IM V2TIMConversationManager: the logged-in user's conversations from the in-process store.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** nextSeq is the index to start from; the result's next seq is the index after the page. */
    public void getConversationList(final long nextSeq, final int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        final V2TIMManager manager = V2TIMManager.getInstance();
        final List<V2TIMConversation> all = manager.conversations();
        if (all == null) {
            manager.postError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        final V2TIMConversationResult result = new V2TIMConversationResult(to, all.subList(from, to));
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
