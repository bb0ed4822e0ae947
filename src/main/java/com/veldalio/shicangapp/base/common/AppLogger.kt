/*
 * Wraps android.util.Log and substitutes an empty string for null messages. Verbose and debug
 * output are gated by DEBUG_ENABLED, which is false, so they print nothing. info, warn and error
 * log unconditionally.
 */
package com.veldalio.shicangapp.base.common

import android.util.Log

object AppLogger {

    private const val FILE_LOG_ENABLED = false
    private const val CONSOLE_ENABLED = true
    private val INFO_ENABLED = false
    private val DEBUG_ENABLED = false
    private const val WARN_ENABLED = true
    /**
     * Returns INFO_ENABLED. info() itself does not consult this flag.
     */
    fun isInfoEnabled() = INFO_ENABLED

    fun isDebug() = DEBUG_ENABLED

    fun verbose(tag: String, msg: String?) {
        if (DEBUG_ENABLED) {
            Log.v(tag, msg ?: "")
        }
    }

    fun info(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    fun debug(tag: String, msg: String?) {
        if (DEBUG_ENABLED) {
            Log.d(tag, msg ?: "")
        }
    }

    fun warn(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }


}
