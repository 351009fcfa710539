// Stand-in for Boxing's BoxingFileHelper (com.bilibili.boxing.utils), written from the app's calls.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The picker's folder in the app's cache, made when missing; null when there is no cache. */
    public static String getCacheDir(Context context) {
        File root = context.getApplicationContext().getCacheDir();
        if (root == null) return null;
        File dir = new File(root, "boxing");
        dir.mkdirs();
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }
}
