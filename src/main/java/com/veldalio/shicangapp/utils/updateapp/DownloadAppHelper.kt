/*
 * Downloads an update APK on a background thread once the media permission is granted, shows its
 * progress in one notification and passes the finished file to ApkInstaller. startDownloadApp is
 * the entry point, and its grant callback calls doDownloadTask. doDownloadTask guards on
 * mIsDownloadingApk and gives DownloadHelper three callbacks. Success and failure both clear the
 * flag so a later call can start again, and progress goes to updateNotificationProgress.
 */
package com.veldalio.shicangapp.utils.updateapp

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import com.veldalio.basecomponent.base.BaseApplication
import com.veldalio.basecomponent.utils.AppUtils
import com.veldalio.basecomponent.utils.FileUtils2
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.ApkInstaller
import com.veldalio.shicangapp.base.common.NotificationHelper
import com.veldalio.shicangapp.base.common.download.DownloadHelper
import com.veldalio.shicangapp.base.permission.NotificationPermission
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.utils.ResourceUtils
import java.io.File
import java.util.Random

class DownloadAppHelper(activity: Activity) {

    /**
     * Picked once per helper, so every progress and failure update reuses this id and replaces one
     * notification instead of stacking new ones.
     */
    private val mDownloadNotifyId: Int by lazy { Random().nextInt(Int.MAX_VALUE) }
    private val mActivity: Activity = activity
    private val mNotificationHelper: NotificationHelper by lazy { NotificationHelper(mActivity) }
    /**
     * Built on first use from the app name and the current time, then fixed for this helper, so a
     * retry on the same instance writes to the same file name.
     */
    private val mDownloadFileName: String by lazy { "${AppUtils.getAppName(mActivity)}.${System.currentTimeMillis()}.apk" }

    private var mIsDownloadingApk: Boolean? = false

    private fun checkNotifyPermission() {
        if (NotificationPermission.isNotificationEnabled(mActivity)) {
            ToastUtils().showShortText(mActivity.getString(R.string.dialog_upgrade_check_down_process))
        } else {
            ToastUtils().showShortText(mActivity.getString(R.string.dialog_upgrade_check_down_process_no_permission))
        }
    }

    private fun doDownloadTask(activity: Activity, url: String) {
        if (mIsDownloadingApk == true) return
        // Set before the thread starts, so a second tap finds it set
        mIsDownloadingApk = true
        Thread {
            DownloadHelper.download(
                    url,
                    DOWNLOAD_DIR,
                    mDownloadFileName,
                    {
                        mIsDownloadingApk = false
                        // The flag is cleared before installing, so a new download can begin while
                        // the installer is open.
                        ApkInstaller.installApk(activity, it)
                    },
                    { handleDownloadFailed(mActivity) },
                    { updateNotificationProgress(it) })
        }.start()
    }

    @SuppressLint("StringFormatMatches")
    private fun updateNotificationProgress(progress: Int) {
        // update notification
        mNotificationHelper.setProgress(MAX_PROGRESS, progress, false)
        // For example, progress 42 formats the string with "42" and sets the bar to 42 of 100, and
        // being under MAX_PROGRESS it reposts the notification; at 100 it is finished instead.
        mNotificationHelper.setContentText(ResourceUtils.getString(R.string.dialog_update_app_downloading_text, progress.toString()))
        if (progress < MAX_PROGRESS) mNotificationHelper.showNotification(mDownloadNotifyId)
        else mNotificationHelper.finishNotification(mDownloadNotifyId)
    }


    /**
     * Clearing the flag allows a retry; runOnUiThread shows the toast on the main thread whichever
     * thread runs the failure callback.
     */
    private fun handleDownloadFailed(activity: Activity) {
        mIsDownloadingApk = false
        mNotificationHelper.setContentText(ResourceUtils.getString(R.string.toast_upload_app_download_app_error))
        mNotificationHelper.showNotification(mDownloadNotifyId)
        activity.runOnUiThread {
            Toast.makeText(activity,
                    activity.resources?.getString(R.string.toast_upload_app_download_app_failed)
                    , Toast.LENGTH_SHORT).show()
        }
    }


    fun startDownloadApp(apkUrl: String, dismissDialog: () -> Unit) {
        // On denial only a toast is shown and dismissDialog is not called, so the dialog stays
        // open.
        PermissionFacade.requestMedia(mActivity, {
            checkNotifyPermission()
            doDownloadTask(mActivity, apkUrl)
            dismissDialog()
        }, {
            ToastUtils().showShortText(mActivity.getString(R.string.dialog_title_upload_app_download_no_storage_permission))
        })
    }

    companion object {
        const val MAX_PROGRESS = 100
        /**
         * Resolved once per process and ends with a separator, so a file name can follow it
         * directly.
         */
        val DOWNLOAD_DIR: String by lazy { "${FileUtils2.getRootDirPath(BaseApplication.getInstance())}${File.separator}download${File.separator}" }

    }


}
