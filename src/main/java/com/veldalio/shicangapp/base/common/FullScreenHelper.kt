/*
 * Switches the full-screen flag of an activity's window on or off.
 */
package com.veldalio.shicangapp.base.common

import android.app.Activity
import android.view.WindowManager

object FullScreenHelper {

    /**
     * Shows (statusBarVisible true) or hides the status bar of the activity's window; hiding it
     * makes the window full screen.
     */
    @JvmStatic
    fun setFullScreen(activity: Activity, statusBarVisible: Boolean) {
        val flag = if (statusBarVisible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        // The mask limits the change to FLAG_FULLSCREEN, so passing 0 clears only that flag and
        // leaves the other window flags as they were.
        activity.window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
