/*
 * Reports, without asking the user, whether notification, media and camera access are granted.
 * Notification state comes from NotificationPermission; the others come from
 * ContextCompat.checkSelfPermission.
 */
package com.veldalio.shicangapp.base.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.veldalio.shicangapp.base.permission.NotificationPermission

/**
 * Current permission states, as the system reports them.
 */
object PermissionUtils {

    private fun isGranted(context: Context, permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED, including a permission not declared in the
        // manifest, reads as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        return NotificationPermission.isNotificationEnabled(context)
    }

    /**
     * The same permissions PermissionFacade.requestMedia asks for: images, audio and video on 33+,
     * read and write external storage before that.
     */
    @JvmStatic
    fun hasMediaPermission(context: Context): Boolean {
        // From 33 the storage permissions no longer cover reading media, so all three media
        // permissions must be granted for true. Below 33, both storage permissions must be
        // granted.
        return if (AndroidVersion.isAtLeastSdk(33)) {
            isGranted(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                    isGranted(context, Manifest.permission.READ_MEDIA_AUDIO) &&
                    isGranted(context, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.CAMERA)
    }
}
