/*
 * Calls JsBridge methods directly, as the page's window.android calls would, and reads the answers
 * from the WebView's last loaded URL. Data calls answer with a javascript: callback URL, but only
 * while the page is on the home site. openPage and jumpToPage are checked by the activities they
 * start, and goBack by the screen finishing.
 */
package com.veldalio.shicangapp.home

import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity
import com.veldalio.shicangapp.ui.activity.certification.CertificationActivity
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.webview.js.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 20: the page's calls into JsBridge (window.android.*) on the home page. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    @Test
    fun dataCallsAnswerThePageThroughItsCallbacks() {
        // The session is set before the screen opens so that the bridge reads a logged-in user
        // with a known token.
        UserInfoPref.isLogin = true
        UserInfoPref.userToken = "token-20"
        UserInfoPref.userInfo = LoginEntity(token = "token-20")
        val home = openHome()
        val bridge = home.page.shadow.getJavascriptInterface("android") as JsBridge
        val web = home.page.shadow

        bridge.getToken("")
        ShadowLooper.idleMainLooper()
        // The answer is the literal javascript:getTokenCallback('{\"token\":\"token-20\"}'), the
        // JSON escaped to sit inside a quoted string.
        assertEquals("javascript:getTokenCallback('{\\\"token\\\":\\\"token-20\\\"}')", web.lastLoadedUrl)

        home.page.loadUrl(HOME) // Robolectric's WebView takes a javascript: call for the page's URL, a device does not
        bridge.getUserinfo("")
        ShadowLooper.idleMainLooper()
        // Only the start and the token field are checked, since the user info JSON holds other
        // fields too.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:getUserinfoCallback('{"))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("\\\"token\\\":\\\"token-20\\\""))

        // another site's page, opened through jumpToPage, gets neither the token nor the user info
        home.page.loadUrl("https://other.example/front")
        // Neither call may load a callback while the page is on another host, so the last loaded
        // URL is still the other site.
        bridge.getToken("")
        bridge.getUserinfo("")
        ShadowLooper.idleMainLooper()
        assertEquals("https://other.example/front", web.lastLoadedUrl)

        // Back on the home host, callbacks flow again, and goIndex answers with an empty JSON
        // string.
        home.page.loadUrl(HOME)
        bridge.goIndex("")
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:goIndexCallback('\\\"\\\"')", web.lastLoadedUrl)
    }

    @Test
    fun openPageOpensTheScreenOfEachType() {
        UserInfoPref.isLogin = false
        UserInfoPref.isRegister = false
        val home = openHome()
        val bridge = home.page.shadow.getJavascriptInterface("android") as JsBridge
        // Sends the type as JSON and returns the next started intent, which is null when the call
        // started nothing.
        fun opened(type: String) = bridge.openPage("{\"type\":\"$type\"}").let { shadowOf(home).nextStartedActivity }

        // Type 0 opens login and type 1 certification, while the user is still logged out and
        // uncertified.
        assertEquals(LoginActivity::class.java.name, opened("0").component!!.className)
        assertEquals(CertificationActivity::class.java.name, opened("1").component!!.className)
        opened("4").let {
            assertEquals(AvatarActivity::class.java.name, it.component!!.className)
            assertEquals(0, it.getIntExtra("INTENT_KEY_DEFAULT_PAGE", -1))
        }
        // Type 5 opens the same avatar screen as type 4, with default page 1 in place of 0.
        assertEquals(1, opened("5").getIntExtra("INTENT_KEY_DEFAULT_PAGE", -1))
        assertEquals(SettingActivity::class.java.name, opened("6").component!!.className)

        // a logged-in, certified user has nothing to log in or certify
        UserInfoPref.isLogin = true
        UserInfoPref.isRegister = true
        // Once logged in and certified, types 0 and 1 start nothing at all.
        assertNull(opened("0"))
        assertNull(opened("1"))
    }

    @Test
    fun jumpToPageOpensAnotherWebPageAndGoBackClosesThisOne() {
        val home = openHome()
        val bridge = home.page.shadow.getJavascriptInterface("android") as JsBridge

        // isShowBar is passed on to the new screen as the string "1".
        bridge.jumpToPage("{\"url\":\"$HOME/indexDetail?channel=shicang_A1\",\"isShowBar\":\"1\"}")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("$HOME/indexDetail?channel=shicang_A1", started.getStringExtra(WebViewActivity.KEY_URL))
        assertEquals("1", started.getStringExtra(WebViewActivity.KEY_IS_SHOW_BAR))

        bridge.goBack("")
        // goBack closes the current screen rather than going back in its web history.
        assertTrue(home.isFinishing)
    }
}
