/*
 * Thin wrappers over android.util.Log that turn a null message into an empty one.
 */
package log

import android.util.Log

/**
 * The app's one LogUtils, used from Kotlin and Java: d logs at debug level, a at assert level,
 * and log at debug level.
 */
object LogUtils {

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun a(tag: String, msg: String?) {
        // Log has no shorthand for ASSERT, so println with the priority is used.
        Log.println(Log.ASSERT, tag, msg ?: "")
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
