/*
 * Wraps a Context as a no-argument callback that opens notification settings through
 * PermissionSettings.
 */
package com.veldalio.shicangapp.base.permission

import android.content.Context

internal class OpenNotificationSettingsAction(private val context: Context) :
    () -> Unit {

    override fun invoke() {
        PermissionSettings.openNotificationSettings(context)
    }
}
