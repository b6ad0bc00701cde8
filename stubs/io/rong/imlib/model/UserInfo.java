package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for io.rong.imlib.model.UserInfo of the RongCloud IM SDK 2.x: a user's id, name and
 * portrait as the chat screens show them.
 */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
