/*
 * Detects a navigation bar by comparing the display's full size with the size available to the
 * app.
 */
package com.veldalio.shicangapp.base.common

import android.app.Activity
import android.util.DisplayMetrics

object NavigationBarHelper {

    /**
     * True when the display is larger than the area given to the app, that is when a navigation
     * bar takes part of the screen.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hasNavigationBar(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = DisplayMetrics().also { display.getRealMetrics(it) }
        val usable = DisplayMetrics().also { display.getMetrics(it) }
        // Either dimension counts, because the bar can sit at the side. For example, real
        // 1080x2340 against usable 1080x2214 gives true.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels
    }
}
