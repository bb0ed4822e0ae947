package com.veldalio.shicangapp.ui

import android.content.Intent
import android.widget.Button
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.ui.activity.splash.SplashActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 and 2: a new user starts the app, agrees to the privacy policy and lands on the home page. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun newUserSeesConsentAndAgreeingOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(false, UserInfoPref.whetherPrivacyAgreement ?: false)

        dialog.findViewById<Button>(R.id.btn_confirm).performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(splash).nextStartedActivity; started != null }

        assertEquals(WebViewActivity::class.java.name, started!!.component!!.className)
        assertEquals("https://collection.example/front", started!!.getStringExtra("PARAMS_URL"))
        assertTrue(UserInfoPref.whetherPrivacyAgreement!!)
        assertTrue(splash.isFinishing)
    }
}
