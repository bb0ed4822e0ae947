/*
 * Drives push messages through the push SDK's transmit path into a system notification and then
 * opens the page it links to, and checks SchemeProxyActivity's mapping of addresses to screens.
 * Each test first records consent and runs the app's start-up, so push is switched on before any
 * message arrives. Messages go in as JSON bytes, and notifications are read back from the shadowed
 * NotificationManager. A click is simulated by sending the notification's content intent and
 * reading the activity the app then starts.
 */
package com.veldalio.shicangapp.home

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.veldalio.shicangapp.app
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.ui.activity.proxy.SchemeProxyActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.init.MainModuleInit
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 23: a pushed message becomes a notification whose click opens its page; SchemeProxyActivity does the same. */
@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {

    /**
     * A getter, so each read sees the current notifications rather than a copy taken at the start.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Consent has to be stored before startInit, since start-up turns on the third-party services
     * only after consent.
     */
    @Before
    fun startAfterConsent() {
        UserInfoPref.whetherPrivacyAgreement = true
        MainModuleInit.startInit(app) // CSApplication's start: ThirdPartyInit turns push on
    }

    /**
     * The task and message ids are fixed, so the feedback entry can be matched exactly.
     */
    private fun push(payload: String) =
        PushManager.getInstance().sendTransmitMessage(GTTransmitMessage("task-23", "msg-23", payload.toByteArray()))

    @Test
    fun pushedMessageShowsANotificationWhoseClickOpensTheCollectionDetail() {
        // The payload gives title, des and u, which become the notification's title, text and
        // click target.
        assertTrue(push("""{"title":"New drop","des":"A1 is out","u":"shicang://native=1&productCode=A1"}"""))
        idleUntil { notifications.isNotEmpty() }
        val notification = notifications.single()
        assertEquals("New drop", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A1 is out", notification.extras.getString(Notification.EXTRA_TEXT))
        // The SDK records feedback for this task and message once the message is handled.
        assertTrue(PushManager.getInstance().feedbacks.contains("task-23/msg-23/90001"))

        notification.contentIntent.send()
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The product code in u, A1, becomes the detail page on HOME with channel shicang_A1.
        assertEquals("$HOME/indexDetail?channel=shicang_A1", opened.getStringExtra(WebViewActivity.KEY_URL))
    }

    @Test
    fun aPayloadThatIsNotJsonShowsNothing() {
        // The SDK still accepts a payload that is not JSON, but the app shows nothing for it.
        assertTrue(push("{not json"))
        ShadowLooper.idleMainLooper()
        assertEquals(0, notifications.size)
    }

    @Test
    fun schemeProxyOpensWhatItsAddressNames() {
        // Builds the proxy with the address extra, checks that it always finishes at once, and
        // returns what it started, or null.
        fun open(address: String?): Intent? {
            val intent = Intent(app, SchemeProxyActivity::class.java).putExtra("address", address)
            val proxy = Robolectric.buildActivity(SchemeProxyActivity::class.java, intent).setup().get()
            assertTrue(proxy.isFinishing)
            return shadowOf(proxy).nextStartedActivity
        }

        // No address and native=0 both lead to the home page.
        assertEquals(HOME, open(null)!!.getStringExtra(WebViewActivity.KEY_URL))
        assertEquals(HOME, open("shicang://native=0")!!.getStringExtra(WebViewActivity.KEY_URL))
        // A web address is opened as it is, with CLEAR_TOP so the screens already above it close.
        open("$HOME/activity/7").let {
            assertEquals("$HOME/activity/7", it!!.getStringExtra(WebViewActivity.KEY_URL))
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        }
        // an address the app has no native page for goes to the web view as it is
        assertEquals("shicang://native=9", open("shicang://native=9")!!.getStringExtra(WebViewActivity.KEY_URL))
        // native=2 starts no activity at all, unlike the unknown native=9 above.
        assertNull(open("shicang://native=2"))
    }
}
