/*
 * Hosts a web page whose address, title and toolbar flag come from the launching Intent. initPage
 * registers for EventBus page events and reads the extras. For addresses on the site it also runs
 * the update check and the notification permission request, then loads the page. Page-start and
 * page-error events toggle the toolbar only while the WebView is on its main page. The back key
 * and the back button share one navigation routine. Activity and permission results are forwarded
 * to the camera, share and permission helpers.
 */
package com.veldalio.shicangapp.ui.activity.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.privacy.PrivacyCheckHelper
import com.veldalio.shicangapp.utils.updateapp.UpdateAppHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.webview.utils.WebCameraHelper
import com.veldalio.shicangapp.webview.utils.WebViewUtils
import com.umeng.socialize.UMShareAPI
import app.databinding.WebViewActivityBinding
import event.PageErrorEvent
import event.PageStartedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * WebView页
 */
class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys. KEY_IS_SHOW_BAR carries the string VALUE_YES or VALUE_NO, not a
         * boolean.
         */
        const val KEY_TITLE = "PARAMS_TITLE"
        const val KEY_URL = "PARAMS_URL"
        const val KEY_IS_SHOW_BAR = "PARAMS_IS_SHOW_BAR"

        const val VALUE_NO = "0"            //隐藏标题栏
        const val VALUE_YES = "1"           //显示标题栏
    }

    private var url: String? = null
    private var title: String? = null
    private var showBar: Boolean = false

    /**
     * Assigned in inflateContentView. Reading it before that call throws, and the event handlers,
     * setup and listeners all read it.
     */
    private lateinit var mViewBinding: WebViewActivityBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both the camera helper and the share SDK, in that order.
        WebCameraHelper.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionFacade.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so the camera helper sees a picker
        // result before this cancel call.
        WebCameraHelper.onChooseCancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes the key, so the default back handling never closes the
                // activity; goBackOrExit decides instead.
                goBackOrExit()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus. Without this call, the default bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        PermissionFacade.reset()
    }

    /**
     * 主页面开始加载时隐藏ToolBar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewOnPageStartedEvent(event: PageStartedEvent?) {
        if (WebViewUtils.isMainPage(mViewBinding.webView)) {
            setToolbarVisible(false)
        }
    }

    /**
     * 主页面加载出错时显示ToolBar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewReceiveErrorEvent(event: PageErrorEvent?) {
        if (WebViewUtils.isMainPage(mViewBinding.webView)) {
            setToolbarVisible(true)
        }
    }

    // 初始化注册Eventbus
    private fun registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so this check guards against
        // repeated calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // bind 标题
    private fun bindTitle() {
        mViewBinding.tvTitle.text = title
        setToolbarVisible(showBar)
    }

    // 通过Intent获取参数
    private fun readIntentExtras() {
        val intent = intent
        url = intent.getStringExtra(KEY_URL)
        title = intent.getStringExtra(KEY_TITLE)
        // TextUtils.equals is null-safe. "1" shows the bar, while a missing extra or "0" hides it.
        showBar = TextUtils.equals(VALUE_YES, intent.getStringExtra(KEY_IS_SHOW_BAR))
    }

    // 初始化WebView
    @SuppressLint("ResourceType")
    private fun setupWebView() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        bindTitle()
        mViewBinding.webView.setBackgroundColor(getColor(R.color.common_web_page_bg_color))
        mViewBinding.webView.loadUrl(url)
    }

    //返回
    private fun goBackOrExit() {
        //先判断是否是在我的和空间页
        val url = WebViewUtils.getUrl(mViewBinding.webView)
        // On the two site pages compared here, back asks the page's JS bridge to go to the index
        // instead of using history. If the bridge is null, nothing happens.
        if(TextUtils.equals(url, "https://collection.example/front/my")
            || TextUtils.equals(url, "https://collection.example/front/space")) {
            //通过js回调到首页
            WebViewUtils.getJsBridge(mViewBinding.webView)?.goIndex("")
        }else {
            // Steps back through history first. The activity finishes only when no history is
            // left.
            if (mViewBinding.webView.canGoBack()) {
                mViewBinding.webView.goBack()
                return
            }
            this.finish()
        }
    }

    // 设置标题是否可见
    private fun setToolbarVisible(visible: Boolean) {
        mViewBinding.rlHeader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 初始化开始状态
    private fun initStartupState() {
        registerEventBus()  //初始化注册Eventbus
        readIntentExtras()  //通过Intent获取参数
        if (!TextUtils.isEmpty(url)) {
            // Only addresses containing the site's front path trigger the update check and the
            // notification request. For example, any other address skips both.
            if (url?.contains("https://collection.example/front") == true) {
                UpdateAppHelper(this).checkUpdateAppWhenStartApp()
                PermissionFacade.ensureNotificationPermission(this)
            }
        }
        // Both stored versions being 0 is treated as a first run, so the current agreement
        // versions are saved.
        if (UserInfoPref.userPolicyVersion == 0 && UserInfoPref.privacyVersion == 0) {
            PrivacyCheckHelper.saveAgreementVersionFirstTime(this)
        }
    }

    fun setupListeners() {
        mViewBinding.ivBack.setOnClickListener {
            goBackOrExit()
        }
    }


    override fun initPage() {
        // The extras must be read before setupWebView uses url, title and showBar.
        initStartupState()
        setupWebView()
        setupListeners()
    }

    override fun inflateContentView(): View {
        mViewBinding = WebViewActivityBinding.inflate(layoutInflater)
        return mViewBinding.root
    }
}
