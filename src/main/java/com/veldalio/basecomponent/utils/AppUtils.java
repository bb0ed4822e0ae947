/*
 * Reads the app's own package information: getVersionName and getVersionCode share getPackageInfo
 * and fall back to "" and 0 when the lookup fails, while getAppName reads the label from
 * ApplicationInfo.
 */
package com.veldalio.basecomponent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具：版本名、版本号、应用名
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for no extra sections; the version name and code are part of the basic
        // record.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * @return the manifest's versionName, or "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = getPackageInfo(context).versionName;
            // versionName is null when the manifest gives none, and that case also returns "".
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the manifest's versionCode, or 0 when it cannot be read
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // loadLabel resolves the application's label resource to text, using the package name when
        // no label is set.
        return applicationInfo.loadLabel(context.getPackageManager()).toString();
    }
}
