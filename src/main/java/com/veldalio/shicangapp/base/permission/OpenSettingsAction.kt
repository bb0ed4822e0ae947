/*
 * A callback that opens the app's settings screen for the given Activity through
 * PermissionSettings.
 */
package com.veldalio.shicangapp.base.permission

import android.app.Activity

internal class OpenSettingsAction(private val activity: Activity) :
    () -> Unit {

    override fun invoke() {
        PermissionSettings.openAppSettings(activity)
    }
}
