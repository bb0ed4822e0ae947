/*
 * Sets the User-Agent header on each request and then lets DebugInterceptor rewrite its address.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.shicangapp.webview.js.JsBridge
import httpkit.DebugInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent (the same one the web view's JS bridge reports). Being the first
 * application interceptor of every client, it also applies DebugInterceptor's backend setting,
 * since DebugInterceptor itself is only added to debug clients.
 */
class UaInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header(HEADER_USER_AGENT, JsBridge.getUA()).build()
        // The rewrite runs after the header is set, so a redirected request still carries the user
        // agent, and header() replaces any earlier User-Agent.
        return chain.proceed(DebugInterceptor.redirect(request))
    }

    companion object {
        const val HEADER_USER_AGENT = "User-Agent"
    }
}
