package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for io.rong.imkit.RongIM of the RongCloud IM kit 2.x, whose server cannot be had. It keeps
 * the connection state, the conversations with their messages and the cached user info in memory,
 * with no network. Callbacks are answered on the main thread. The kit's screens are
 * io.rong.imkit.fragment.ConversationListFragment and ConversationFragment.
 */
public class RongIM {
    private static final RongIM instance = new RongIM();

    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    /** Held conversations, the most recently used first. */
    private final List<Conversation> conversations = new ArrayList<>();
    /** The kit's screens, told when a conversation, message or user info changes. */
    private final List<Runnable> changeListeners = new ArrayList<>();

    /** Gives the app's user info to the kit; it may return null and call refreshUserInfoCache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** A new process starts with no kit screens listening; there is no server and no database. */
    public static void init(Context context) {
        instance.changeListeners.clear();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        instance.connectionStatusListener = listener;
    }

    /**
     * An empty token answers onTokenIncorrect. Any other token connects and answers onSuccess;
     * with no server to map tokens to users, the token itself is given as the user id.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    instance.onConnectionStatusChanged(ConnectionStatus.CONNECTED);
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** isCacheUserInfo keeps what the provider returns in the cache. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        instance.userInfoProvider = provider;
        instance.cacheUserInfo = isCacheUserInfo;
    }

    /**
     * Plays a change of the connection (as the server would report it, e.g.
     * KICKED_OFFLINE_BY_OTHER_CLIENT): keeps it as the current status and tells the registered
     * listener on the calling thread.
     */
    public void onConnectionStatusChanged(ConnectionStatus status) {
        connectionStatus = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public void logout() {
        connectionStatus = ConnectionStatus.DISCONNECTED;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        notifyChanged();
    }

    /** The cached user info, else the provider's answer (null while it is still fetching). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /**
     * Holds the conversation under this title and opens the chat screen by its address
     * rong://package/conversation/private?targetId=..&title=..
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Conversation conversation = getOrAddConversation(Conversation.ConversationType.PRIVATE, targetId);
        conversation.setConversationTitle(title);
        notifyChanged();
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    /**
     * Stores the message in the conversation with targetId, then answers onAttached and onSuccess.
     * All of it runs on the main thread, as callers send from download callbacks.
     * pushContent and pushData are for the push of an offline receiver, which the stand-in has not.
     */
    public void sendImageMessage(final Conversation.ConversationType type, final String targetId, final ImageMessage content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Message message = new Message(content);
                getOrAddConversation(type, targetId).getMessages().add(message);
                notifyChanged();
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        final Conversation conversation = getConversation(type, targetId);
        conversations.remove(conversation);
        notifyChanged();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(conversation != null);
            }
        });
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation != null) {
            conversation.getMessages().clear();
        }
        notifyChanged();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(true);
            }
        });
    }

    /** The held conversations, the most recently used first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /** The held conversation, or null. */
    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    /** The kit's screens register here to show changes. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Finds or adds the conversation and moves it to the top of the list. */
    private Conversation getOrAddConversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
        } else {
            conversations.remove(conversation);
        }
        conversations.add(0, conversation);
        return conversation;
    }

    private void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
