package io.rong.message;

import android.net.Uri;

/**
 * Stand-in for io.rong.message.ImageMessage of the RongCloud IM SDK 2.x: an image message made
 * from a thumbnail and a local picture.
 */
public class ImageMessage {
    private final Uri localUri;

    private ImageMessage(Uri localUri) {
        this.localUri = localUri;
    }

    /** The chat shows the local picture; with no network, the thumbnail and full flag change nothing. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean full) {
        return new ImageMessage(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }
}
