/*
 * Stops the app when it runs under a debugger, or when it is a debuggable build and the caller
 * does not allow that.
 */
package com.veldalio.basecomponent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

/**
 * 应用安全检查：启动时检查应用是否被调试，答案来自当前设备
 */
public class SecurityUtils {

    /**
     * Ends the process when a debugger is attached, or when the app is debuggable and
     * allowDebuggable is false.
     */
    public static void checkApp(Context context, boolean allowDebuggable) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (Debug.isDebuggerConnected() || (debuggable && !allowDebuggable)) {
            // killProcess ends the current process by its own pid, and System.exit(0) follows as a
            // second exit path.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
