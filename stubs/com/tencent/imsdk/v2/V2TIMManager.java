// Stand-in for Tencent IM V2TIMManager: no IM server is reachable here, so logins, profiles, C2C conversations, messages and unread counts live in this process, and a message sent to a user reaches the listeners added while that user was logged in. Callbacks run on the main thread. For the host (not Tencent API): receiveC2CTextMessage (another user writes to the logged-in user) and setSentListener (hears what the logged-in user sends).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class V2TIMManager {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    /** The state belongs to one run of the app: a new Application instance starts empty. */
    private Object application;
    private String loginUser;
    private long nextSeq;
    private final Map<String, String> faceUrls = new HashMap<>();
    /** owner -> other user -> that conversation as the owner sees it. */
    private final Map<String, Map<String, Chat>> chats = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private BiConsumer<String, V2TIMMessage> sentListener;

    private static class Chat {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
    }

    private static class Listener {
        final String owner;
        final V2TIMAdvancedMsgListener listener;

        Listener(String owner, V2TIMAdvancedMsgListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        instance.resetOnNewApplication();
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        instance.resetOnNewApplication();
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        instance.resetOnNewApplication();
        return conversationManager;
    }

    private synchronized void resetOnNewApplication() {
        Object current;
        try {
            current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            current = null;
        }
        if (current != application) {
            application = current;
            loginUser = null;
            faceUrls.clear();
            chats.clear();
            listeners.clear();
            sentListener = null;
        }
    }

    /** Any userSig is accepted; the user becomes the logged-in user at once. */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            postError(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        postSuccess(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        postSuccess(callback);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Keeps the logged-in user's avatar; conversations and later messages show it. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (info.getFaceUrl() != null) {
                faceUrls.put(loginUser, info.getFaceUrl());
            }
        }
        postSuccess(callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
        send(message, userID, callback);
        return message.msgID;
    }

    /** The logged-in user sends message to receiver. */
    void send(final V2TIMMessage message, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        send(null, message, receiver, callback);
    }

    /**
     * Not in Tencent's API: the IM server's side, for the host. User sender sends text to the
     * logged-in user, who stays logged in; it is stored and delivered as any message.
     */
    public void receiveC2CTextMessage(String sender, String text) {
        send(sender, new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text)), getLoginUser(), null);
    }

    /** Not in Tencent's API: the host hears each message the logged-in user sends (receiver, message). */
    public synchronized void setSentListener(BiConsumer<String, V2TIMMessage> listener) {
        sentListener = listener;
    }

    /**
     * Stores message in the sender's conversation with receiver and a copy in the receiver's
     * conversation with the sender (unread + 1), then reports success to the sender and the copy
     * to the receiver's listeners. sender null: the logged-in user.
     */
    private void send(String sender, final V2TIMMessage message, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        final List<V2TIMAdvancedMsgListener> targets = new ArrayList<>();
        final V2TIMMessage received;
        final BiConsumer<String, V2TIMMessage> heard;
        synchronized (this) {
            String from = sender != null ? sender : loginUser;
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(receiver)) {
                postError(callback, ERR_INVALID_PARAMETERS, "receiver is empty");
                return;
            }
            message.seq = nextSeq++;
            message.sender = from;
            message.userID = receiver;
            message.faceUrl = faceUrls.get(from);
            message.timestamp = System.currentTimeMillis() / 1000;
            message.self = true;
            chat(from, receiver).messages.add(message);
            heard = sender == null ? sentListener : null;
            if (receiver.equals(from)) {
                received = null;
            } else {
                received = message.copyForReceiver();
                Chat chat = chat(receiver, from);
                chat.messages.add(received);
                chat.unread++;
                for (Listener l : listeners) {
                    if (receiver.equals(l.owner)) {
                        targets.add(l.listener);
                    }
                }
            }
        }
        if (heard != null) {
            heard.accept(receiver, message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                for (V2TIMAdvancedMsgListener listener : targets) {
                    listener.onRecvNewMessage(received);
                }
            }
        });
    }

    synchronized void addListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(new Listener(loginUser, listener));
    }

    synchronized void removeListener(V2TIMAdvancedMsgListener listener) {
        listeners.removeIf(added -> added.listener == listener);
    }

    /** The page after lastMsg, newest first, as a new list; null when nobody is logged in. */
    synchronized List<V2TIMMessage> history(String userID, int count, V2TIMMessage lastMsg) {
        if (loginUser == null) {
            return null;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        Map<String, Chat> mine = chats.get(loginUser);
        Chat chat = mine == null ? null : mine.get(userID);
        if (chat == null) {
            return page;
        }
        int index = chat.messages.size() - 1;
        if (lastMsg != null) {
            while (index >= 0 && !chat.messages.get(index).msgID.equals(lastMsg.msgID)) {
                index--;
            }
            index--;
        }
        for (; index >= 0 && page.size() < count; index--) {
            page.add(chat.messages.get(index));
        }
        return page;
    }

    /** False when nobody is logged in. */
    synchronized boolean markRead(String userID) {
        if (loginUser == null) {
            return false;
        }
        Map<String, Chat> mine = chats.get(loginUser);
        if (mine != null && mine.get(userID) != null) {
            mine.get(userID).unread = 0;
        }
        return true;
    }

    /** The logged-in user's conversations, latest message first; null when nobody is logged in. */
    synchronized List<V2TIMConversation> conversations() {
        if (loginUser == null) {
            return null;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, Chat> mine = chats.get(loginUser);
        if (mine == null) {
            return list;
        }
        for (Map.Entry<String, Chat> entry : mine.entrySet()) {
            List<V2TIMMessage> messages = entry.getValue().messages;
            V2TIMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            list.add(new V2TIMConversation(entry.getKey(), faceUrls.get(entry.getKey()), last, entry.getValue().unread));
        }
        Collections.sort(list, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                long sa = a.getLastMessage() == null ? -1 : a.getLastMessage().seq;
                long sb = b.getLastMessage() == null ? -1 : b.getLastMessage().seq;
                return Long.compare(sb, sa);
            }
        });
        return list;
    }

    private Chat chat(String owner, String other) {
        Map<String, Chat> map = chats.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            chats.put(owner, map);
        }
        Chat chat = map.get(other);
        if (chat == null) {
            chat = new Chat();
            map.put(other, chat);
        }
        return chat;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void postSuccess(final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    void postError(final V2TIMCallback callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    void postError(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
