/*
 * Exercises real-name certification on CertificationActivity: the name and ID number, an SMS code,
 * and the submit. The fill and submit extensions set the fields in the order the page reads them,
 * and code is always sent before submit. Invalid input is refused at two levels: a malformed ID is
 * refused on the device before any code is sent, while a wrong check digit or a wrong code comes
 * back from the server. Success is confirmed by the registered flag and by the page going on to
 * email set-up.
 */
package com.veldalio.shicangapp.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.openFromAccountPage
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.certification.CertificationActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 15: real-name certification on CertificationActivity. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    /**
     * Fills the two identity fields only; the SMS code is set separately by submit, so a test can
     * change the identity between sends.
     */
    private fun CertificationActivity.fill(name: String, id: String) {
        findViewById<EditText>(R.id.et_name).setText(name)
        findViewById<EditText>(R.id.et_id).setText(id)
    }

    /**
     * The submit button has the id tv_mine_login on this page; the code is set just before the tap
     * so each submit uses the code given.
     */
    private fun CertificationActivity.submit(code: String) {
        findViewById<EditText>(R.id.et_code).setText(code)
        findViewById<View>(R.id.tv_mine_login).tap()
    }

    @Test
    fun certifiedUserSeesSuccessAndIsOfferedEmailSetUp() {
        val phone = logInNewUser()
        val page = openFromAccountPage(R.id.container_account_cert, CertificationActivity::class.java)
        // The phone is shown masked as its first three digits, four asterisks and its last four
        // digits.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), page.findViewById<TextView>(R.id.tv_phone).text.toString())

        // newIdNumber yields an ID the server accepts, so this run fails only if the certification
        // flow itself fails.
        page.fill("张三", newIdNumber())
        val code = sendCode(page.findViewById(R.id.tv_send_msg), phone)
        page.submit(code)

        // The page finishes only after the server answers, so the test waits for that before
        // checking the toast and the flag.
        idleUntil { page.isFinishing }
        assertEquals("Certification succeeded", ShadowToast.getTextOfLatestToast())
        assertTrue(UserInfoPref.isRegister!!)
        val email = nextActivity(SetEmailActivity::class.java) // no email yet: set-up offered, "next time" allowed
        assertEquals(View.VISIBLE, email.findViewById<View>(R.id.tv_next_time).visibility)
    }

    @Test
    fun invalidIdNumberAndWrongCodeAreRefused() {
        val phone = logInNewUser()
        val page = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()

        page.fill("张三", "11010519491231")
        // A 14-digit number is refused on the device as soon as a code is requested, so the toast
        // is there without waiting.
        page.findViewById<View>(R.id.tv_send_msg).tap()
        assertEquals("Please enter a valid ID card number", ShadowToast.getTextOfLatestToast())

        val id = newIdNumber()
        // Swapping only the last character keeps the length and format, for example a final 0
        // becomes 1 and a final 7 becomes 0, so only the server can spot it.
        page.fill("张三", id.dropLast(1) + (if (id.last() == '0') "1" else "0")) // well formed, wrong check digit
        val code = sendCode(page.findViewById(R.id.tv_send_msg), phone)
        page.submit(code)
        idleUntil { ShadowToast.getTextOfLatestToast() == "invalid ID number" }

        // The valid ID is restored so that the next refusal can only come from the wrong code.
        page.fill("张三", id)
        page.submit(if (code == "000000") "000001" else "000000")
        idleUntil { ShadowToast.getTextOfLatestToast() == "wrong or expired verification code" }
        // After both refusals the page stays open and the user is still not registered.
        assertFalse(page.isFinishing)
        assertFalse(UserInfoPref.isRegister!!)
    }
}
