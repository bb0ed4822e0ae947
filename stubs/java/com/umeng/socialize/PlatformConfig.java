/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served by any registry):
 * keeps the platform keys and FileProvider authorities the app configures; get(name) reads them back.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static synchronized String get(String name) {
        return CONFIG.get(name);
    }

    private static synchronized void put(String name, String value) {
        CONFIG.put(name, value);
    }

    public static void setWeixin(String appId, String appSecret) {
        put("weixin.appId", appId);
        put("weixin.appSecret", appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put("qq.appId", appId);
        put("qq.appKey", appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put("sina.appKey", appKey);
        put("sina.appSecret", appSecret);
        put("sina.redirectUrl", redirectUrl);
    }

    public static void setDing(String appKey) {
        put("ding.appKey", appKey);
    }

    public static void setWXFileProvider(String authority) {
        put("weixin.fileProvider", authority);
    }

    public static void setQQFileProvider(String authority) {
        put("qq.fileProvider", authority);
    }

    public static void setSinaFileProvider(String authority) {
        put("sina.fileProvider", authority);
    }
}
