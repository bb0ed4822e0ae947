/*
 * Extension that sets an AlertDialog's window width to a dimension resource, read through the
 * resources of the current top activity.
 */
package com.veldalio.shicangapp.utils

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.application.CSApplication

fun AlertDialog.limitWidth() {
    //限制 AlertDialog 的宽度
    val window: Window? = this.window
    val wlp: WindowManager.LayoutParams? = window?.attributes
    val topActivity = CSApplication.getCurrentActivity()
    if (null != wlp && null != topActivity) {
        wlp.width = topActivity.resources.getDimensionPixelOffset(R.dimen.shicang_account_cancellation_width)
    }
    // Reassigning attributes makes the window apply the new width; if the window or the activity
    // is missing, the width stays as it was.
    this.window?.attributes = wlp
}
