/*
 * Tests the settings screens. SettingActivity, reached from home, shows the installed version;
 * each row starts its screen, the update check finds nothing newer and back closes the page.
 * SystemSettingActivity shows permission states, opens the matching system pages and reads the
 * states again on resume. Logging out clears the session on the device and makes the old token
 * fail on the server with 401.
 */
package com.veldalio.shicangapp.login

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.click
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.logInBySms
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.openPage
import com.veldalio.shicangapp.ui.activity.feedback.FeedbackActivity
import com.veldalio.shicangapp.ui.activity.setting.AboutActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.ui.activity.setting.SystemSettingActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 10 and 11: the settings page from the home page, its rows, system settings, and logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsShowVersionAndRowsOpenTheirScreens() {
        signedOutDevice()
        logInBySms(newPhone())
        server.publishApk("shicang", 1, "1.0.0", false, byteArrayOf(1)) // the installed version is the newest

        val home = openHome()
        home.openPage("6")
        val settings = nextActivity(SettingActivity::class.java)
        assertEquals("Current version 1.0.0", settings.findViewById<TextView>(R.id.tv_current_app_version).text.toString())

        // Each row is clicked in turn and nextStartedActivity pops that row's launch, so every
        // check sees only its own start; both agreement rows open WebViewActivity.
        mapOf(
            R.id.layoutAboutShicang to AboutActivity::class.java,
            R.id.layoutSystemSetting to SystemSettingActivity::class.java,
            R.id.layoutAccountAndSafe to AccountAndSecureActivity::class.java,
            R.id.layoutFeedback to FeedbackActivity::class.java,
            R.id.layoutUserAgreement to WebViewActivity::class.java,
            R.id.layoutServiceAgreement to WebViewActivity::class.java,
        ).forEach { (row, screen) ->
            settings.click(row)
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
        // About is clicked again so nextActivity can build it and its version label can be read.
        settings.click(R.id.layoutAboutShicang)
        val about = nextActivity(AboutActivity::class.java)
        assertEquals("Version 1.0.0", about.findViewById<TextView>(R.id.tvAppVersion).text.toString())

        settings.click(R.id.layoutUpdateApp)
        idleUntil { ShadowToast.getTextOfLatestToast() == "You have the latest version" }
        settings.click(R.id.ivBack)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun systemSettingsShowPermissionStatesAndOpenSystemPages() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(SystemSettingActivity::class.java).setup()
        val page = controller.get()
        // Reads the state label of a row by its view id.
        fun state(id: Int) = page.findViewById<TextView>(id).text.toString()
        // Only POST_NOTIFICATIONS is granted, so push reads On while the album and camera rows
        // offer Turn on.
        assertEquals("On", state(R.id.tvPushPermissionState))
        assertEquals("Turn on", state(R.id.tvPhotoAlbumPermissionState))
        assertEquals("Turn on", state(R.id.tvCameraState))

        page.click(R.id.layoutPushPermission)
        val notifications = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(app.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        page.click(R.id.layoutCameraPermission)
        // The camera row opens this app's details page in system settings.
        val details = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:${app.packageName}", details.dataString)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA) // granted in system settings
        // Pausing and resuming makes the page read the permissions again.
        controller.pause().resume()
        assertEquals("On", state(R.id.tvCameraState))
    }

    @Test
    fun logoutEndsSessionOnServerAndDevice() {
        signedOutDevice()
        logInBySms(newPhone())
        val token = UserInfoPref.userToken!!

        val settings = start(SettingActivity::class.java)
        settings.click(R.id.tvMineLogout)
        idleUntil { settings.isFinishing }

        assertFalse(UserInfoPref.isLogin!!)
        assertEquals("", UserInfoPref.userToken)
        // userInfo remains, but its userinfo part is null.
        assertNull(UserInfoPref.userInfo!!.userinfo)

        // Puts the old token back to show that the server ended that session too.
        UserInfoPref.userToken = token // the old token no longer opens a session on the server
        val check = LoginViewModel().apply { userInfoLiveData.observeForever {} }
        check.getUserInfo()
        idleUntil { check.userInfoLiveData.value is HttpError }
        assertEquals("401", (check.userInfoLiveData.value as HttpError).errorCode)
        // Cleared again so later tests do not start with the dead token.
        UserInfoPref.userToken = ""
    }
}
