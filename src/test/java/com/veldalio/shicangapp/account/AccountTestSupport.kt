/*
 * Account-level helpers built on TestSupport. logInNewUser produces a logged-in new phone.
 * sendCode and certifyUser read SMS codes from the server's outbox. certifyUser runs the
 * certification view model and then the cert status check, so UserInfoPref ends up marked as
 * registered. newIdNumber supplies an ID number that the certification accepts.
 */
package com.veldalio.shicangapp.account

import android.view.View
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.app
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.logInBySms
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.nextSmsCode
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.utils.account.CertStatusHelper
import com.veldalio.shicangapp.viewmodel.certification.CertificationViewModel
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** Logs a new user in by SMS code through LoginActivity, so UserInfoPref holds the stand-in's token; returns the phone. */
fun logInNewUser(): String = newPhone().also {
    logInBySms(it)
    // Clearing the queue keeps a later nextIntent from returning a screen that login started.
    shadowOf(app).clearNextStartedActivities() // what login opened (set password) is not part of the job under test
}

/** Taps [button] to send an SMS code to phone, waits for the app's toast and returns the code. */
fun sendCode(button: View, phone: String): String {
    // The count is taken before the tap, so only a code from this send is returned.
    val sent = TestBackend.server.outbox().count { it.phone == phone }
    button.tap()
    // Waiting for the toast makes sure the app has handled the answer before the code is read.
    idleUntil { ShadowToast.getTextOfLatestToast() == "Verification code sent" }
    return nextSmsCode(phone, sent)
}

/** A well-formed ID card number (17 digits and the check character) that no other test uses. */
fun newIdNumber(): String {
    // Six fixed digits, plus eight random ones, plus three random ones give the 17-digit body.
    val body = "110105" + Random.nextInt(10_000_000, 100_000_000) + Random.nextInt(100, 1000)
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    // Each digit is multiplied by its weight, and the sum modulo 11 picks the check character from
    // the string. For example, a remainder of 0 gives '1' and a remainder of 2 gives 'X'.
    return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
}

/** Certifies the logged-in user through the app's certification view model, then its cert check, as job 15 does. */
fun certifyUser(phone: String) {
    val viewModel = CertificationViewModel()
    // Observing forever keeps the LiveData active so the SMS request is made.
    viewModel.smsResult.observeForever {}
    val sent = TestBackend.server.outbox().count { it.phone == phone }
    viewModel.sendMsg(phone)
    val code = nextSmsCode(phone, sent)
    var certified = false
    // The flag turns true only on an HttpSuccess answer.
    viewModel.certificationResult.observeForever { if (it is HttpSuccess) certified = true }
    viewModel.certification("张三", newIdNumber(), phone, code)
    idleUntil { certified }
    CertStatusHelper().checkCertStatus()
    // The check's result is awaited through UserInfoPref.isRegister becoming true.
    idleUntil { UserInfoPref.isRegister == true }
}
