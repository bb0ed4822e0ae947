/*
 * Tells whether the code runs in the app's main process by comparing the package name with the
 * current process name.
 */
package com.veldalio.shicangapp.base.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    /**
     * The main process is the one named after the package; other processes carry a ":suffix".
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getCurrentProcessName(context)
    }

    private fun getCurrentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Before Android P, or when that name is null, the running processes are searched for this
        // pid; no match yields null, so isMainProcess answers false.
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
