/*
 * Tests the prompt to set a password after an SMS login. A too-short password is refused with a
 * toast and a valid one is saved; a fresh password login through LoginViewModel proves the save.
 * The count in PasswordSpUtils limits the prompt: starting at 2, one more login shows it and
 * raises the count to 3. The next login then shows nothing and leaves the count at 3.
 */
package com.veldalio.shicangapp.login

import android.view.View
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.click
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.logInBySms
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.type
import com.veldalio.shicangapp.ui.activity.password.SetPasswordAfterLoginActivity
import com.veldalio.shicangapp.utils.password.PasswordSpUtils
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 8: after a first login without a password the user is asked to set one, and it is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class SetPasswordAfterLoginTest {

    @Test
    fun passwordSetAfterLoginIsSavedOnServer() {
        signedOutDevice()
        val phone = newPhone()
        logInBySms(phone)
        val page = nextActivity(SetPasswordAfterLoginActivity::class.java)

        page.type(R.id.et_password, "abc") // too short
        page.click(R.id.tv_mine_login)
        assertEquals("The password must be 8 to 16 characters with letters and digits", ShadowToast.getTextOfLatestToast())
        // A refused password keeps the page open, so the next entry can be typed on the same page.
        assertFalse(page.isFinishing)

        page.type(R.id.et_password, "newpass99")
        page.findViewById<View>(R.id.tv_mine_login).tap()
        idleUntil { page.isFinishing }
        assertEquals("Password saved", ShadowToast.getTextOfLatestToast())

        // A new view model, its LiveData observed so it can be polled, logs in with the new
        // password; success proves the server stored it.
        val check = LoginViewModel().apply { messageLiveData.observeForever {}; loginLiveData.observeForever {} }
        check.loginPassword(phone, "newpass99", "")
        idleUntil { check.loginLiveData.value is HttpSuccess }
    }

    @Test
    fun askedToSetPasswordAtMostThreeTimes() {
        signedOutDevice()
        val phone = newPhone()
        PasswordSpUtils.putPasswordAfterLoginCount(2)
        assertEquals(SetPasswordAfterLoginActivity::class.java.name,
            shadowOf(logInBySms(phone)).nextStartedActivity.component!!.className)
        assertEquals(3, PasswordSpUtils.getPasswordAfterLoginCount())

        // The same phone logs in again; at count 3 no activity is started and the count stays at
        // 3.
        assertNull(shadowOf(logInBySms(phone)).nextStartedActivity)
        assertEquals(3, PasswordSpUtils.getPasswordAfterLoginCount())
    }
}
