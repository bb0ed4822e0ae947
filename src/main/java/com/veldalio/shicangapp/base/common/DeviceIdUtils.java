/*
 * Reads the Android ID from secure settings once and caches it in a static field, returning an
 * empty string when the platform gives none.
 */
package com.veldalio.shicangapp.base.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {
    private static String androidId;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (androidId == null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        }
        return androidId;
    }
}
