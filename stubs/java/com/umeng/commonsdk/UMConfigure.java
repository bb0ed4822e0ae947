/*
 * Stand-in for Umeng common's UMConfigure (com.umeng.umsdk:common). The served 9.8.9 AAR cannot be
 * used on this host: its classes are class-file version 51 without stack map frames, so the JVM
 * verifier refuses them (VerifyError loading UMConfigure), and ThirdPartyInit's SDK thread would
 * die there. This keeps what the app's calls set: the pre-init and init app key and channel, the
 * log flag; getInitStatus() tells whether init has run (the real method's name). Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static volatile boolean logEnabled;
    private static volatile boolean preInitDone;
    private static volatile boolean initDone;
    private static volatile String appKey;
    private static volatile String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitDone = true;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initDone = true;
    }

    public static boolean getInitStatus() {
        return initDone;
    }
}
