/*
 * Tests password login against the backend. returningUser registers a phone by SMS, saves a
 * password through PasswordModel and signs out, after which LoginActivity opens in password mode.
 * passwordLogin ticks the privacy box and fills the form. Each test then presses login and waits
 * for the activity to finish or for a toast. In the failure test, three wrong attempts bring up
 * the picture-code row, and the code the backend issued for that phone completes the login.
 */
package com.veldalio.shicangapp.login

import android.view.View
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.click
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.logInBySms
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.type
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.password.PasswordModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: a returning user logs in with a password (AES-encrypted with the server's key); the picture code after repeated failures. */
@RunWith(RobolectricTestRunner::class)
class LoginByPasswordTest {

    private val password = "secret123"

    /** A registered user with a password, signed out again: the login page then opens in password mode. */
    private fun returningUser(): String {
        signedOutDevice()
        val phone = newPhone()
        logInBySms(phone)
        // observeForever keeps both LiveData active, so idleUntil can poll saveResult.
        val model = PasswordModel().apply { verifyResult.observeForever {}; saveResult.observeForever {} }
        model.savePassword(password)
        idleUntil { model.saveResult.value is HttpSuccess }
        // Signing out after the save leaves a returning user; clearing started activities keeps
        // the SMS login's launches out of later nextStartedActivity checks.
        LoginUtil.loginOut()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return phone
    }

    private fun passwordLogin(phone: String, password: String): LoginActivity {
        val login = start(LoginActivity::class.java)
        // Password mode must already show, with no toggle pressed.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.layout_password).visibility)
        login.click(R.id.iv_privacy)
        login.type(R.id.et_phone, phone)
        login.type(R.id.et_password, password)
        return login
    }

    @Test
    fun returningUserLogsInWithPassword() {
        val phone = returningUser()
        val login = passwordLogin(phone, password)
        login.click(R.id.tv_mine_login)
        idleUntil { login.isFinishing }

        assertTrue(UserInfoPref.isLogin!!)
        assertTrue(UserInfoPref.userToken!!.isNotEmpty())
        // ispasswd of 1 marks a user who has a password, which is why no set-password page
        // follows.
        assertEquals(1, UserInfoPref.userInfo!!.userinfo!!.ispasswd)
        assertNull(shadowOf(login).nextStartedActivity) // has a password: not asked to set one
    }

    @Test
    fun wrongPasswordShowsServerMessageThenPictureCodeIsAskedFor() {
        val phone = returningUser()
        val login = passwordLogin(phone, "wrong1234")
        login.click(R.id.tv_mine_login)
        idleUntil { ShadowToast.getTextOfLatestToast() == "wrong phone number or password" }
        assertFalse(login.isFinishing)
        // A single failure does not yet bring up the picture code.
        assertEquals(View.GONE, login.findViewById<View>(R.id.layout_verification_code).visibility)

        // The toast count, not its text, shows that the second attempt was answered, since the
        // message repeats.
        val shown = ShadowToast.shownToastCount()
        login.click(R.id.tv_mine_login)
        idleUntil { ShadowToast.shownToastCount() > shown }
        login.click(R.id.tv_mine_login) // third failure: the server answers 1323
        idleUntil { login.findViewById<View>(R.id.layout_verification_code).visibility == View.VISIBLE }
        assertEquals("wrong phone number or password; please enter the picture code", ShadowToast.getTextOfLatestToast())
        // The backend issues the picture code for this phone on its own schedule, so the test
        // waits for it before typing it.
        idleUntil { server.lastPicCode(phone) != null }

        login.type(R.id.et_password, password)
        login.type(R.id.et_verification, server.lastPicCode(phone)!!)
        login.click(R.id.tv_mine_login)
        idleUntil { login.isFinishing }
        assertTrue(UserInfoPref.isLogin!!)
        assertNotNull(UserInfoPref.userToken)
    }
}
