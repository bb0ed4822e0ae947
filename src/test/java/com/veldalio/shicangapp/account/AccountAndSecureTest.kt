/*
 * Checks that the Account and security page loads fresh server data, not only stored state. After
 * login, an email is submitted directly through EmailRepository, so the stored user info is out of
 * date. The page is then opened from Settings, and the test waits for its email label and the view
 * model's email state answer. It checks the masked phone, the status labels and the red marks, and
 * confirms each row starts its own screen.
 */
package com.veldalio.shicangapp.account

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.nextIntent
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity
import com.veldalio.shicangapp.ui.activity.certification.CertificationActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountCancellationActivity
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.EmailRepository

/** Job 12: Settings -> Account and security shows what the server holds now, and its rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class AccountAndSecureTest {
    @Test
    fun accountPageRefetchesUserInfoAndEmailStateAndRowsOpenTheirScreens() {
        // Each run logs in a new phone, so the server holds no earlier email, certification or
        // password for it.
        val phone = logInNewUser()
        // an email set since login (e.g. from the web page): stored info still says "not set"
        EmailRepository().submit("new@mail.example").observeForever {}
        // observeForever keeps the LiveData active. The mail appearing in the server's outbox
        // shows that the submit reached the server.
        idleUntil { TestBackend.server.mailOutbox().any { it.to == "new@mail.example" } }

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layoutAccountAndSafe).tap()
        val page = nextActivity(AccountAndSecureActivity::class.java)
        // ViewModelProvider on the page returns the page's own EmailViewModel instance, so this is
        // the LiveData the page itself observes.
        val emailState = ViewModelProvider(page)[EmailViewModel::class.java].emailStateResult
        idleUntil { page.findViewById<TextView>(R.id.account_email).text == "Not verified" && emailState.value is HttpSuccess }

        // For example, 13912345678 is shown as 139****5678.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), page.findViewById<TextView>(R.id.phone_num).text.toString())
        assertEquals("Not certified", page.findViewById<TextView>(R.id.account_cert_state).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.account_email_red_icon).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.account_password_red_icon).visibility)
        // The chain row stays hidden for an uncertified user; BlockChainTest certifies first and
        // then finds it visible.
        assertEquals(View.GONE, page.findViewById<View>(R.id.container_account_block_chain).visibility)
        mapOf(
            R.id.container_head_portrait to AvatarActivity::class.java,
            R.id.container_account_cert to CertificationActivity::class.java,
            R.id.container_account_password to SetPasswordActivity::class.java,
            R.id.containeraccount_cancellation to AccountCancellationActivity::class.java,
            R.id.container_account_email to SetEmailVerifyActivity::class.java, // state "0": mail sent, waiting for the link
        ).forEach { (row, screen) ->
            page.findViewById<View>(row).tap()
            assertEquals(screen.name, nextIntent().component!!.className)
        }
    }
}
