/*
 * Exposes native functions to page JavaScript through @JavascriptInterface methods, each taking
 * one optional JSON string. These calls arrive off the main thread, so methods that read the
 * WebView or show UI move onto it through mWebView.post or runOnUiThread. Answers go back to the
 * page through PostDataUtils.postDataToJs under a named JS callback. Navigation methods act on
 * CSApplication.getCurrentActivity and do nothing when it returns null. getUserinfo and getToken
 * check with isAppPage that the loaded page is on the app's own host before sending any user data.
 */
package com.veldalio.shicangapp.webview.js

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.veldalio.shicangapp.application.CSApplication
import com.veldalio.shicangapp.base.common.JsonHelper
import com.veldalio.shicangapp.entity.js.JumpToPageEntity
import com.veldalio.shicangapp.entity.js.SharePosterEntity
import com.veldalio.shicangapp.entity.pay.PayCallbackEntity
import com.veldalio.shicangapp.entity.pay.PayEntity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.pay.PayHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.share.ShareFromH5Dialog
import com.veldalio.shicangapp.webview.utils.PostDataUtils
import com.veldalio.shicangapp.webview.utils.WebViewUtils
import com.tencent.smtt.sdk.WebView
import org.json.JSONException
import org.json.JSONObject
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity

class JsBridge(webView: WebView) {

    /**
     * The field is nullable, so every bridge call guards it with ?. and ends quietly if it is
     * null.
     */
    private var mWebView: WebView? = webView

    companion object {

        const val KEY_TYPE = "type"

        const val KEY_TOKEN = "token"

        /**
         * 提供JS中userinfo的方法
         */
        const val CALLBACK_GET_USERINFO = "getUserinfoCallback"

        /**
         * 打开页面方式
         * 0 登录页
         * 1 实名认证
         * 4 上传头像
         * 5 设置头像框
         * 6 设置
         */
        const val OPEN_PAGE_TYPE_LOGIN = "0"
        const val OPEN_PAGE_TYPE_REGISTER = "1"
        const val OPEN_PAGE_TYPE_SET_AVATAR = "4"
        const val OPEN_PAGE_TYPE_SET_FRAME = "5"
        const val OPEN_PAGE_TYPE_SETTING = "6"

        /**
         * 提供JS中token的方法
         */
        const val CALLBACK_GET_TOKEN = "getTokenCallback"

        /**
         * 返回首页
         */
        const val CALLBACK_GO_INDEX = "goIndexCallback"

        /**
         * 支付
         */
        const val CALLBACK_PAY = "payCallback"

        /**
         * Returned by getUA; the Android release is read once, when the companion is first
         * initialised.
         */
        private val UA =
            "shicang/1.1.0(build:2114052315;" +
                    "Android:${Build.VERSION.RELEASE};" +
                    "shicangapp;examplecorp)"

        @JvmStatic
        fun getUA() : String{
            return UA
        }
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    fun goIndex(data: String?) {
        // Posted because getUrl and isMainPage must read the view on its own thread. The callback
        // fires only on the main page or on two fixed pages of the app's host; any other page gets
        // no answer.
        mWebView?.post {
            val url = WebViewUtils.getUrl(mWebView)
            if (WebViewUtils.isMainPage(mWebView) ||
                TextUtils.equals(url, "https://collection.example/front/my") ||
                TextUtils.equals(url, "https://collection.example/front/space")
            ) {
                PostDataUtils.postDataToJs(mWebView, CALLBACK_GO_INDEX, JSON.toJSONString(""))
            }
        }
    }

    /**
     * 提供JS中userinfo的方法
     * 调用	name:getUserinfoCallback
     */
    @JavascriptInterface
    fun getUserinfo(data: String?) {
        mWebView?.post {
            // The user info carries the token, so only the app's own pages get it
            if (isAppPage()) {
                PostDataUtils.postDataToJs(mWebView, CALLBACK_GET_USERINFO, JSON.toJSONString(UserInfoPref.userInfo))
            }
        }
    }

    /**
     * 根据type 打开指定页面
     * 打开页面	name: openPage	params: type=""
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun openPage(data: String?) {
        // Null or empty data returns before parsing. Any other input must be a JSON object with a
        // type field.
        if (data.isNullOrEmpty()) {
            return
        }
        val activity = CSApplication.getCurrentActivity() ?: return
        // Malformed JSON or a missing type field throws JSONException out of the bridge call, as
        // the method declares.
        val jsonObject = JSONObject(data)
        // getString turns a numeric value into text, so {"type":4} and {"type":"4"} both open the
        // avatar page.
        val type = jsonObject.getString(KEY_TYPE)
        // Login opens only when the user is logged out, and certification only when the user is
        // not registered. Unknown types are ignored.
        when(type) {
            // 登录
            OPEN_PAGE_TYPE_LOGIN -> {
                if (!LoginUtil.isLogin()) {
                    LoginUtil.startLoginActivity(activity)
                }
            }

            // 认证
            OPEN_PAGE_TYPE_REGISTER -> {
                // isRegister is nullable, so a null value counts as not registered and also opens
                // certification.
                if (UserInfoPref.isRegister != true) {
                    PageJumpUtil.jumpToCertificationActivity(activity)
                }            }

            // 上传头像
            OPEN_PAGE_TYPE_SET_AVATAR -> {
                PageJumpUtil.jumpToAvatarActivity(activity, AvatarActivity.PAGE_TYPE_AVATAR)
            }

            OPEN_PAGE_TYPE_SET_FRAME -> {
                PageJumpUtil.jumpToAvatarActivity(activity, AvatarActivity.PAGE_TYPE_FRAME)
            }

            OPEN_PAGE_TYPE_SETTING -> {
                PageJumpUtil.jumpToSettingActivity(activity)
            }

            else -> {

            }
        }

    }

    /**
     * 提供JS中token的方法
     * 调用	name:getTokenCallback
     */
    @JavascriptInterface
    fun getToken(data: String?) {
        mWebView?.post {
            // Pages of other sites, such as those opened through jumpToPage, get no token
            if (isAppPage()) {
                // The token goes under the key "token", and JSON.toJSONString turns the map into
                // the object the page receives.
                val map = HashMap<String, Any?>()
                map[KEY_TOKEN] = UserInfoPref.userToken
                PostDataUtils.postDataToJs(mWebView, CALLBACK_GET_TOKEN, JSON.toJSONString(map))
            }
        }
    }

    /**
     * Whether the page now shown is one of the app's own (https://collection.example). The URL is
     * read on the view's thread, so callers run this inside mWebView.post.
     */
    private fun isAppPage(): Boolean {
        val uri = Uri.parse(WebViewUtils.getUrl(mWebView))
        // Scheme and host must both match exactly, so a plain http page or a subdomain of the host
        // is refused.
        return uri.scheme == "https" && uri.host == "collection.example"
    }


    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun goBack(data: String?) {
        val activity = CSApplication.getCurrentActivity() ?: return
        // Ends the current activity straight from the calling thread, and data is never read.
        activity.finish()
    }

    /**
     * 提供H5打开WebView页面的方法
     */
    @JavascriptInterface
    fun jumpToPage(data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }
        val activity = CSApplication.getCurrentActivity() ?: return
        // If parsing gives null, nothing opens. Otherwise the url opens in a new WebView activity,
        // with the entity's flag deciding whether the bar shows.
        val jumpToPageEntity = JsonHelper.fromJson(data, JumpToPageEntity::class.java)
        jumpToPageEntity?.let {
            PageJumpUtil.jumpToWebViewActivity(activity, null, it.url, it.isShowBar)
        }
    }

