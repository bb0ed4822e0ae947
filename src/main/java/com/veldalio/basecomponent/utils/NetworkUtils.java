/*
 * Answers whether the device is online, using BaseApplication's global context instead of one
 * passed in by the caller.
 */
package com.veldalio.basecomponent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldalio.basecomponent.base.BaseApplication;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * @return true when there is an active, connected network
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.context;
        // Before the application's onCreate the context is null, and the answer is false rather
        // than a crash.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkInfo is null, which also reads as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
