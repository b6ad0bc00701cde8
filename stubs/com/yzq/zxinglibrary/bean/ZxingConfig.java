package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig of zxinglibrary: the scanner's settings,
 * passed to CaptureActivity in the "zxingConfig" extra. The stand-in scanner reads a picture
 * instead of the camera, so it has no scan area to apply them to.
 */
public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    /** Whether the whole camera picture is scanned rather than the framed area. */
    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
