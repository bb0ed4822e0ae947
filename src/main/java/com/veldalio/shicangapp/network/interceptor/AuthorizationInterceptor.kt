/*
 * Adds the stored user token as the Authorization header, read afresh on each request so login and
 * logout apply to the next call.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session token as the Authorization header once logged in; requests that already carry
 * one keep it.
 */
class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = UserInfoPref.userToken
        // Without a token, or when a caller set Authorization itself, the request passes
        // unchanged.
        if (token.isNullOrEmpty() || request.header(HEADER_AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, token).build())
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
