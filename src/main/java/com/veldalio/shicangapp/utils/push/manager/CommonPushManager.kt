/*
 * Starts the Getui push SDK for the whole process. In debug builds only, it also sends the SDK's
 * internal log lines to AppLogger at error level.
 */
package com.veldalio.shicangapp.utils.push.manager

import android.app.Application
import android.content.Context

import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.push.common.CommonConfig
import com.igexin.sdk.PushManager

/**
 * 统一管理第三方推送sdk（个推）
 */


object CommonPushManager {
    private const val TAG = "CommonPushManager"

    /**
     * 打印推送过程将日志
     */
    @JvmStatic
    fun debug(context: Context) {
        if (!CommonConfig.mDebuggable) return
        // Both methods pass the application context, so an Activity or Service context is not
        // handed to the SDK.
        val app = if (context is Application) context else context.applicationContext
        PushManager.getInstance().setDebugLogger(app) { s: String ->
            AppLogger.error(TAG, s)
        }
    }

    @JvmStatic
    fun initPush(context: Context) {
        val app = if (context is Application) context else context.applicationContext
        //初始化个推推送sdk
        PushManager.getInstance().initialize(app)
        // Runs after initialize and switches push delivery on.
        PushManager.getInstance().turnOnPush(app)
    }

}
