/*
 * Tests setting a password from Account and security and resetting a forgotten one from the login
 * page, both with an SMS code. submit fills the code, password and repeat fields and taps save;
 * assertPasswordWorks proves the result with a password login against the backend. The last test
 * first lets the backend refuse an unregistered phone. It then points DebugInterceptor at a
 * throwaway local server whose key answer holds only a uuid, so the password cannot be encrypted.
 * The shared backend's port is put back in finally.
 */
package com.veldalio.shicangapp.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.click
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.logInBySms
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.nextSmsCode
import com.veldalio.shicangapp.openFromAccountPage
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.type
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordActivity
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import httpkit.DebugInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress

/** Job 9: a password set (Account and security, type 1) or reset (login "forgot", type 2) with an SMS code. */
@RunWith(RobolectricTestRunner::class)
class SetPasswordTest {

    private fun assertPasswordWorks(phone: String, password: String) {
        val check = LoginViewModel().apply { messageLiveData.observeForever {}; loginLiveData.observeForever {} }
        check.loginPassword(phone, password, "")
        idleUntil { check.loginLiveData.value is HttpSuccess }
    }

    /**
     * again defaults to password, so only the mismatch case passes a differing repeat; codeField
     * picks the reset or the set layout's code input.
     */
    private fun submit(page: SetPasswordActivity, code: String, codeField: Int, password: String, again: String = password) {
        page.type(codeField, code)
        page.type(R.id.et_password, password)
        page.type(R.id.et_password_again, again)
        page.findViewById<View>(R.id.tv_mine_login).tap()
    }

    /**
     * Opens the page directly in reset mode through PAGE_TYPE_KEY, without going through the login
     * page.
     */
    private fun resetPage(): SetPasswordActivity = start(SetPasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity::class.java)
            .putExtra(SetPasswordActivity.PAGE_TYPE_KEY, SetPasswordActivity.TYPE_RESET))

    @Test
    fun forgottenPasswordIsResetFromLoginPage() {
        signedOutDevice()
        val phone = newPhone()
        logInBySms(phone)
        // Signs out again, so the login page opens for a phone that is already registered.
        LoginUtil.loginOut()

        val login = start(LoginActivity::class.java)
        login.click(R.id.tv_forget_password)
        val page = nextActivity(SetPasswordActivity::class.java)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_reset_password).visibility)
        page.type(R.id.et_phone, phone)
        // Outbox size before sending; its growth, together with the countdown text, shows that the
        // code went out.
        val sent = server.outbox().size
        page.click(R.id.tv_send_msg_reset)
        idleUntil { server.outbox().size > sent && page.findViewById<TextView>(R.id.tv_send_msg_reset).text.startsWith("Resend in") }

        submit(page, server.lastSmsCode(phone)!!, R.id.et_msg_reset, "reset1234")
        idleUntil { page.isFinishing }
        assertEquals("Password saved", ShadowToast.getTextOfLatestToast())
        assertPasswordWorks(phone, "reset1234")
    }

    @Test
    fun passwordIsSetFromAccountAndSecurity() {
        signedOutDevice()
        val phone = newPhone()
        logInBySms(phone)

        val page = openFromAccountPage(R.id.container_account_password, SetPasswordActivity::class.java)
        // The stored phone shows masked: the first three digits, four stars, then the last four,
        // so 13800000251 shows as 138****0251.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), page.findViewById<TextView>(R.id.tv_phone_set).text.toString())
        // Counts this phone's codes before sending, so nextSmsCode waits for the one after them.
        val sent = server.outbox().count { it.phone == phone }
        page.click(R.id.tv_send_msg_set)

        submit(page, nextSmsCode(phone, sent), R.id.et_msg_set, "first1234")
        idleUntil { page.isFinishing }
        assertPasswordWorks(phone, "first1234")
    }

    @Test
    fun invalidOrDifferingPasswordsGetTheirToasts() {
        signedOutDevice()
        val page = resetPage()
        page.type(R.id.et_phone, newPhone())

        // The password rules fail on the device before any request, so each toast is read without
        // waiting.
        submit(page, "123456", R.id.et_msg_reset, "abc")
        assertEquals("The password must be 8 to 16 characters with letters and digits", ShadowToast.getTextOfLatestToast())
        submit(page, "123456", R.id.et_msg_reset, "reset1234", "reset4321")
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun failedResetReachesThePage() {
        signedOutDevice()
        val page = resetPage()
        page.type(R.id.et_phone, newPhone()) // not registered: the server answers 1204
        submit(page, "123456", R.id.et_msg_reset, "reset1234")
        idleUntil { ShadowToast.getTextOfLatestToast() == "This phone number is not registered" }
        // After the failure the error layout must be hidden again.
        idleUntil { page.findViewById<View>(R.id.error_layout).visibility == View.GONE }

        // a key answer without key and iv: nothing can be encrypted, the reset fails on the page
        val keyless = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        keyless.createContext("/") { ex ->
            val body = """{"uuid":"u1"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        keyless.start()
        // Requests go to the port in this property, so the next save reaches the keyless server.
        System.setProperty(DebugInterceptor.PROPERTY_BACKEND, keyless.address.port.toString())
        try {
            page.findViewById<View>(R.id.tv_mine_login).tap()
            idleUntil { ShadowToast.getTextOfLatestToast() == "Failed to save the password" }
            idleUntil { page.findViewById<View>(R.id.error_layout).visibility == View.GONE }
        } finally {
            // Restored in finally, so later tests reach the shared backend even if this test
            // fails.
            System.setProperty(DebugInterceptor.PROPERTY_BACKEND, TestBackend.server.port().toString())
            keyless.stop(0)
        }
        assertFalse(page.isFinishing)
    }
}
