package com.veldalio.shicangapp.home

import android.app.Application
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.webview.view.CommonWebView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

const val HOME = "https://collection.example/front"

val app: Application get() = RuntimeEnvironment.getApplication()

/** Opens the home page the way the splash does (PageJumpUtil.jumpToMainActivity). */
fun openHome(): WebViewActivity {
    PageJumpUtil.jumpToMainActivity(app)
    val intent = shadowOf(app).nextStartedActivity
    return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
}

val WebViewActivity.page: CommonWebView get() = findViewById(R.id.web_view)

/** The system WebView the X5 view falls back to without an X5 core, as Robolectric shadows it. */
val com.tencent.smtt.sdk.WebView.shadow: ShadowWebView get() = shadowOf(view as android.webkit.WebView)

/** Signs phone up/in on the backend stand-in by SMS code, as LoginActivity would, and returns the session token. */
fun signInOnBackend(phone: String): String {
    val server = TestBackend.server
    val http = OkHttpClient()
    fun call(request: Request.Builder) = JSONObject(http.newCall(request.build()).execute().body()!!.string())
    val key = call(Request.Builder().url(server.baseUrl() + "/passportservice/passport/decryptScript?type=json"))
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.getString("key").toByteArray(), "AES"), IvParameterSpec(key.getString("iv").toByteArray()))
    val msisdn = URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(phone.toByteArray())), "UTF-8")
    call(Request.Builder().url(server.baseUrl() + "/passportservice/mini/sendSmsCode?type=1&uuid=${key.getString("uuid")}&msisdn=$msisdn"))
    val form = FormBody.Builder().add("msisdn", phone).add("smsCode", server.lastSmsCode(phone)).build()
    return call(Request.Builder().url(server.baseUrl() + "/passportservice/mini/smslogin").post(form))
        .getJSONObject("data").getString("token")
}
