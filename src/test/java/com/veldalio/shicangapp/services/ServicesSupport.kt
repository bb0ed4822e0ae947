package com.veldalio.shicangapp.services

import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Test set-up: a user who consented and logged in by SMS code on the backend stand-in, session stored as the app stores it. */
internal fun signIn(phone: String) {
    val server = TestBackend.server
    val base = "http://127.0.0.1:${server.port()}"
    fun call(request: Request) = OkHttpClient().newCall(request).execute().use { JSONObject(it.body()!!.string()) }
    val key = call(Request.Builder().url("$base/passportservice/passport/decryptScript?type=json").build())
    val msisdn = AesEncryptor.encrypt(phone, key.getString("key"), key.getString("iv"))
    call(Request.Builder().url(okhttp3.HttpUrl.parse("$base/passportservice/mini/sendSmsCode")!!.newBuilder()
        .addQueryParameter("uuid", key.getString("uuid")).addQueryParameter("msisdn", msisdn).addQueryParameter("type", "1").build()).build())
    val login = call(Request.Builder().url("$base/passportservice/mini/smslogin")
        .post(FormBody.Builder().add("msisdn", phone).add("smsCode", server.lastSmsCode(phone)).build()).build())
    consented()
    UserInfoPref.isLogin = true
    UserInfoPref.userToken = login.getJSONObject("data").getString("token")
    UserInfoPref.phoneNum = phone
}

/**
 * FileProvider keeps its roots in a static map for the life of the process; Robolectric gives every test
 * new storage directories in the same class loader, so the roots of an earlier test must be dropped.
 */
internal fun forgetFileProviderRoots() {
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as HashMap<*, *>).clear() }
}

/**
 * Test set-up: a user who agreed to the privacy policy and the service agreement, version 1 of each as the
 * backend stand-in serves them (the home page stores them after the first consent).
 */
internal fun consented() {
    UserInfoPref.whetherPrivacyAgreement = true
    UserInfoPref.privacyVersion = 1
    UserInfoPref.userPolicyVersion = 1
}
