/*
 * Exercises the home screen, WebViewActivity with its CommonWebView, through Robolectric's shadow
 * of the system WebView that the X5 view uses. The tests check what the page loads and what bridge
 * it gets, the start-up dialogs, how the header toolbar follows load failures and successful
 * loads, and how the back key moves between history, the index callback and closing. Page events
 * are produced by calling the WebView client directly, because the shadow loads no real pages.
 */
package com.veldalio.shicangapp.home

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.ui.dialog.updateapp.UpdateDialog
import com.veldalio.shicangapp.webview.js.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 5: the home web page in WebViewActivity with CommonWebView. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Test
    fun homeLoadsThePageWithTheBridgeAndRunsTheStartChecks() {
        // Publishing a forced, newer version makes the start-up update check show its dialog; the
        // finally block withdraws it so later tests on the shared backend do not see it.
        TestBackend.server.publishApk("shicang", 2, "1.0.1", true, byteArrayOf(1)) // a newer, forced version
        try {
            val home = openHome()

            val web = home.page.shadow
            // HOME is the address the activity loads when it starts.
            assertEquals(HOME, web.lastLoadedUrl)
            assertTrue(web.getJavascriptInterface("android") is JsBridge)
            assertTrue(home.page.settings.userAgentString.endsWith(JsBridge.getUA()))
            // The notification prompt is found by its confirm_button view, and it is already shown
            // without waiting.
            assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.confirm_button) != null }) // notification prompt
            // The update check needs a server answer, so its dialog is waited for.
            idleUntil { ShadowDialog.getShownDialogs().any { it is UpdateDialog } } // the update check
        } finally {
            TestBackend.server.withdrawApk("shicang")
        }
    }

    @Test
    fun toolbarShowsWhenTheHomePageFailsAndHidesWhenItLoads() {
        val home = openHome()
        val header = home.findViewById<View>(R.id.rl_header)
        val web = home.page.shadow
        val system = home.page.view as android.webkit.WebView
        assertEquals(View.GONE, header.visibility)

        // a picture of the page that fails to load is no failed page
        val picture = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("$HOME/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A 404 for that request must leave the header hidden, because only a main-frame failure
        // counts as a failed page.
        web.webViewClient.onReceivedHttpError(system, picture, WebResourceResponse("image/png", null, 404, "Not Found", null, null))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, header.visibility)

        // the system WebView reports the failed load to the client X5 put in front of CommonWebViewClient
        web.webViewClient.onReceivedError(system, -2, "net::ERR_INTERNET_DISCONNECTED", HOME)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, header.visibility)

        // Makes the shadow run the client's page start and finish callbacks on the next loadUrl,
        // and the finish callback is what hides the header again.
        web.performSuccessfulPageLoadClientCallbacks()
        home.page.loadUrl(HOME)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, header.visibility)
    }

    @Test
    fun backGoesBackInHistoryOrToIndexFromMyPageAndClosesWithoutHistory() {
        val home = openHome()
        val web = home.page.shadow
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

        // Two history entries let back go to the previous page instead of closing the screen.
        web.pushEntryToHistory(HOME) // the user follows a link on the page
        web.pushEntryToHistory("$HOME/indexDetail?channel=shicang_A1")
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(HOME, home.page.url)
        assertFalse(home.isFinishing)

        // From the "my" page, back does not go through history; it asks the page to return to its
        // index.
        web.pushEntryToHistory("$HOME/my")
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        ShadowLooper.idleMainLooper()
        // The Kotlin literal stands for javascript:goIndexCallback('\"\"'), the callback with an
        // escaped empty JSON string.
        assertEquals("javascript:goIndexCallback('\\\"\\\"')", web.lastLoadedUrl)
        assertFalse(home.isFinishing)

        // A newly opened home screen has no history, so back closes the activity.
        val fresh = openHome()
        fresh.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(fresh.isFinishing)
    }
}
