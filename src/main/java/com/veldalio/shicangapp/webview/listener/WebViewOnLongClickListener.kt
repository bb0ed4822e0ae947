/*
 * Handles long presses on the web view: when the hit test reports an image, or an image inside a
 * link, the image URL from the hit test goes to DownloadImageUtils, which asks before saving.
 */
package com.veldalio.shicangapp.webview.listener

import android.app.Activity
import android.view.View
import com.veldalio.shicangapp.webview.utils.DownloadImageUtils
import com.tencent.smtt.sdk.WebView

class WebViewOnLongClickListener(val activity: Activity, val webView: WebView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val result = webView.hitTestResult
        if (null != result) {
            val type = result.type
            if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                DownloadImageUtils.downloadImage(activity, result.extra)
            }
        }
        // Returning false leaves the long press unconsumed, so the web view still runs its own
        // long-press handling.
        return false
    }
}
