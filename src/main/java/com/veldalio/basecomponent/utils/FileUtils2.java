/*
 * Picks the root directory path for the app's files, preferring app-specific external storage.
 */
package com.veldalio.basecomponent.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtils2 {

    /**
     * @return the app's external files directory, or its internal files directory when there is
     * no external storage
     */
    public static String getRootDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, for example when
        // it is unmounted.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
