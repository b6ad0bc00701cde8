package com.pridatec.oneletter.oss;

import android.content.Context;

/**
 * Holds the upload service of one bucket at one endpoint.
 */
public class OssManager {

    private final OssService ossService;

    /**
     * callbackAddress may be null; OssService.setCallbackAddress can set it later.
     */
    public OssManager(Context context, String endpoint, String bucket, String callbackAddress) {
        ossService = new OssService(context, endpoint, bucket);
        ossService.setCallbackAddress(callbackAddress);
    }

    public OssService getOssService() {
        return ossService;
    }
}
