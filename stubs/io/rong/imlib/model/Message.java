package io.rong.imlib.model;

import io.rong.message.ImageMessage;

/**
 * Stand-in for io.rong.imlib.model.Message of the RongCloud IM SDK 2.x: a sent message, its
 * conversation and its content (only image messages are sent by the app).
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final ImageMessage content;

    public Message(Conversation.ConversationType conversationType, String targetId, ImageMessage content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public ImageMessage getContent() {
        return content;
    }
}
