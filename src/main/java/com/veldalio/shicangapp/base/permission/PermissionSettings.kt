/*
 * Builds the intents for the app's own details page and its notification settings page and starts
 * them, adding the new-task flag when the caller is not an Activity.
 */
package com.veldalio.shicangapp.base.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings pages where the user grants the app's permissions.
 */
object PermissionSettings {

    /**
     * The app's details page in system settings.
     */
    @JvmStatic
    fun openAppSettings(context: Context) {
        // The data URI takes the form package:<package name>, which selects this app's page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        start(context, intent)
    }

    /**
     * The app's notification settings page.
     */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent) {
        // A context that is not an Activity needs a new task to start the settings page.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An ActivityNotFoundException from a device without such a page is not caught here and
        // reaches the caller.
        context.startActivity(intent)
    }
}
