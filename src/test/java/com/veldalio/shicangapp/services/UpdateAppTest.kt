/*
 * Checks the update flow from both entry points: a manual check from the settings screen and the
 * automatic one when the home screen opens. The test backend publishes or withdraws an APK, and
 * UpdateDialog shows the version and whether it can be dismissed. Confirming starts a download
 * that reports progress in a notification and hands the file to the installer through
 * FileProvider. Every test waits for the dialog through updateDialog, which can skip a dialog
 * already seen.
 */
package com.veldalio.shicangapp.services

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.ui.dialog.updateapp.UpdateDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 19: version check (manual from settings, auto on the home page) -> UpdateDialog -> APK download -> installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest {
    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun consentedUser() {
        // Consent and fresh FileProvider roots are needed before every test, since the downloaded
        // file is shared through FileProvider.
        consented()
        forgetFileProviderRoots()
    }

    @Test
    fun manualCheckDownloadsTheNewVersionAndHandsItToTheInstaller() {
        // 3 shl 20 is 3,145,728 bytes, so the download reports progress between start and end. The
        // bytes follow a repeating pattern, so a reordered or truncated file fails the comparison.
        val apk = ByteArray(3 shl 20) { (it % 251).toByte() }
        server.publishApk("shicang", 2, "1.1.0", false, apk)
        // POST_NOTIFICATIONS is granted so the progress notification can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.findViewById<View>(R.id.layoutUpdateApp).performClick()
        val dialog = updateDialog()
        assertEquals("Version 1.1.0", dialog.findViewById<TextView>(R.id.tv_dialog_version).text.toString())
        // This version is not forced, so the cancel button is shown.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_dialog_cancel).visibility)
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // Confirming closes the dialog before the download runs.
        assertFalse(dialog.isShowing)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var progressShown = false
        // progressShown latches once any notification reports progress strictly between 0 and 100.
        // The wait ends when the installer intent appears, and peek leaves that intent queued for
        // the checks below.
        idleUntil(30_000) {
            progressShown = progressShown || notifications.allNotifications.any { it.extras.getInt("android.progress") in 1..99 }
            shadowOf(settings).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        }
        assertTrue(progressShown)
        val install = shadowOf(settings).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.veldalio.shicangapp.fileprovider", install.data!!.authority)
        // The installer must be granted read access to the FileProvider uri.
        assertNotEquals(0, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading through the content resolver must return exactly the published bytes.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.use { it.readBytes() })
        // The progress notification is removed once the download ends.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun anApkTheServerNoLongerHasIsReportedAsFailedAndNotInstalled() {
        server.publishApk("shicang", 2, "1.1.0", false, byteArrayOf(1, 2, 3))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layoutUpdateApp).performClick()
        val dialog = updateDialog()

        server.withdrawApk("shicang") // its download address now answers 404 with an error page
        // Confirming after the withdrawal makes the download hit the failing address.
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()

        // Failure is reported by toast only; no installer activity is started.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_upload_app_download_app_failed) }
        assertNull(shadowOf(settings).peekNextStartedActivity())
    }

    @Test
    fun dialogIsForcedOnlyWhenTheServerSaysSoAndTheNewestVersionIsToldOnManualCheck() {
        // Version 3 is published as forced, and the dialog comes from the home screen's automatic
        // check.
        server.publishApk("shicang", 3, "1.2.0", true, byteArrayOf(1))
        openHome()
        val forced = updateDialog()
        assertEquals(View.GONE, forced.findViewById<View>(R.id.iv_close).visibility)
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_dialog_cancel).visibility)
        // A forced dialog hides close and cancel and cannot be cancelled.
        assertFalse(shadowOf(forced).isCancelable)

        server.publishApk("shicang", 4, "1.3.0", false, byteArrayOf(1))
        openHome()
        // after = forced excludes the earlier dialog, which is still in the shown list.
        val optional = updateDialog(after = forced)
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.iv_close).visibility)
        optional.findViewById<View>(R.id.tv_dialog_cancel).performClick()
        assertFalse(optional.isShowing)
        // Cancelling an optional dialog does not show the forced-update toast.
        assertNotEquals("Please update the app to go on using it", ShadowToast.getTextOfLatestToast())

        server.withdrawApk("shicang") // the server answers "60"
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // With no APK published, the manual check reports the latest version instead of opening a
        // dialog.
        settings.findViewById<View>(R.id.layoutUpdateApp).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "You have the latest version" }
        // Publishing version 1, the installed one, also leads to that toast. ShadowToast.reset
        // makes the second wait depend on a new toast.
        server.publishApk("shicang", 1, "1.0.0", false, byteArrayOf(1)) // the installed version
        ShadowToast.reset()
        settings.findViewById<View>(R.id.layoutUpdateApp).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "You have the latest version" }
        // Only the two dialogs from the home screen were ever shown; neither manual check opened
        // another.
        assertTrue(ShadowDialog.getShownDialogs().count { it is UpdateDialog } == 2)
    }

    private fun updateDialog(after: Dialog? = null): Dialog {
        // The identity check and isShowing make the wait pass only for an on-screen UpdateDialog
        // other than after.
        idleUntil { ShadowDialog.getShownDialogs().any { it is UpdateDialog && it !== after && it.isShowing } }
        // last picks the most recently shown matching dialog.
        return ShadowDialog.getShownDialogs().last { it is UpdateDialog && it !== after }
    }
}
