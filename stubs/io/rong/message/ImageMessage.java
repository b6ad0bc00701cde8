package io.rong.message;

import android.net.Uri;

/**
 * Stand-in for io.rong.message.ImageMessage of the RongCloud IM SDK 2.x: an image message made
 * from a thumbnail and a local picture.
 */
public class ImageMessage {
    private final Uri thumUri;
    private final Uri localUri;
    private final boolean full;

    private ImageMessage(Uri thumUri, Uri localUri, boolean full) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.full = full;
    }

    /** full asks for the original picture to be sent rather than a compressed one. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean full) {
        return new ImageMessage(thumUri, localUri, full);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public boolean isFull() {
        return full;
    }
}
