/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The served SDK sends crash
 * reports to Tencent's servers as soon as it starts, and no run here may reach them. This keeps the one
 * call the app makes: it installs an uncaught-exception handler that logs the
 * crash locally, then hands it on to the handler that was there before.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    /**
     * appId and isDebug are ignored; Bugly uses appId to identify the app's reports.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName(), error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}
