/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (not served by any registry): only the
 * privacy-permission flag the app sets; isPermissionGranted() reads it back.
 */
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
