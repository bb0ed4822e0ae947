/*
 * Logs one line before and one after the rest of the chain runs, timing it with the wall clock.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.shicangapp.base.common.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and its response code and time.
 */
class CommonLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        AppLogger.info(TAG, "--> ${request.method()} ${request.url()}")
        // If proceed throws, no response line is logged and the exception propagates.
        val response = chain.proceed(request)
        AppLogger.info(TAG, "<-- ${response.code()} ${request.url()} (${System.currentTimeMillis() - start}ms)")
        return response
    }

    companion object {
        private const val TAG = "CommonLogInterceptor"
    }
}
