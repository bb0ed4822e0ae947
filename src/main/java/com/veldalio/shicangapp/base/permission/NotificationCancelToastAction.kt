/*
 * Shows a short toast with the notification-cancel tip string. It is passed as the cancel callback
 * of the notification prompt in NotificationPermission.
 */
package com.veldalio.shicangapp.base.permission

import android.content.Context
import android.widget.Toast
import com.veldalio.shicangapp.R

internal class NotificationCancelToastAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        Toast.makeText(
            context,
            R.string.shicang_common_notification_cancel_tip,
            Toast.LENGTH_SHORT
        ).show()
    }
}
