package com.veldalio.shicangapp.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.password.PasswordSpUtils
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.webview.view.CommonWebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the account tests share. UserInfoPref outlives a single test, so each test sets the device state it starts from. */

val server get() = TestBackend.server

/** A phone number no earlier test has used. */
fun newPhone(): String = "139" + (10_000_000..99_999_999).random()

/** A device whose user has agreed to the privacy policy and is signed out, as after a first consent. */
fun signedOutDevice() {
    server
    UserInfoPref.whetherPrivacyAgreement = true
    LoginUtil.loginOut()
    UserInfoPref.setHasLoginBefore(false)
    PasswordSpUtils.putPasswordAfterLoginCount(0)
}

fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

/** Starts the activity the given one started last. */
fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    check(intent?.component?.className == cls.name) { "expected ${cls.name}, got $intent" }
    return start(cls, intent)
}

/** The home page, and its JS bridge as the page calls it. */
fun homePage(): WebViewActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        .putExtra("PARAMS_URL", "https://collection.example/front").putExtra("PARAMS_IS_SHOW_BAR", "0")
    return start(WebViewActivity::class.java, intent)
}

fun WebViewActivity.openPage(type: String) =
    findViewById<CommonWebView>(R.id.web_view).mJsBridge.openPage("""{"type":"$type"}""")

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Clicks after FastClickGuard's 400 ms, as a user's second tap on the same button would come. */
fun Activity.clickAgain(id: Int) {
    Thread.sleep(450)
    click(id)
}

/** Logs in with an SMS code on the login page; returns the page (finished). */
fun logInBySms(phone: String): LoginActivity {
    val login = start(LoginActivity::class.java)
    login.click(R.id.tv_login_type_msg) // a returning user's page opens in password mode
    login.click(R.id.iv_privacy)
    login.type(R.id.et_phone, phone)
    val sent = server.outbox().size
    login.click(R.id.tv_send_msg)
    idleUntil { server.outbox().size > sent }
    login.type(R.id.et_msg, server.lastSmsCode(phone)!!)
    login.click(R.id.tv_mine_login)
    idleUntil { login.isFinishing }
    return login
}
