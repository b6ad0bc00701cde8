package com.pridatec.mclibrary.utils.currency;

import android.content.Context;

import java.io.File;

/**
 * Deletes cached files.
 */
public class ClearCacheUtil {

    /** Deletes file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the app's internal and external cache folders with their contents; Android makes
     * them again when they are next asked for.
     */
    public static void clearAllCache(Context context) {
        deleteFile(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteFile(external);
        }
    }
}
