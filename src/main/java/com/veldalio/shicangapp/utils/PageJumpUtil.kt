/*
 * Starts app screens from a Context. Each method builds an explicit Intent for one activity,
 * attaches extras under string keys that the target screen reads, and calls startActivity. The
 * home page and collection detail are not native screens: they go through jumpToWebViewActivity
 * with fixed URLs and the bar hidden. Most methods take a nullable Context and do nothing when it
 * is null, but the email-setting and chain-setting methods require a non-null one. The object
 * holds no state, so calls may come in any order.
 */
package com.veldalio.shicangapp.utils

import android.content.Context
import android.content.Intent
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity
import com.veldalio.shicangapp.ui.activity.blockchain.BlockChainAddressActivity
import com.veldalio.shicangapp.ui.activity.blockchain.BlockChainSetActivity
import com.veldalio.shicangapp.ui.activity.certification.CertificationActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyResultActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordAfterLoginActivity
import com.veldalio.shicangapp.ui.activity.privacy.PrivacyWebViewActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountCancellationActivity
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity

object PageJumpUtil {
    /**
     * 跳转webview
     * */
    fun jumpToWebViewActivity(context: Context?, title: String? = null, url: String?, isShowBar: String? = WebViewActivity.VALUE_YES, clearTop: Boolean = false) {
        if (context != null) {
            val intent = Intent(context, WebViewActivity::class.java)
            // These literal keys must match the ones WebViewActivity reads. isShowBar is passed as
            // a String and is compared against WebViewActivity's VALUE_YES/VALUE_NO constants.
            intent.putExtra("PARAMS_TITLE", title)
            intent.putExtra("PARAMS_URL", url)
            intent.putExtra("PARAMS_IS_SHOW_BAR", isShowBar)
            // With CLEAR_TOP plus SINGLE_TOP, an existing WebViewActivity in the task is brought
            // forward and the activities above it are finished. That instance receives the Intent
            // in onNewIntent rather than being recreated.
            if(clearTop){
                intent.addFlags(
                    ((Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            // Only this method adds NEW_TASK, which lets it be started from a non-Activity Context
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 跳转到首页
     */
    @JvmStatic
    fun jumpToMainActivity(context: Context?, clearTop: Boolean = false) {
        // The home page is a web page with its bar hidden. clearTop is forwarded so a return to
        // home can collapse back onto an existing web view.
        jumpToWebViewActivity(context = context, url = "https://collection.example/front", isShowBar = WebViewActivity.VALUE_NO, clearTop = clearTop)
    }

    /**
     * 集合详情
     * */
    @JvmStatic
    fun jumpToCollectionDetail(context: Context?, channel: String?) {
        // A null channel becomes empty, so the URL ends in "channel=shicang_". For example,
        // channel "abc" gives "...indexDetail?channel=shicang_abc".
        var urlEnd = channel ?: ""
        // The title comes from a string resource. It is "" when ResourceUtils has no application
        // context.
        jumpToWebViewActivity(
            context = context,
            title = ResourceUtils.getString(R.string.shicang_collection_detail_title),
            url = "https://collection.example/front/indexDetail?channel=shicang_" + urlEnd,
            isShowBar = WebViewActivity.VALUE_NO,
            clearTop = false
        )
    }

    /**
     * 设置邮箱
     * */
    @JvmStatic
    fun jumpToSetEmailActivity(context: Context, pageType: Int) {
        // The page type is forwarded unchanged, and the result screen below receives it under the
        // same key.
        context.startActivity(
            Intent(context, SetEmailActivity::class.java)
                .putExtra("INTENT_KEY_PAGE_TYPE", pageType)
        )
    }

    /**
     * 设置邮箱验证结果
     * */
    @JvmStatic
    fun jumpToSetEmailResultActivity(context: Context, email: String, pageType: Int) {
        // The email address and page type travel together to the verification result screen.
        context.startActivity(
            Intent(context, SetEmailVerifyResultActivity::class.java)
                .putExtra("INTENT_KEY_EMAIL_ADDRESS", email)
                .putExtra("INTENT_KEY_PAGE_TYPE", pageType)
        )
    }

    /**
     * 设置邮箱验证
     * */
    @JvmStatic
    fun jumpToSetEmailVerifyActivity(context: Context, email: String) {
        context.startActivity(
            Intent(context, SetEmailVerifyActivity::class.java)
                .putExtra("INTENT_KEY_EMAIL_ADDRESS", email)
        )
    }

    /**
     * 设置密码
     * */
    @JvmStatic
    fun jumpToSetPasswordActivity(context: Context?, pageType: Int) {
        // The safe call skips building the Intent entirely when context is null.
        context?.startActivity(
            Intent(context, SetPasswordActivity::class.java)
                .putExtra("INTENT_KEY_PAGE_TYPE", pageType)
        )
    }

    /**
     * 账号与安全
     * */
    fun jumpToAccountAndSecureActivity(context: Context?) {
        context?.startActivity(
            Intent(context, AccountAndSecureActivity::class.java)
        )
    }

    /**
     * 注销账号
     * */
    fun jumpToAccountCancellationActivity(context: Context?) {
        context?.startActivity(
            Intent(context, AccountCancellationActivity::class.java)
        )
    }

    /**
     * 头像管理
     * */
    fun jumpToAvatarActivity(context: Context?, select: Int? = 0) {
        // select is nullable. The default 0 applies only when the argument is omitted, so an
        // explicit null is put as the extra.
        context?.startActivity(
            Intent(context, AvatarActivity::class.java)
                .putExtra("INTENT_KEY_DEFAULT_PAGE", select)
        )
    }

    /**
     * 链上地址
     * */
    fun jumpToBlockChainAddressActivity(context: Context?) {
        context?.startActivity(Intent(context, BlockChainAddressActivity::class.java))
    }

    /**
     * 链上设置
     * */
    fun jumpToBlockChainSetActivity(context: Context, count: Int) {
        // count is put under INTENT_KEY_DEFAULT_COUNT. The Context must be non-null here.
        context.startActivity(
            Intent(context, BlockChainSetActivity::class.java)
                .putExtra("INTENT_KEY_DEFAULT_COUNT", count)
        )
    }

    /**
     * 实名认证
     * */
    fun jumpToCertificationActivity(context: Context?) {
        context?.startActivity(Intent(context, CertificationActivity::class.java))
    }

    /**
     * 隐私协议
     * */
    fun jumpToPrivacyWebViewActivity(
        context: Context?,
        title: String? = null,
        url: String?
    ) {
        // The privacy page uses INTENT_KEY_TITLE/INTENT_KEY_URL keys, not the PARAMS_ keys of
        // WebViewActivity, and adds no flags.
        context?.startActivity(
            Intent(context, PrivacyWebViewActivity::class.java)
                .putExtra("INTENT_KEY_TITLE", title)
                .putExtra("INTENT_KEY_URL", url)
        )
    }

    /**
     * 设置密码(登录后)
     * */
    fun jumpToSetPasswordAfterLoginActivity(context: Context?) {
        context?.startActivity(Intent(context, SetPasswordAfterLoginActivity::class.java))
    }

    /**
     * 应用设置
     * */
    fun jumpToSettingActivity(context: Context?) {
        context?.startActivity(Intent(context, SettingActivity::class.java))
    }

}
