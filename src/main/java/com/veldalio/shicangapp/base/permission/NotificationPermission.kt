/*
 * Reports whether the app may post notifications, and the first time it is asked, prompts the user
 * to turn them on. ensureNotificationPermission reads the current state and checks the flag
 * persisted in NotificationPermissionStore. On that first call, if notifications are off, it opens
 * the PermissionDialogs notification dialog, whose actions open settings or show a toast.
 */
package com.veldalio.shicangapp.base.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.veldalio.shicangapp.base.common.AndroidVersion

/**
 * 通知权限检查工具
 */
object NotificationPermission {

    /**
     * 检查通知权限，首次调用时未授权则弹窗引导开启
     */
    fun ensureNotificationPermission(context: Context): Boolean {
        val isEnabled = isNotificationEnabled(context)
        // The flag is written before isEnabled is tested, so a first call with notifications
        // already on also uses up the one-time prompt. A later revocation then returns false
        // without a dialog.
        if (!NotificationPermissionStore.isRequestedNotification()) {
            NotificationPermissionStore.setRequestedNotification(true)
            if (!isEnabled) {
                showNotificationPrompt(context)
            }
        }
        return isEnabled
    }


    private fun showNotificationPrompt(context: Context) {
        PermissionDialogs.showNotificationDialog(
            context, OpenNotificationSettingsAction(context),
            NotificationCancelToastAction(context)
        )
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return if (AndroidVersion.isAtLeastSdk(33)) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 13 以下：检查通知是否被用户手动关闭
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
