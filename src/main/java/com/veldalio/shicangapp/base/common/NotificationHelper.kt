/*
 * Builds one ongoing, low-importance notification with the app's name as title and the system
 * download icon, and lets callers change its progress and text. The same builder is reused, so
 * each showNotification with one id replaces the earlier notification, and finishNotification
 * removes it.
 */
package com.veldalio.shicangapp.base.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * One progress notification (for example an APK download): the setters change the content, and
 * showNotification posts it under the given id.
 */
class NotificationHelper(context: Context) {

    companion object {
        private const val CHANNEL_ID = "download"
    }

    private val appContext: Context = context.applicationContext
    private val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val builder: NotificationCompat.Builder

    init {
        val appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
        // Notification channels exist only from API 26; creating the same channel id again keeps
        // the existing channel.
        if (AndroidVersion.isAtLeastSdk(26)) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        // setOnlyAlertOnce lets repeated progress updates replace the notification without
        // alerting the user each time.
        builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(appName)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
    }

    fun setProgress(max: Int, progress: Int, indeterminate: Boolean) {
        builder.setProgress(max, progress, indeterminate)
    }

    fun setContentText(text: String?) {
        builder.setContentText(text)
    }

    fun showNotification(id: Int) {
        manager.notify(id, builder.build())
    }

    /**
     * Removes the notification once the work it showed has finished.
     */
    fun finishNotification(id: Int) {
        manager.cancel(id)
    }
}
