/*
 * Tests SMS-code login from the home page and the login form's checks. The main test starts the
 * modules as after consent, so the push SDK is on. It also registers an EventBus subscriber, opens
 * the login page from home, requests a code, reads it from the backend's outbox and logs in. It
 * then checks the stored session, the push alias, the set-password prompt and that exactly one
 * LoginEvent arrived. The other tests cover phone validation before any request, a wrong code, and
 * a second code sent after the countdown runs out.
 */
package com.veldalio.shicangapp.login

import android.widget.TextView
import com.igexin.sdk.PushManager
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.click
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.openPage
import com.veldalio.shicangapp.type
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordAfterLoginActivity
import com.veldalio.shicangapp.utils.init.MainModuleInit
import com.veldalio.shicangapp.utils.password.PasswordSpUtils
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 6: the home page opens the login page, a new user gets an SMS code and logs in with it. */
@RunWith(RobolectricTestRunner::class)
class LoginBySmsCodeTest {

    class LoginEvents {
        val received = mutableListOf<LoginEvent>()
        @Subscribe fun on(event: LoginEvent) { received += event }
    }

    @Test
    fun newUserLogsInWithSmsCodeFromHomePage() {
        signedOutDevice()
        MainModuleInit.startInit(RuntimeEnvironment.getApplication()) // app start after consent: push SDK on
        val events = LoginEvents().also { EventBus.getDefault().register(it) }
        val phone = newPhone()

        val home = openHome()
        // While signed out, opening home page "0" starts LoginActivity, which the next line takes.
        home.openPage("0")
        val login = nextActivity(LoginActivity::class.java)
        login.click(R.id.iv_privacy)
        login.type(R.id.et_phone, phone)
        login.click(R.id.tv_send_msg)
        // Both the backend outbox and the toast must show the send before the countdown is
        // checked.
        idleUntil { server.lastSmsCode(phone) != null && ShadowToast.getTextOfLatestToast() == "Verification code sent" }
        // After a send, the button shows a countdown label such as "Resend in 59s".
        idleUntil { login.findViewById<TextView>(R.id.tv_send_msg).text.matches(Regex("Resend in \\d+s")) }

        login.type(R.id.et_msg, server.lastSmsCode(phone)!!)
        login.click(R.id.tv_mine_login)
        idleUntil { login.isFinishing }

        assertTrue(UserInfoPref.isLogin!!)
        assertTrue(UserInfoPref.userToken!!.isNotEmpty())
        assertEquals(phone, UserInfoPref.phoneNum)
        val invite = UserInfoPref.userInfo!!.userinfo!!.invitecode
        // The push alias is bound to the invite code from the login answer.
        assertEquals(invite, PushManager.getInstance().alias)
        assertEquals(SetPasswordAfterLoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A first login without a password raises the prompt count from 0 to 1.
        assertEquals(1, PasswordSpUtils.getPasswordAfterLoginCount())
        assertEquals(1, events.received.size)
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        // Unregistered at the end, so later tests do not keep adding to this list.
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun emptyOrInvalidPhoneGetsItsToastAndNoCode() {
        signedOutDevice()
        val login = start(LoginActivity::class.java)
        login.click(R.id.iv_privacy)
        // Outbox size before any click; the same size at the end proves that no request went out.
        val sent = server.outbox().size

        login.click(R.id.tv_send_msg)
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast())
        // A number the form rejects as invalid; the toast comes before any request.
        login.type(R.id.et_phone, "2391234567")
        login.click(R.id.tv_send_msg)
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_phone, "")
        // An empty phone is rejected on login too, before the code is looked at.
        login.click(R.id.tv_mine_login)
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast())

        // One second of main-looper time lets any posted request run before the outbox is counted
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(sent, server.outbox().size)
    }

    @Test
    fun wrongCodeShowsServerMessageAndStaysLoggedOut() {
        signedOutDevice()
        val phone = newPhone()
        val login = start(LoginActivity::class.java)
        login.click(R.id.iv_privacy)
        login.type(R.id.et_phone, phone)
        login.click(R.id.tv_send_msg)
        idleUntil { server.lastSmsCode(phone) != null }

        // Types a code that surely differs from the one sent: 000000, unless that is the real
        // code, then 000001.
        login.type(R.id.et_msg, if (server.lastSmsCode(phone) == "000000") "000001" else "000000")
        login.click(R.id.tv_mine_login)
        idleUntil { ShadowToast.getTextOfLatestToast() == "wrong or expired verification code" }

        assertFalse(login.isFinishing)
        assertFalse(UserInfoPref.isLogin!!)
    }

    @Test
    fun secondCodeGetsItsOwnCountdown() {
        signedOutDevice()
        val phone = newPhone()
        val login = start(LoginActivity::class.java)
        val button = login.findViewById<TextView>(R.id.tv_send_msg)
        login.click(R.id.iv_privacy)
        login.type(R.id.et_phone, phone)
        login.click(R.id.tv_send_msg)
        idleUntil { button.text.startsWith("Resend in") }

        // 61 seconds of main-looper time runs the whole countdown out, after which the label
        // resets.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Resend code", button.text.toString())
        login.click(R.id.tv_send_msg)
        // Two outbox entries for this phone show that the second send reached the backend.
        idleUntil { server.outbox().count { it.phone == phone } == 2 }
        idleUntil { button.text.startsWith("Resend in") }
    }
}
