/*
 * Null-tolerant helpers for web views. They read the current URL, returning an empty string when
 * the view or its URL is null, fetch a CommonWebView's JS bridge, and test whether the home page
 * is showing.
 */
package com.veldalio.shicangapp.webview.utils

import android.text.TextUtils
import com.veldalio.shicangapp.webview.js.JsBridge
import com.veldalio.shicangapp.webview.view.CommonWebView
import com.tencent.smtt.sdk.WebView

object WebViewUtils {
    @JvmStatic
    fun getUrl(webView: WebView?): String {
        return webView?.url ?: ""
    }

    @JvmStatic
    fun getJsBridge(webView: CommonWebView?): JsBridge? {
        return webView?.mJsBridge
    }

    /**
     * 是否在首页
     */
    @JvmStatic
    fun isMainPage(webView: WebView?): Boolean {
        // This is an exact string match, so any query, fragment or trailing slash counts as not
        // the home page.
        return TextUtils.equals(getUrl(webView), "https://collection.example/front")
    }
}
