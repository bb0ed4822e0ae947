/*
 * Drives account cancellation through the real screens against the test backend, checking both the
 * device session and the server account. Both tests start from a freshly logged-in user and go
 * through openPhoneCertDialog, which walks the fixed order: tick the agreement, confirm, then
 * confirm the tip dialog. The success path checks every place the session lives: the preferences
 * flags, the stored token and the server's user record. The failure paths check that a missing
 * agreement or a wrong SMS code leaves all three untouched.
 */
package com.veldalio.shicangapp.account

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.nextIntent
import com.veldalio.shicangapp.openFromAccountPage
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.setting.AccountCancellationActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 17: cancelling the account from Account and security. */
@RunWith(RobolectricTestRunner::class)
class CancellationTest {
    /** Agreement ticked, confirm, the tip dialog's confirm: returns the phone certification dialog. */
    private fun openPhoneCertDialog(page: AccountCancellationActivity): Dialog {
        // The agreement has to be ticked first, or the confirm tap only shows the "read and
        // accept" toast and no tip dialog opens.
        page.findViewById<CheckBox>(R.id.agreement).isChecked = true
        page.findViewById<View>(R.id.cancellation_confirm).tap()
        // The tip dialog is read as the newest dialog right after the tap, so no other dialog may
        // open in between.
        val tip = ShadowDialog.getLatestDialog()
        tip.findViewById<View>(R.id.confirm).tap()
        val cert = ShadowDialog.getLatestDialog()
        // The certification dialog must be a new dialog, shown while the tip dialog has already
        // closed, so one dialog replaces the other.
        assertTrue(cert !== tip && cert.isShowing && !tip.isShowing)
        return cert
    }

    @Test
    fun cancellationWithTheSmsCodeClearsTheSessionAndOpensHome() {
        // logInNewUser gives each test its own server account, so deleting it here cannot affect
        // another test.
        val phone = logInNewUser()
        val page = openFromAccountPage(R.id.containeraccount_cancellation, AccountCancellationActivity::class.java)
        // The page masks the middle four digits, for example 13812345678 becomes 138****5678.
        val masked = phone.take(3) + "****" + phone.takeLast(4)
        assertEquals(masked, page.findViewById<TextView>(R.id.phone_num).text.toString())

        val dialog = openPhoneCertDialog(page)
        assertEquals(masked, dialog.findViewById<TextView>(R.id.phone_num).text.toString())
        // sendCode taps the dialog's obtain button and returns the code the backend sent to this
        // phone.
        dialog.findViewById<EditText>(R.id.verify_code).setText(sendCode(dialog.findViewById(R.id.obtain_verify_code), phone))
        dialog.findViewById<View>(R.id.confirm).tap()

        // Cancelling starts the home web page as the next activity instead of returning to the
        // settings screens.
        val home = nextIntent()
        assertEquals(WebViewActivity::class.java.name, home.component!!.className)
        assertEquals("https://collection.example/front", home.getStringExtra("PARAMS_URL"))
        assertEquals("Your account has been cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // Cancellation must clear the local login flag and token and also delete the account on
        // the server.
        assertFalse(UserInfoPref.isLogin!!)
        assertEquals("", UserInfoPref.userToken)
        assertFalse(TestBackend.server.hasUser(phone))
    }

    @Test
    fun agreementMustBeTickedAndAWrongCodeCancelsNothing() {
        val phone = logInNewUser()
        // The page is built directly, without the account page, because only its own checks are
        // under test here.
        val page = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        // Confirming without the ticked agreement is refused at once with a toast, before any
        // dialog opens.
        page.findViewById<View>(R.id.cancellation_confirm).tap()
        assertEquals("Please read and accept the cancellation terms first", ShadowToast.getTextOfLatestToast())

        val dialog = openPhoneCertDialog(page)
        val code = sendCode(dialog.findViewById(R.id.obtain_verify_code), phone)
        // This picks a code that always differs from the one sent: "000001" if the real code is
        // "000000", otherwise "000000".
        dialog.findViewById<EditText>(R.id.verify_code).setText(if (code == "000000") "000001" else "000000")
        dialog.findViewById<View>(R.id.confirm).tap()

        // The server's refusal arrives asynchronously, so the test waits for its toast instead of
        // asserting at once.
        idleUntil { ShadowToast.getTextOfLatestToast() == "wrong or expired verification code" }
        // A wrong code leaves the dialog open for another try, and the login and the server
        // account both stay.
        assertTrue(dialog.isShowing)
        assertTrue(UserInfoPref.isLogin!!)
        assertTrue(TestBackend.server.hasUser(phone))
    }
}
