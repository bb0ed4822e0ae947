/*
 * Calls a JavaScript function in a web view by loading a javascript: URL. For example, function
 * "fn" with arguments "a" and "b" becomes javascript:fn('a','b'). The call is queued with post so
 * that loadUrl runs on the view's thread. Each argument is escaped to sit inside single quotes.
 */
package com.veldalio.shicangapp.webview.utils

import android.text.TextUtils
import com.veldalio.shicangapp.base.common.AppLogger
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebView

object PostDataUtils {

    private val TAG = "PostDataUtils"
    private val STR_JAVASCRIPT = "javascript:"
    private val STR_LEFT_BRACKETS = "("
    private val STR_RIGHT_BRACKETS = ")"
    private val STR_QUOTATION = "'"
    private val STR_COMMA = ","

    fun postDataToJs(view: WebView?, function: String, vararg objects: String) {

        // An empty function name or a missing view makes the call a no-op, with nothing posted.
        if (TextUtils.isEmpty(function) || view == null) return
        view.post(Runnable {
            val args = StringBuilder()
            args.append(function + STR_LEFT_BRACKETS)
            if (objects.isNotEmpty()) {
                val infoSize = objects.size
                for ((index, data) in objects.withIndex()) {
                    AppLogger.debug(TAG, data)
                    // Empty arguments are dropped, but the comma check uses the original index. So
                    // ("", "b") yields fn('b'), and ("a", "") yields fn('a',).
                    if (TextUtils.isEmpty(data)) {
                        continue
                    }
                    args.append(STR_QUOTATION + escapeJsString(data) + STR_QUOTATION)
                    if (index < infoSize - 1) {
                        args.append(STR_COMMA)
                    }
                }
            }
            args.append(STR_RIGHT_BRACKETS)
            val urlScript = STR_JAVASCRIPT + args
            AppLogger.debug(TAG, urlScript)
            view.loadUrl(urlScript)
            // Hands the same script to the analytics SDK's JS bridge hook after it has been
            // loaded.
            JSHookAop.loadUrl(view, urlScript)
        })

    }

    private fun escapeJsString(data: String): String {
        val sb = StringBuilder(data.length)
        for (c in data) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%', '\u2028', '\u2029' -> sb.append(String.format("\\u%04x", c - '\u0000'))
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c - '\u0000')) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
