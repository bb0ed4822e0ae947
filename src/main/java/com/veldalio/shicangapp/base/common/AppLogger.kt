package com.veldalio.shicangapp.base.common

import android.util.Log

object AppLogger {

    private const val FILE_LOG_ENABLED = false
    private const val CONSOLE_ENABLED = true
    private val INFO_ENABLED = false
    private val DEBUG_ENABLED = false
    private const val WARN_ENABLED = true
    /**
     * info, warn and error always log. verbose and debug log only when DEBUG_ENABLED is true,
     * which as set here means never.
     */
    fun isDebug() = DEBUG_ENABLED

    fun v(tag: String, msg: String?) {
        if (DEBUG_ENABLED) {
            Log.v(tag, msg ?: "")
        }
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    fun d(tag: String, msg: String?) {
        if (DEBUG_ENABLED) {
            Log.d(tag, msg ?: "")
        }
    }

    fun w(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    fun log(tag: String, msg: String?) = d(tag, msg)


}
