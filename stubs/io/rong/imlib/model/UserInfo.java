package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for io.rong.imlib.model.UserInfo of the RongCloud IM SDK 2.x: a user's id and name
 * as the chat screens show them.
 */
public class UserInfo {
    private final String userId;
    private final String name;
    /** The portrait is not shown by the stand-in's screens. */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
