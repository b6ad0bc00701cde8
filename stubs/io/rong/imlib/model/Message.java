package io.rong.imlib.model;

import io.rong.message.ImageMessage;

/**
 * Stand-in for io.rong.imlib.model.Message of the RongCloud IM SDK 2.x: a sent message, its
 * conversation and its content (only image messages are sent by the app).
 */
public class Message {
    private final ImageMessage content;

    public Message(ImageMessage content) {
        this.content = content;
    }

    public ImageMessage getContent() {
        return content;
    }
}
