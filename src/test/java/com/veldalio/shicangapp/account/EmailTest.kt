/*
 * Covers the email set-up chain SetEmailActivity, then SetEmailVerifyActivity, then
 * SetEmailVerifyResultActivity, together with the email row on the account page that chooses among
 * them from server state. Verification happens outside the app: the tests read the backend's mail
 * outbox and fetch the mailed link as a browser would. accountPage waits for both of the account
 * page's requests to finish, because the email row's tap depends on what they returned. The second
 * test uses two accounts in turn, so that the second one meets an address already bound to the
 * first.
 */
package com.veldalio.shicangapp.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.email.SetEmailActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyResultActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL
import kotlin.random.Random

/** Job 16: setting an email, verifying it by the mailed link, and the page the app shows for the server's state. */
@RunWith(RobolectricTestRunner::class)
class EmailTest {
    /**
     * Each address gets a number below 1,000,000, so different tests on the shared backend are
     * unlikely to reuse an address.
     */
    private fun newEmail() = "user${Random.nextInt(1_000_000)}@mail.example"

    /** The user opens the verification link of the last mail to [email]; returns the page's text. */
    private fun openMailedLink(email: String) =
        URL(TestBackend.server.mailOutbox().last { it.to == email }.link).readText()

    /**
     * Enters the address and submits it; the verify page is expected as the next activity, and the
     * caller receives it.
     */
    private fun submitEmail(page: Activity, email: String): SetEmailVerifyActivity {
        page.findViewById<EditText>(R.id.et_email).setText(email)
        page.findViewById<View>(R.id.tv_submit).tap()
        return nextActivity(SetEmailVerifyActivity::class.java)
    }

    /**
     * A fresh account page is built each time so that it loads the current server state for the
     * email row.
     */
    private fun accountPage(): AccountAndSecureActivity {
        val page = Robolectric.buildActivity(AccountAndSecureActivity::class.java).setup().get()
        val state = ViewModelProvider(page)[EmailViewModel::class.java].emailStateResult
        val info = ViewModelProvider(page)[LoginViewModel::class.java].userInfoLiveData
        // Tapping the email row before both the email state and the user info have loaded would
        // pick its target from stale or missing data.
        idleUntil { state.value is HttpSuccess && info.value is HttpSuccess }
        return page
    }

    @Test
    fun emailIsSentVerifiedByLinkAndTheVerifiedButtonShowsSuccess() {
        logInNewUser()
        val email = newEmail()
        accountPage().findViewById<View>(R.id.container_account_email).tap()
        val set = nextActivity(SetEmailActivity::class.java)
        val verify = submitEmail(set, email)
        // The verify page names the address it waits for in its tip.
        assertEquals(true, verify.findViewById<TextView>(R.id.tv_modify_email_verify_tip).text.contains(email))
        // while the address waits for verification, the email row opens the verify page for it again
        accountPage().findViewById<View>(R.id.container_account_email).tap()
        // For an address still waiting to be verified, the row leads back to the verify page and
        // not to set-up.
        val again = nextActivity(SetEmailVerifyActivity::class.java)
        assertEquals(true, again.findViewById<TextView>(R.id.tv_modify_email_verify_tip).text.contains(email))

        // The link is fetched over HTTP, so the server marks the address as verified before the
        // app checks it.
        assertEquals("Email verified.", openMailedLink(email))
        // Tapping submit on the verify page opened first asks the server again; this time
        // verification has happened, so the result page follows.
        verify.findViewById<View>(R.id.tv_submit).tap()

        val result = nextActivity(SetEmailVerifyResultActivity::class.java)
        // A default of 0 makes a missing page type fail the comparison.
        assertEquals(SetEmailVerifyResultActivity.PAGE_TYPE_SUCCESS, result.intent.getIntExtra("INTENT_KEY_PAGE_TYPE", 0))
        // After success the stored user info holds the new address and email state 2.
        assertEquals(email, UserInfoPref.userInfo!!.userinfo!!.email)
        assertEquals(2, UserInfoPref.userInfo!!.userinfo!!.emailState)
    }

    @Test
    fun invalidEmailUnverifiedEmailAndEmailOfAnotherAccount() {
        // The shared address is chosen before any login and is first bound by the first account.
        val taken = newEmail()
        logInNewUser()
        val first = Robolectric.buildActivity(SetEmailActivity::class.java).setup().get()
        openMailedLink(taken.also { submitEmail(first, it) }) // another account owns this address now

        // Logging in again switches the session to a second, new account, which owns none of the
        // addresses so far.
        logInNewUser()
        val set = Robolectric.buildActivity(SetEmailActivity::class.java).setup().get()
        // A string with no valid address form is refused on the device with a toast and no
        // request.
        set.findViewById<EditText>(R.id.et_email).setText("not-an-email")
        set.findViewById<View>(R.id.tv_submit).tap()
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())

        val own = newEmail()
        val verify = submitEmail(set, own)
        verify.findViewById<View>(R.id.tv_submit).tap() // link not opened yet
        // Submitting before the link is opened makes the server refuse, and the page shows the
        // generic failure toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Failed to set the email" }

        // The address bound by the first account can still be submitted, since the refusal comes
        // only when the verify page asks the server.
        val other = submitEmail(set, taken)
        other.findViewById<View>(R.id.tv_submit).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == "this email is bound to another account" }
        // Once refused as taken, the email row opens the result page in its
        // bound-to-another-account form.
        accountPage().findViewById<View>(R.id.container_account_email).tap()
        val result = nextActivity(SetEmailVerifyResultActivity::class.java)
        assertEquals(SetEmailVerifyResultActivity.PAGE_TYPE_BIND_OTHER, result.intent.getIntExtra("INTENT_KEY_PAGE_TYPE", 0))
        // The tip names the taken address inside its message.
        assertEquals("The email $taken is already bound to another account",
            result.findViewById<TextView>(R.id.tv_modify_email_verify_tip).text.toString())
    }
}
