/*
 * Starts the system camera or gallery picker for an Activity after asking for the matching
 * permission through PermissionFacade, and shows a toast when the second (denial) callback runs.
 * Results come back to the activity under the request codes TYPE_CAMERA and TYPE_GALLERY; for the
 * camera, the output file's content URI is kept in mCameraFileUri.
 */
package com.veldalio.shicangapp.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.CameraFileUtils
import com.veldalio.shicangapp.base.permission.PermissionFacade

object CamaraAndGalleryUtil {

    /**
     * Overwritten on each camera launch, so it holds only the URI of the most recent capture.
     */
    var mCameraFileUri: Uri? = null
    const val TYPE_CAMERA = 1
    const val TYPE_GALLERY = 2
    /**
     * Must match a FileProvider authority the app declares, or getUriForFile fails.
     */
    private const val AUTHORITY_CAMERA = "com.veldalio.shicangapp.fileprovider"

    /**
     * 调用系统相册选择照片
     */
    private fun gotoImageAlbum(activity: Activity) {
        val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(gallery, TYPE_GALLERY)
    }

    /**
     * 调起系统相机
     */
    private fun toCamera(activity: Activity) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        mCameraFileUri = FileProvider.getUriForFile(
            activity,
            AUTHORITY_CAMERA, CameraFileUtils.createImageFile(activity.applicationContext)
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraFileUri)
        activity.startActivityForResult(intent, TYPE_CAMERA)
    }

    fun gotoCameraWithPermission(activity: Activity?) {
        // A null activity returns without requesting any permission.
        if (null == activity) {
            return
        }

        PermissionFacade.requestCamera(activity, {
            toCamera(activity)
        }, {
            ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_goto_camera_permission_tip))
        })
    }

    fun gotoImageAlbumWithPermission(activity: Activity?) {
        if (null == activity) {
            return
        }

        PermissionFacade.requestMedia(activity, {
            gotoImageAlbum(activity)
        }, {
            ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_goto_storage_permission_tip))
        })
    }
}