    /**
     * 提供原生APP分享海报的方法
     */
    @JavascriptInterface
    fun sharePoster(data: String?) {
        // Only null data is rejected here. An empty string still goes to JsonHelper, and a null
        // parse result shows no dialog.
        if (data != null) {
            val sharePosterEntity = JsonHelper.fromJson(data, SharePosterEntity::class.java)
            sharePosterEntity?.let {
                val activity = CSApplication.getCurrentActivity() ?: return
                activity.runOnUiThread {
                    ShareFromH5Dialog(activity, it).show()
                }
            }
        }
    }

    /**
     * 支付
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun pay(data: String?) {
        if (data == null) {
            return
        }
        // Parsing into JSONObject first makes malformed data throw before any payment starts. The
        // object is then written back to text for JsonHelper.
        val jsonObject = JSONObject(data)
        val payEntity = JsonHelper.fromJson(jsonObject.toString(), PayEntity::class.java)
        mWebView?.let {
            val activity = CSApplication.getCurrentActivity() ?: return
            activity.runOnUiThread {
                payEntity?.let { t ->
                    if (activity !is FragmentActivity) {
                        return@runOnUiThread
                    }
                    val payHelper = PayHelper(activity)
                    payHelper.pay(t) { payStatus ->
                        val payCallback = PayCallbackEntity(t.payParams?.payOrderNo ?: "", payStatus ?: PayEntity.PAY_RESULT_ACTION_FAIL)
                        PostDataUtils.postDataToJs(
                            it,
                            t.callback ?: "payCallback",
                            JsonHelper.toJson(payCallback) ?: ""
                        )
                        // Each payment uses its own PayHelper, which is destroyed once its result
                        // has been posted to the page.
                        payHelper.destroy()
                    }
                }
            }
        }
    }

}
