/*
 * Merges every Set-Cookie of a response into the stored cookie string that AddCookiesInterceptor
 * sends.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.basecomponent.utils.SharedPrefsHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies the server sets (name=value, latest value per name) for AddCookiesInterceptor.
 */
class ReceivedCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val received = response.headers(HEADER_SET_COOKIE)
        if (received.isNotEmpty()) {
            val cookies = LinkedHashMap<String, String>()
            // Example: stored "a=1; b=2" and a received "b=3; Path=/" give "a=1; b=3"; attributes
            // after the first ';' are dropped and b keeps its place in the LinkedHashMap.
            AddCookiesInterceptor.storedCookies().forEach { cookies[it.substringBefore('=')] = it }
            received.forEach {
                val cookie = it.substringBefore(';').trim()
                cookies[cookie.substringBefore('=')] = cookie
            }
            // Only responses carrying Set-Cookie rewrite the stored string.
            SharedPrefsHelper.getInstance().put(AddCookiesInterceptor.SP_KEY_COOKIES, cookies.values.joinToString(AddCookiesInterceptor.SEPARATOR))
        }
        return response
    }

    companion object {
        const val HEADER_SET_COOKIE = "Set-Cookie"
    }
}
