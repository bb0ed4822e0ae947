/*
 * Offers to save a web page image. Once the media permission is granted, a confirm dialog is
 * shown, and its negative button starts ImageDownloader.download with the URL. If the permission
 * is denied, a toast appears instead.
 */
package com.veldalio.shicangapp.webview.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import download.ImageDownloader

object DownloadImageUtils {
    fun downloadImage(activity: Activity, url: String?) {
        // The first lambda runs when the permission is granted and the second when it is denied.
        PermissionFacade.requestMedia(activity, {
          // The download is wired to the negative button, which carries the yes text. The positive
          // button carries the no text and only dismisses the dialog.
          var dialog =  AlertDialog.Builder(activity)
              .setTitle(activity.getString(R.string.web_view_download_title))
              .setMessage(activity.getString(R.string.web_view_download_image_tips))
              .setNegativeButton(activity.getString(R.string.web_view_download_image_yes), DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                  ImageDownloader.download(activity, url)
                  // Reports the button click to the analytics SDK after the download has been
                  // started.
                  SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
              })
              .setPositiveButton(activity.getString(R.string.web_view_download_image_no), null)
              .show()
            dialog.show()
            // AlertDialog creates its buttons only when it is shown, so getButton must come after
            // show. Before that it would return null.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
        }, {
            ToastUtils().showMessage(R.string.web_view_download_image_permission_toast)
        })
    }
}
