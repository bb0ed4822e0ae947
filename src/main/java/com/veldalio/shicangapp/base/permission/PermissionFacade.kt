/*
 * Single entry point for runtime permissions. It forwards camera, storage and media requests to
 * one lazily created PermissionRequester, and notification checks to NotificationPermission.
 * Callers must pass their Activity's onRequestPermissionsResult through here so the requester can
 * match the request code and fire the stored callbacks. reset drops the stored Activity and
 * callbacks.
 */
package com.veldalio.shicangapp.base.permission

import android.app.Activity
import android.content.Context

/**
 * 权限统一入口
 * 按权限类型（相机、存储、媒体、通知）提供独立的请求方法
 */
object PermissionFacade {

    /**
     * PermissionRequester sends every request with this code, and it ignores results that carry
     * any other code.
     */
    const val PERMISSION_REQUEST_CODE = 1

    /**
     * RequesterInitializer creates it on first access, and every later call shares it, so each new
     * request replaces the callbacks of the one still pending.
     */
    private val requesterHolder by lazy(RequesterInitializer)

    private val requester: PermissionRequester
        get() = requesterHolder

    /** 请求相机权限 */
    @JvmStatic
    fun requestCamera(
        activity: Activity,
        grant: () -> Unit,
        rationaleCallback: (() -> Unit)?,
    ) {
        requester.requestCamera(activity, grant, rationaleCallback)
    }

    /** 检查通知权限，未授权则弹窗引导开启（只弹窗一次） */
    @JvmStatic
    fun ensureNotificationPermission(context: Context): Boolean {
        return NotificationPermission.ensureNotificationPermission(context)
    }


    /** 请求存储权限 */
    @JvmStatic
    fun requestStorage(
        activity: Activity,
        grantedCallback: (() -> Unit)?,
        rationaleCallback: (() -> Unit)?,
    ) {
        requester.requestStorage(activity, grantedCallback, rationaleCallback)
    }

    /** 请求媒体权限 */
    @JvmStatic
    fun requestMedia(
        activity: Activity,
        grantedCallback: (() -> Unit)?,
        rationaleCallback: (() -> Unit)?,
    ) {
        requester.requestMedia(activity, grantedCallback, rationaleCallback)
    }

    @JvmStatic
    fun reset() {
        requester.clear()
    }

    @JvmStatic
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        requester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
