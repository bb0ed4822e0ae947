/*
 * Shared helpers for the app's Robolectric tests. The first use of TestBackend starts one
 * BackendServer per JVM and publishes its port for DebugInterceptor. idleUntil is the wait that
 * the other helpers build on: it advances the fake main-looper clock while real threads deliver
 * answers. The helpers drive screens by taps and typing, read started activities off Robolectric's
 * queue, and take SMS codes from the server's outbox, so a login can run through the UI
 * (logInBySms) or over raw HTTP (signInOnBackend).
 */
package com.veldalio.shicangapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.webview.view.CommonWebView
import httpkit.DebugInterceptor
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, started once per test JVM; the app's hosts point at it through DebugInterceptor's setting. */
object TestBackend {
    /**
     * Port 0 lets the system pick a free port, and the port actually bound is what gets published.
     */
    val server: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty(DebugInterceptor.PROPERTY_BACKEND, it.port().toString()) }
    }
}

/**
 * Lets the main looper's clock run until [done] holds (network answers arrive on other threads),
 * failing after [timeoutMs] of real time.
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // The deadline is in real time, because the looper clock only moves when idleFor is called.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        // check throws IllegalStateException, which fails the calling test with this message.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        // The short real sleep gives network threads time to post their results.
        Thread.sleep(5)
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

/** A phone number no earlier test has used. */
fun newPhone(): String = "139" + (10_000_000..99_999_999).random()

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** A user's tap: FastClickGuard takes two taps on one view id within 400 ms as one, and pages share ids. */
fun View.tap() {
    // 410 ms is just over the 400 ms window, so two taps in a row are both taken.
    Thread.sleep(410)
    performClick()
}

/** The next started activity's intent, without creating it. */
fun nextIntent(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call yields the next started
    // screen.
    idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
    return intent!!
}

/** The next activity the app started, which must be [cls], created and shown as Android would. */
fun <T : Activity> nextActivity(cls: Class<T>): T {
    val intent = nextIntent()
    // Fails the test if the app started a different screen than expected.
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Opens the home page the way the splash does (PageJumpUtil.jumpToMainActivity). */
fun openHome(): WebViewActivity {
    PageJumpUtil.jumpToMainActivity(app)
    return nextActivity(WebViewActivity::class.java)
}

/** The page's JS bridge call openPage, as the page makes it. */
fun WebViewActivity.openPage(type: String) =
    findViewById<CommonWebView>(R.id.web_view).mJsBridge.openPage("""{"type":"$type"}""")

/** Taps [row] on Account and security; returns the screen it opened, which must be [cls]. */
fun <T : Activity> openFromAccountPage(row: Int, cls: Class<T>): T {
    // A fresh AccountAndSecureActivity is built on every call.
    Robolectric.buildActivity(AccountAndSecureActivity::class.java).setup().get().findViewById<View>(row).tap()
    return nextActivity(cls)
}

/** Waits for one more SMS code to phone than [before] and returns it. */
fun nextSmsCode(phone: String, before: Int): String {
    // The count is compared with the earlier one, so an older code sent to the same phone is never
    // returned.
    idleUntil { TestBackend.server.outbox().count { it.phone == phone } > before }
    return TestBackend.server.lastSmsCode(phone)!!
}

/** Logs [phone] in (privacy agreed) with an SMS code on the login page; returns the page (finished). */
fun logInBySms(phone: String): LoginActivity {
    // The flag is set before the page is built.
    UserInfoPref.whetherPrivacyAgreement = true
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.click(R.id.tv_login_type_msg) // a returning user's page opens in password mode
    login.click(R.id.iv_privacy)
    login.type(R.id.et_phone, phone)
    // The count is taken before the tap, so nextSmsCode waits for this send's code.
    val sent = TestBackend.server.outbox().count { it.phone == phone }
    login.click(R.id.tv_send_msg)
    // the page shows the answer (toast, countdown) up to 300 ms after it comes, else its toast lands in the next step
    idleUntil { login.findViewById<TextView>(R.id.tv_send_msg).text.startsWith("Resend in") }
    login.type(R.id.et_msg, nextSmsCode(phone, sent))
    login.click(R.id.tv_mine_login)
    // The login page finishing is taken as the sign of a successful login.
    idleUntil { login.isFinishing }
    return login
}

/** Signs phone up/in on the backend stand-in by SMS code over raw HTTP, as LoginActivity would; returns the session token. */
fun signInOnBackend(phone: String): String {
    val server = TestBackend.server
    // Each request uses a new OkHttpClient; the body is parsed as a JSONObject and the response is
    // closed by use.
    fun call(request: Request.Builder) = OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body()!!.string()) }
    val key = call(Request.Builder().url(server.baseUrl() + "/passportservice/passport/decryptScript?type=json"))
    // The phone is encrypted with the key and iv from the server's answer, and the matching uuid
    // goes with it in the next request.
    val msisdn = AesEncryptor.encrypt(phone, key.getString("key"), key.getString("iv"))
    call(Request.Builder().url(HttpUrl.parse(server.baseUrl() + "/passportservice/mini/sendSmsCode")!!.newBuilder()
        .addQueryParameter("uuid", key.getString("uuid")).addQueryParameter("msisdn", msisdn).addQueryParameter("type", "1").build()))
    // Unlike the send step, the login form carries the plain phone, together with the code the
    // server recorded for it.
    val form = FormBody.Builder().add("msisdn", phone).add("smsCode", server.lastSmsCode(phone)).build()
    return call(Request.Builder().url(server.baseUrl() + "/passportservice/mini/smslogin").post(form))
        .getJSONObject("data").getString("token")
}
