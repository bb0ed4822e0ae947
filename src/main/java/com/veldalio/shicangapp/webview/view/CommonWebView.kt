/*
 * X5 web view preset for the app's pages: JavaScript and DOM storage on, the app's own clients and
 * long-press handler, and a JsBridge exposed to scripts.
 */
package com.veldalio.shicangapp.webview.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.veldalio.shicangapp.webview.client.CommonWebChromeClient
import com.veldalio.shicangapp.webview.client.CommonWebViewClient
import com.veldalio.shicangapp.webview.js.JsBridge
import com.veldalio.shicangapp.webview.listener.WebViewOnLongClickListener
import com.tencent.smtt.sdk.WebView

/**
 * The app's X5 web view: on creation it installs the page clients, the long-press image saver and
 * JsBridge as the page's JS interface, and appends JsBridge.getUA() to the user agent. It must be
 * inflated with an Activity context.
 */
@SuppressLint("SetJavaScriptEnabled")
class CommonWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * Declared above init, so it is built before init registers it with addJavascriptInterface.
     */
    val mJsBridge: JsBridge = JsBridge(this)

    init {
        settings.apply {
            // The bridge's UA is appended, so the engine's default user agent stays in front.
            userAgentString = userAgentString + JsBridge.getUA()
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        setWebViewClient(CommonWebViewClient(context))
        // The Activity cast throws ClassCastException for any other context, which is why
        // inflation needs an Activity.
        setWebChromeClient(CommonWebChromeClient(context as Activity, this))
        setOnLongClickListener(WebViewOnLongClickListener(context, this))
        addJavascriptInterface(mJsBridge, JS_INTERFACE_NAME)
    }

    companion object {
        // Name under which the page reaches JsBridge, e.g. window.android.openPage(...)
        const val JS_INTERFACE_NAME = "android"
    }
}
