/*
 * Stand-in for Umeng common's UMConfigure (com.umeng.umsdk:common). The served 9.8.9 AAR cannot be
 * used on this host: its classes are class-file version 51 without stack map frames, so the JVM
 * verifier refuses them (VerifyError loading UMConfigure), and ThirdPartyInit's SDK thread would
 * die there. getInitStatus() tells whether init has run (the real method's name). Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static volatile boolean initDone;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    /**
     * All arguments are ignored, where the SDK registers the app key and channel.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        initDone = true;
    }

    public static boolean getInitStatus() {
        return initDone;
    }
}
