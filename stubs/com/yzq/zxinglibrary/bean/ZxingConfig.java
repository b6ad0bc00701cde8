package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig of zxinglibrary: the scanner's settings,
 * passed to CaptureActivity in the "zxingConfig" extra. The stand-in scanner reads a picture
 * instead of the camera, so it has no scan area to apply them to.
 */
public class ZxingConfig implements Serializable {
    /** Whether the whole camera picture is scanned rather than the framed area: nothing to apply here. */
    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
