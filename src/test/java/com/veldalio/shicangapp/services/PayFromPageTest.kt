/*
 * Calls the web page bridge's pay method with an Alipay order and then a WeChat Pay order. For
 * each, it checks that the page receives its named callback script with the order number and the
 * action "fail". Alipay is made resolvable by registering an activity for its URL scheme, and
 * WeChat by installing its package, so the app takes both app payment paths. For WeChat, the test
 * catches the intent that starts WXPayEntryActivity and builds that activity from it, which
 * carries the result back to the page.
 */
package com.veldalio.shicangapp.services

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.webview.view.CommonWebView
import com.veldalio.shicangapp.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 22: the page calls pay -> PayHelper -> Alipay / WeChat Pay; billing answers unpaid and the page hears it. */
@RunWith(RobolectricTestRunner::class)
class PayFromPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bothChannelsReportUnpaidBackToThePage() {
        // Consent is stored first, so WebViewActivity starts as it does for a user who already
        // agreed.
        consented()
        val packages = shadowOf(app.packageManager)
        // Registers a handler for the alipays scheme intent, so a check for an app that can open
        // it succeeds.
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Launcher" } })
        packages.installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val intent = Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.KEY_URL, "https://collection.example/front/order/9")
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().findViewById<CommonWebView>(R.id.web_view)

        webView.mJsBridge.pay("""{"payMethod":"ALIPAY_APP","callback":"payCallback",""" +
            """"payParams":{"payOrderNo":"A100","alipayAppPayParam":{"orderInfo":"app_id=2021&out_trade_no=A100"}}}""")
        // The callback's name comes from the request's "callback" field. Its argument is a JSON
        // string with the order number and the action, escaped inside single quotes.
        idleUntil(20_000) { lastScript(webView).startsWith("javascript:payCallback(") }
        assertEquals("""javascript:payCallback('{\"payOrderNo\":\"A100\",\"action\":\"fail\"}')""", lastScript(webView))

        webView.mJsBridge.pay("""{"payMethod":"WXPAY_APP","callback":"onPaid","payParams":{"payOrderNo":"W200",""" +
            """"wxAppPayParam":{"appId":"wx01","partnerid":"p1","prepayid":"pre1","nonceStr":"n1","timeStamp":"1","wxPackage":"Sign=WXPay","paySign":"s1"}}}""")
        var wechat: Intent? = null
        // Started activities are taken one by one until WXPayEntryActivity's intent appears. The
        // assignment inside the lambda keeps that intent for the next step.
        idleUntil { wechat = shadowOf(app).nextStartedActivity; wechat?.component?.className == WXPayEntryActivity::class.java.name }
        // The PayReq handed to the WeChat API keeps the prepayid from wxAppPayParam.
        assertEquals("pre1", (WXAPIFactory.getLastRequest() as PayReq).prepayId)
        // Building WXPayEntryActivity from the captured intent plays the result coming back; that
        // result then reaches the page's "onPaid" callback.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wechat).setup()
        idleUntil { lastScript(webView).startsWith("javascript:onPaid(") }
        assertEquals("""javascript:onPaid('{\"payOrderNo\":\"W200\",\"action\":\"fail\"}')""", lastScript(webView))
    }

    /**
     * lastLoadedUrl holds the last javascript: URL loaded into the web view. When nothing has
     * loaded yet an empty string is returned, so startsWith can be polled safely.
     */
    private fun lastScript(webView: CommonWebView) = shadowOf(webView.view as android.webkit.WebView).lastLoadedUrl ?: ""
}
