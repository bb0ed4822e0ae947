/*
 * Shows a web page whose URL and title arrive as intent extras. onCreate inflates the layout,
 * reads the extras, then configures the WebView and loads the page, and finally binds the back
 * button. Each load is also passed to JSHookAop, and new intents are forwarded to
 * PushAutoTrackHelper.
 */
package com.veldalio.shicangapp.ui.activity.privacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import app.databinding.ActivityPrivacyWebviewBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.webview.js.JsBridge
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class PrivacyWebViewActivity : Activity() {

    /**
     * Null until inflateLayout runs, so every later use goes through a safe call.
     */
    private var binding: ActivityPrivacyWebviewBinding? = null

    /**
     * getStringExtra returns null for a missing key, so an absent extra replaces this empty
     * default with null.
     */
    private var url: String? = ""
    private var title: String? = ""

    companion object{
        const val KEY_URL = "INTENT_KEY_URL"
        const val KEY_TITLE = "INTENT_KEY_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateLayout()
        // Must come before loadContent, which reads url and title.
        readIntentExtras()
        loadContent()
        bindListeners()
    }

    fun inflateLayout() {
        binding = ActivityPrivacyWebviewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    fun readIntentExtras() {
        intent?.let {
            url = it.getStringExtra(KEY_URL)
            title = it.getStringExtra(KEY_TITLE)
        }
    }

    private fun loadContent() {
        // Settings are applied before loadUrl so they already hold for the first page load.
        configureWebView()
        binding?.apply {
            tvTitle.text = title
            webView.setBackgroundColor(getColor(R.color.common_web_page_bg_color))
            // With a null URL nothing is loaded and JSHookAop is not called, though the title is
            // still set.
            url?.let { pageUrl ->
                webView.loadUrl(pageUrl)
                JSHookAop.loadUrl(webView, pageUrl)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding?.webView?.let { webView ->
            webView.settings.apply {
                // JsBridge.getUA() is appended to the default user agent, not used in place of it.
                userAgentString = userAgentString + JsBridge.getUA()
                javaScriptEnabled = true
                setAllowFileAccess(false)
                setSupportZoom(true)
                builtInZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            // Passing true also drops disk-cached files, and each page opened here starts with an
            // empty back history.
            webView.clearCache(true)
            webView.clearHistory()
        }
    }

    fun bindListeners() {
        binding?.ivBack?.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is handed to the tracker only; nothing here calls setIntent or reloads,
        // so the page shown stays the same.
        PushAutoTrackHelper.onNewIntent(this@PrivacyWebViewActivity, intent)
    }
}
