package com.veldalio.shicangapp.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.utils.account.CertStatusHelper
import com.veldalio.shicangapp.viewmodel.certification.CertificationViewModel
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/** Logs a new user in by SMS code through LoginActivity, so UserInfoPref holds the stand-in's token; returns the phone. */
fun logInNewUser(): String {
    val server = TestBackend.server
    val phone = "139" + Random.nextInt(10_000_000, 100_000_000)
    UserInfoPref.whetherPrivacyAgreement = true
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<View>(R.id.tv_login_type_msg).performClick()
    login.findViewById<View>(R.id.iv_privacy).performClick()
    login.findViewById<EditText>(R.id.et_phone).setText(phone)
    login.findViewById<View>(R.id.tv_send_msg).performClick()
    idleUntil { server.lastSmsCode(phone) != null }
    login.findViewById<EditText>(R.id.et_msg).setText(server.lastSmsCode(phone))
    login.findViewById<View>(R.id.tv_mine_login).performClick()
    idleUntil { login.isFinishing }
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (app.nextStartedActivity != null) Unit // what login opened (set password) is not part of the job under test
    return phone
}

/** A user's tap: FastClickGuard takes two taps on one view id within 400 ms as one, and pages share ids. */
fun View.tap() {
    Thread.sleep(410)
    performClick()
}

/** The next activity the app started, which must be [cls], created and shown as Android would. */
fun <T : Activity> nextActivity(cls: Class<T>): T {
    var intent: Intent? = null
    idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    assertEquals(cls.name, intent!!.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The next started activity's intent, without creating it. */
fun nextIntent(): Intent {
    var intent: Intent? = null
    idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent!!
}

/** A well-formed ID card number (17 digits and the check character) that no other test uses. */
fun newIdNumber(): String {
    val body = "110105" + Random.nextInt(10_000_000, 100_000_000) + Random.nextInt(100, 1000)
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
}

/** Waits for one more SMS code to phone than [before] and returns it. */
fun nextSmsCode(phone: String, before: Int): String {
    idleUntil { TestBackend.server.outbox().count { it.phone == phone } > before }
    return TestBackend.server.lastSmsCode(phone)!!
}

/** Certifies the logged-in user through the app's certification view model, then its cert check, as job 15 does. */
fun certifyUser(phone: String) {
    val viewModel = CertificationViewModel()
    viewModel.smsResult.observeForever {}
    val sent = TestBackend.server.outbox().count { it.phone == phone }
    viewModel.sendMsg(phone)
    val code = nextSmsCode(phone, sent)
    var certified = false
    viewModel.certificationResult.observeForever { if (it is HttpSuccess) certified = true }
    viewModel.certification("张三", newIdNumber(), phone, code)
    idleUntil { certified }
    CertStatusHelper().checkCertStatus()
    idleUntil { UserInfoPref.isRegister == true }
}
