/*
 * Checks the policy flow in two parts: version checks run on each network change, and the links
 * inside the consent dialog open the policy page. Local agreed versions and the server's versions
 * are set together, and a connectivity broadcast sets off a check whose results are collected from
 * PrivacyCheckHelper's LiveData. Newer policies are shown one dialog at a time, and each confirm
 * stores only that policy's version. The test resets the shared server's versions at the end so
 * later tests see no update.
 */
package com.veldalio.shicangapp.home

import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.app
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.privacy.PrivacyWebViewActivity
import com.veldalio.shicangapp.ui.activity.splash.SplashActivity
import com.veldalio.shicangapp.ui.dialog.privacy.PrivacyDialog
import com.veldalio.shicangapp.ui.dialog.privacy.UserAgreementLinkSpan
import com.veldalio.shicangapp.utils.privacy.PrivacyCheckHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 3 and 4: policy version checks on network changes, and the policy links in the consent dialog. */
@RunWith(RobolectricTestRunner::class)
class PolicyUpdateTest {

    /**
     * getShownDialogs also lists dialogs shown earlier and since dismissed, so only those still
     * showing count.
     */
    private fun privacyDialogsShown() = ShadowDialog.getShownDialogs().filter { it is PrivacyDialog && it.isShowing }

    @Test
    fun networkChangeShowsOnlyNewerPoliciesAndAgreeingStoresTheirVersions() {
        val server = TestBackend.server
        // Agreed versions equal to the server's, 3 and 3, set the baseline where no update exists.
        UserInfoPref.whetherPrivacyAgreement = true
        UserInfoPref.privacyVersion = 3
        UserInfoPref.userPolicyVersion = 3
        server.setPolicyVersions(3, 3)
        openHome()
        val checked = mutableListOf<Boolean>()
        // Every check result is recorded; the clear below drops the current value that LiveData
        // hands to a new observer at once.
        PrivacyCheckHelper.mPrivacyUpdateLiveData.observeForever { checked += it }
        checked.clear()

        // the versions the user agreed to: nothing to show
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The check runs off the main thread, so the test waits for its first result.
        idleUntil { checked.isNotEmpty() }
        // Exactly one check ran, reporting true, and no dialog appeared.
        assertEquals(listOf(true), checked)
        assertEquals(emptyList<Any>(), privacyDialogsShown())

        // both newer: the user agreement's update dialog, then the privacy policy's, one at a time
        server.setPolicyVersions(4, 5)
        // With the server at privacy 4 and user policy 5, both are newer than the stored 3 and 3.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { privacyDialogsShown().isNotEmpty() }
        // single fails if both dialogs show at once, so only one update dialog is open at a time.
        val first = privacyDialogsShown().single()
        assertEquals(app.getString(R.string.shicang_user_policy_update), first.findViewById<TextView>(R.id.tv_title).text.toString())
        first.findViewById<Button>(R.id.btn_confirm).performClick()
        // Confirming the user agreement dialog stores 5 as the user policy version and leaves the
        // privacy version at 3.
        assertEquals(5, UserInfoPref.userPolicyVersion)
        assertEquals(3, UserInfoPref.privacyVersion)

        val second = privacyDialogsShown().single()
        assertEquals(app.getString(R.string.shicang_privacy_update), second.findViewById<TextView>(R.id.tv_title).text.toString())
        second.findViewById<Button>(R.id.btn_confirm).tap() // the first dialog's button id
        // Confirming the second dialog stores privacy version 4 and leaves no policy dialog
        // showing.
        assertEquals(4, UserInfoPref.privacyVersion)
        assertEquals(emptyList<Any>(), privacyDialogsShown())
        // Lower server versions keep the shared backend from offering updates to later tests.
        server.setPolicyVersions(1, 1)
    }

    @Test
    fun policyLinkInConsentOpensThePolicyPage() {
        // Without earlier consent, the splash screen shows the consent dialog.
        UserInfoPref.whetherPrivacyAgreement = false
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { privacyDialogsShown().isNotEmpty() }
        val content = privacyDialogsShown().last().findViewById<TextView>(R.id.tv_content)
        // The consent text holds several clickable spans, and exactly one of them is the user
        // agreement link.
        val link = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
            .single { it is UserAgreementLinkSpan }

        link.onClick(content)

        val page = nextActivity(PrivacyWebViewActivity::class.java)
        assertEquals(app.getString(R.string.text_setting_title_service_agreement),
            page.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = page.findViewById<android.webkit.WebView>(R.id.web_view)
        // The link opens the agreement page with navShow=false in its query.
        assertEquals("https://collection.veldalio.com/front/set/agreement?navShow=false", shadowOf(web).lastLoadedUrl)

        // an update whose answer has no address links the agreement's own
        val update = PrivacyDialog(page, PrivacyEntity(version = 6, type = 1)) {}.apply { show() }
        // The dialog is built for version 6 and type 1 with no address, so its link must fall back
        // to the agreement's own page.
        val text = update.findViewById<TextView>(R.id.tv_content)
        (text.text as Spanned).getSpans(0, text.text.length, UserAgreementLinkSpan::class.java).first().onClick(text)
        val updatePage = nextActivity(PrivacyWebViewActivity::class.java)
        // The fallback loads the same agreement address as the consent dialog's link.
        assertEquals("https://collection.veldalio.com/front/set/agreement?navShow=false",
            shadowOf(updatePage.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
