/*
 * Requests camera, storage and media runtime permissions and turns the system's answer into
 * callbacks. Each request method stores the Activity and both callbacks in shared fields. It then
 * either calls grantedCallback at once, when everything is already granted, or asks the system
 * with PERMISSION_REQUEST_CODE. onRequestPermissionsResult later reads those fields, so only the
 * latest request's callbacks are live, and clear empties them. A denial that can still be retried
 * goes to rationaleCallback, while one that cannot opens a dialog pointing to settings.
 */
package com.veldalio.shicangapp.base.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.AndroidVersion
import com.veldalio.shicangapp.base.permission.PermissionFacade.PERMISSION_REQUEST_CODE

class PermissionRequester {

    /**
     * Read only by onRequestPermissionsResult. When it is null, as after clear, denials neither
     * call rationaleCallback nor show a dialog.
     */
    private var activity: Activity? = null
    private var grantedCallback: (() -> Unit)? = null
    private var rationaleCallback: (() -> Unit)? = null

    /**
     * Below API 33, storage means READ_EXTERNAL_STORAGE. From 33 on, it means the image and video
     * media permissions, matching isStorageGranted.
     */
    private val storagePermissions: Array<String>
        get() {
            return if (Build.VERSION.SDK_INT < 33) {
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf<String>(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        }

    private fun isCameraGranted(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isStorageGranted(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT < 33) {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Unlike storage, media on API 33 and above also needs READ_MEDIA_AUDIO, and below 33 it needs
     * write as well as read external storage.
     */
    private fun isMediaGranted(activity: Activity): Boolean {
        return if (AndroidVersion.isAtLeastSdk(33)) {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestCamera(
        activity: Activity,
        grantedCallback: (() -> Unit)?,
        rationaleCallback: (() -> Unit)?,
    ) {
        // The fields are set before the grant check so that a later system result reaches these
        // callbacks, overwriting any earlier request's.
        this.activity = activity
        this.grantedCallback = grantedCallback
        this.rationaleCallback = rationaleCallback
        // An already granted camera calls grantedCallback synchronously, and the system is not
        // asked.
        if (isCameraGranted(activity)) {
            grantedCallback?.let { it() }
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE
            )
        }
    }

    fun requestStorage(
        activity: Activity,
        grantedCallback: (() -> Unit)?,
        rationaleCallback: (() -> Unit)?,
    ) {
        this.activity = activity
        this.grantedCallback = grantedCallback
        this.rationaleCallback = rationaleCallback
        if (isStorageGranted(activity)) {
            grantedCallback?.let { it() }
        } else {
            ActivityCompat.requestPermissions(
                activity, storagePermissions, PERMISSION_REQUEST_CODE
            )
        }
    }

    fun requestMedia(
        activity: Activity,
        grantedCallback: (() -> Unit)?,
        rationaleCallback: (() -> Unit)?,
    ) {
        this.activity = activity
        this.grantedCallback = grantedCallback
        this.rationaleCallback = rationaleCallback
        if (isMediaGranted(activity)) {
            grantedCallback?.let { it() }
        } else {
            var permissions: Array<String>
            // The array mirrors isMediaGranted, so a full grant here makes that check pass next
            // time.
            if (AndroidVersion.isAtLeastSdk(33)) {
                permissions = arrayOf<String>(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                // Both, as isMediaGranted checks both
                permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * After this, a result that arrives calls nothing and shows no dialog, since the Activity and
     * both callbacks are null.
     */
    fun clear() {
        activity = null
        grantedCallback = null
        rationaleCallback = null
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Walks the results in order. For example, a storage request on API 33 with both media
        // permissions denied without a rationale shows one dialog, because both map to the store
        // title. If the first denied entry still allows a rationale instead, rationaleCallback
        // runs and the remaining entries are skipped.
        if (PERMISSION_REQUEST_CODE == requestCode) {
            // Holds the title resource ids already shown during this one result, so several
            // denials sharing a title produce a single dialog.
            val shownDialogs: MutableList<Int> = ArrayList()
            // An interrupted request delivers empty arrays, which grant nothing
            var allGranted = grantResults.isNotEmpty()
            for (index in grantResults.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    activity?.let {
                        // A false answer after a denial means the system will not show its prompt
                        // again, which is why the other branch sends the user to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                it, permissions[index]
                            )
                        ) {
                            // 仍可再次申请时交给调用方处理，并结束本次结果处理
                            rationaleCallback?.let { it() }
                            return
                        } else {
                            // The message is always the storage text, and only the title changes.
                            // CAMERA and the calendar permissions get their own titles, while
                            // READ_EXTERNAL_STORAGE and any unlisted permission keep the storage
                            // title.
                            var titleResId = R.string.shicang_common_store_permission_title
                            val messageResId = R.string.shicang_common_store_permission_content
                            when (permissions[index]) {
                                Manifest.permission.CAMERA -> {
                                    titleResId = R.string.shicang_common_camera_permission_title
                                }

                                Manifest.permission.READ_MEDIA_AUDIO -> {
                                    titleResId = R.string.shicang_common_store_permission_title
                                }

                                Manifest.permission.READ_MEDIA_VIDEO -> {
                                    titleResId = R.string.shicang_common_store_permission_title
                                }

                                Manifest.permission.READ_MEDIA_IMAGES -> {
                                    titleResId = R.string.shicang_common_store_permission_title
                                }

                                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                                    titleResId = R.string.shicang_common_store_permission_title
                                }

                                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR -> {
                                    titleResId = R.string.shicang_common_calendar_permission_title
                                }
                            }
                            activity?.let { activityNotNull ->
                                if (!shownDialogs.contains(titleResId)) {
                                    // The primary button opens app settings for the stored
                                    // Activity, and the secondary hands control back through
                                    // rationaleCallback. Because the dialog is non-cancelable, one
                                    // of the two always runs.
                                    PermissionDialogs.showPermissionDialog(
                                        activityNotNull, titleResId, messageResId,
                                        OpenSettingsAction(it), {
                                            rationaleCallback?.let { it() }
                                        }
                                    )
                                    shownDialogs.add(titleResId)
                                }
                            }
                        }
                    }
                    // Set for every denied entry, whether or not a dialog was shown.
                    allGranted = false
                }
            }
            // grantedCallback fires only if no entry was denied. After a denial with no rationale,
            // the dialog's buttons are the only follow-up.
            if (allGranted) {
                grantedCallback?.let { it() }
            }
        }
    }
}
