/*
 * Asks the system to open an APK file for installation, passing the file to the installer as a
 * URI.
 */
package com.veldalio.shicangapp.base.common

import android.app.Activity
import android.content.Intent
import java.io.File

object ApkInstaller {
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    @JvmStatic
    fun installApk(activity: Activity, file: File?) {
        try {
            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_VIEW
                // The file is handed over as a URI from ImagePathResolver, tagged with the APK
                // MIME type so installers can match the intent.
                setDataAndType(ImagePathResolver.getUriForFile(activity, file), APK_MIME_TYPE)
                // The read grant lets the receiving installer open that URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as ActivityNotFoundException when nothing handles the intent, is
            // only printed, and the caller gets no signal.
            e.printStackTrace()
        }
    }
}
