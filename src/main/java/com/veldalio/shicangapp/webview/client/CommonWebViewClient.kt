/*
 * Turns the X5 page-load lifecycle into EventBus events. Each load start posts a PageStartedEvent
 * and each error callback posts a PageErrorEvent, so subscribing screens can show loading and
 * error states without holding this client. Every override calls super first to keep the library's
 * default handling.
 */
package com.veldalio.shicangapp.webview.client

import android.content.Context
import android.graphics.Bitmap
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import event.PageErrorEvent
import event.PageStartedEvent
import org.greenrobot.eventbus.EventBus

class CommonWebViewClient(val context: Context): WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Clearing blockNetworkImage lets network images load once the page has finished.
        view.settings.blockNetworkImage = false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The event carries no payload, so subscribers learn only that some page began loading,
        // not which URL.
        EventBus.getDefault().post(PageStartedEvent())
    }

    /**
     * This is the older error callback with a code. It posts the same event as the request-based
     * overload below, so a subscriber cannot tell the two apart.
     */
    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        EventBus.getDefault().post(PageErrorEvent())
    }

    override fun onReceivedHttpError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceResponse: WebResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        // A failed image or script of the page is not a failed page
        if (webResourceRequest.isForMainFrame) EventBus.getDefault().post(PageErrorEvent())
    }

    override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError)
        // An SSL error posts the same PageErrorEvent as a network failure.
        EventBus.getDefault().post(PageErrorEvent())
    }

    override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        EventBus.getDefault().post(PageErrorEvent())
    }
}
