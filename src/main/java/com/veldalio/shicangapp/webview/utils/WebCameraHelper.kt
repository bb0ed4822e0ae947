/*
 * Serves a web page's file-upload request by letting the user pick the camera or the photo album.
 * Callers store one of two pending callbacks before calling showOptions. showOptions requests the
 * needed permission and starts the camera or the picker for a result. The hosting activity must
 * pass its results to onActivityResult, which delivers a URI to whichever callback is set and then
 * clears it. Cancelling the dialog or denying a permission instead hands null back, so every
 * request gets an answer.
 */
package com.veldalio.shicangapp.webview.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.CameraFileUtils
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

object WebCameraHelper {
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private val TYPE_CAMERA = 1
    private val TYPE_GALLERY = 2
    /**
     * FileProvider.getUriForFile throws unless a provider is registered under this authority.
     */
    private val CAMERA_AUTHORITY = "com.veldalio.shicangapp.fileprovider"
    var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Array-form callback. Whenever it is set, it takes priority over mUploadMessage in
     * onActivityResult.
     */
    var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the capture target URI between toCamera and onActivityResult.
     */
    private var mFileUri: Uri? = null

    private fun toCamera(activity: Activity) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val context = activity.applicationContext
        val file = CameraFileUtils.createImageFile(context)
        mFileUri = FileProvider.getUriForFile(activity, CAMERA_AUTHORITY, file)
        // EXTRA_OUTPUT makes the camera write the photo to mFileUri. That is why the camera branch
        // delivers mFileUri rather than anything from data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri)
        activity.startActivityForResult(cameraIntent, TYPE_CAMERA)
    }

    /**
     * Each pending callback is answered at most once and then set to null, so a later result
     * cannot reach a stale callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == TYPE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                mUploadCallbackAboveL?.let {
                    @Suppress("UNCHECKED_CAST")
                    val uris = arrayOf(mFileUri) as Array<Uri>
                    it.onReceiveValue(uris)
                    mUploadCallbackAboveL = null
                } ?: mUploadMessage?.let {
                    it.onReceiveValue(mFileUri)
                    mUploadMessage = null
                }
            } else {
                mUploadCallbackAboveL?.let {
                    // For a cancelled or failed capture, parseResult yields the array value, and the
                    // single-Uri callback gets null: the camera wrote nothing to mFileUri.
                    val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    it.onReceiveValue(results)
                    mUploadCallbackAboveL = null
                    return
                } ?: mUploadMessage?.let {
                    it.onReceiveValue(null)
                    mUploadMessage = null
                }
            }
        } else if (requestCode == TYPE_GALLERY) {
            mUploadCallbackAboveL?.let {
                val results = WebChromeClient.FileChooserParams
                        .parseResult(resultCode, data)
                it.onReceiveValue(results)
                mUploadCallbackAboveL = null
            } ?: mUploadMessage?.let {
                // On RESULT_OK the single-Uri callback receives the picked image's URI. It
                // receives null when data is missing or the result is not OK.
                val uri = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                it.onReceiveValue(uri)
                mUploadMessage = null
            }
        }
    }

    /**
     * Answers both callbacks with null and clears them. It is used when a permission is denied
     * after an option was picked.
     */
    fun onChooseCancel() {
        mUploadCallbackAboveL?.onReceiveValue(null)
        mUploadCallbackAboveL = null
        mUploadMessage?.onReceiveValue(null)
        mUploadMessage = null
    }

    fun showOptions(act: Activity) {
        val builder = AlertDialog.Builder(act)
        // Dismissing the dialog with back or an outside tap answers the pending callback with
        // null, so the page is not left waiting.
        builder.setOnCancelListener(ReOnCancelListener())
        val title = ResourceUtils.getString(R.string.title_select)
        builder.setTitle(title)
        val items = arrayOf(
                ResourceUtils.getString(R.string.title_camera),
                ResourceUtils.getString(R.string.title_photo_album))
        // Item 0 is the camera. Any other index opens the album picker.
        builder.setItems(items, { dialogInterface, i ->
            if (i == 0) {
                PermissionFacade.requestCamera(act, {
                    toCamera(act)
                }, {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_camera_pemission))
                    onChooseCancel()
                })
            } else {
                PermissionFacade.requestStorage(act, {
                    val picIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    act.startActivityForResult(picIntent, TYPE_GALLERY)
                }, {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_storage_pemission))
                    onChooseCancel()
                })
            }
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
        })
        builder.show()
    }

    /**
     * Answers the pending callbacks with null on dialog cancel. The single-Uri callback is
     * answered first.
     */
    class ReOnCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialogInterface: DialogInterface) {
            mUploadMessage?.let {
                it.onReceiveValue(null)
                mUploadMessage = null
            }
            mUploadCallbackAboveL?.let {
                it.onReceiveValue(null)
                mUploadCallbackAboveL = null
            }
        }
    }
}
