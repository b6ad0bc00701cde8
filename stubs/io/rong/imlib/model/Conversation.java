package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.rong.imlib.model.Conversation of the RongCloud IM SDK 2.x: one conversation
 * held in memory, with its target, its title and its messages (oldest first).
 */
public class Conversation {

    /** The kinds of conversation; the app only has private (one-to-one) chats. */
    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private final List<Message> messages = new ArrayList<>();

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /** The newest message, or null when there is none. */
    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
