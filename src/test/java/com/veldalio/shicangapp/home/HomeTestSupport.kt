/*
 * Shared helpers for the home tests: the home address, and short ways to reach an activity's
 * CommonWebView and its shadow.
 */
package com.veldalio.shicangapp.home

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.webview.view.CommonWebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The home page address, which the app also uses as the base for page links.
 */
const val HOME = "https://collection.example/front"

val WebViewActivity.page: CommonWebView get() = findViewById(R.id.web_view)

/** The system WebView the X5 view falls back to without an X5 core, as Robolectric shadows it. */
val com.tencent.smtt.sdk.WebView.shadow: ShadowWebView get() = shadowOf(view as android.webkit.WebView)
