/*
 * Reads the cookie string saved in shared preferences and, when it holds any cookie, sets it as
 * the request's Cookie header.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.basecomponent.utils.SharedPrefsHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends back the cookies ReceivedCookiesInterceptor stored.
 */
class AddCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cookies = storedCookies()
        if (cookies.isEmpty()) {
            return chain.proceed(chain.request())
        }
        // header() replaces any Cookie header the request already carried.
        return chain.proceed(chain.request().newBuilder().header(HEADER_COOKIE, cookies.joinToString(SEPARATOR)).build())
    }

    companion object {
        const val HEADER_COOKIE = "Cookie"
        const val SP_KEY_COOKIES = "SP_KEY_HTTP_COOKIES"
        const val SEPARATOR = "; "

        fun storedCookies(): List<String> {
            val stored = SharedPrefsHelper.getInstance().get(SP_KEY_COOKIES, "") as String
            // An empty stored string splits into one empty item, which the filter drops, so no
            // header is sent.
            return stored.split(SEPARATOR).filter { it.isNotEmpty() }
        }
    }
}
