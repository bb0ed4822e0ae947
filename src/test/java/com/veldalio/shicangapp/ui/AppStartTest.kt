package com.veldalio.shicangapp.ui

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.igexin.sdk.PushManager
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.nextIntent
import com.veldalio.shicangapp.ui.activity.splash.SplashActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.ui.dialog.privacy.PrivacyDialog
import com.veldalio.shicangapp.ui.dialog.privacy.PrivacyRetainDialog
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 1 and 2: a new user starts the app, agrees to the privacy policy and lands on the home page. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun newUserSeesConsentAndAgreeingOpensHome() {
        UserInfoPref.whetherPrivacyAgreement = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(false, UserInfoPref.whetherPrivacyAgreement ?: false)
        // the SDK thread of ThirdPartyInit sets up crash reporting (Bugly) over the handler in place; failures reach it
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(handler)

        try {
            dialog.findViewById<Button>(R.id.btn_confirm).performClick()
            val started = nextIntent()

            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            assertEquals("https://collection.example/front", started.getStringExtra("PARAMS_URL"))
            assertTrue(UserInfoPref.whetherPrivacyAgreement!!)
            assertTrue(splash.isFinishing)
            // consent ran ThirdPartyInit and OtherInit
            assertTrue(PushManager.getInstance().isPushOn)
            idleUntil { crashes.isNotEmpty() || Thread.getDefaultUncaughtExceptionHandler() !== handler }
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun refusingConsentShowsTheRetainDialogWhoseBackReopensConsent() {
        UserInfoPref.whetherPrivacyAgreement = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog() is PrivacyDialog && ShadowDialog.getLatestDialog().isShowing }

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_cancel).performClick()
        val retain = ShadowDialog.getLatestDialog()
        assertTrue(retain is PrivacyRetainDialog && retain.isShowing)
        assertEquals(splash.getString(R.string.shicang_privacy_retain_tip_btn_cancel),
            retain.findViewById<TextView>(R.id.btn_cancel).text.toString()) // "Exit app" ends the process

        retain.findViewById<Button>(R.id.btn_confirm).performClick()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again is PrivacyDialog && again.isShowing)
        assertFalse(retain.isShowing)
        assertFalse(UserInfoPref.whetherPrivacyAgreement!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the splash's 2 s jump
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
