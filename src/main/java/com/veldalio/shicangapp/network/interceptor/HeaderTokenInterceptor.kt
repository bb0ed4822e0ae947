/*
 * Stamps every request with device, version and platform headers plus, when a token is stored, a
 * "token" header; all values are read on each call.
 */
package com.veldalio.shicangapp.network.interceptor

import com.veldalio.basecomponent.base.BaseApplication
import com.veldalio.basecomponent.utils.AppUtils
import com.veldalio.shicangapp.base.common.DeviceIdUtils
import com.veldalio.shicangapp.network.NetworkConst
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common Sc-* headers (device id, version name, platform) and, once logged in, the
 * session token.
 */
class HeaderTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = BaseApplication.getContext()
        // header() replaces existing values of the same name, so these three carry the values read
        // just now.
        val builder = chain.request().newBuilder()
            .header(NetworkConst.HEADER_NAME_SC_DEVICE_ID, DeviceIdUtils.getAndroidId(context))
            .header(NetworkConst.HEADER_NAME_SC_VERSION, AppUtils.getVersionName(context) ?: "")
            .header(NetworkConst.HEADER_NAME_SC_PLATFORM, NetworkConst.HEADER_NAME_SC_PLATFORM_VALUE)
        val token = UserInfoPref.userToken
        if (!token.isNullOrEmpty()) {
            builder.header(HEADER_NAME_TOKEN, token)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_NAME_TOKEN = "token"
    }
}
