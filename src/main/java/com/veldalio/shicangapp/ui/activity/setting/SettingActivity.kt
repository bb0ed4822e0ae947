/*
 * Shows the settings screen, sends taps on its rows to other pages, and runs a logout through a
 * view model. initPage fills in the version text, registers this activity as the one click
 * listener for every row, and starts observing the logout result. A logout tap only calls the view
 * model. Its LiveData then moves the screen through loading, success or error, and only success
 * clears the login and closes the page.
 */
package com.veldalio.shicangapp.ui.activity.setting

import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.databinding.SettingActivityBinding
import com.veldalio.basecomponent.utils.AppUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.ui.activity.feedback.FeedbackActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.updateapp.UpdateAppHelper
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.login.LoginStatusViewModel

class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in inflateContentView. Reading it earlier throws, so getErrorLayoutView and
     * initPage rely on inflation having run first.
     */
    private lateinit var viewBinding: SettingActivityBinding

    /**
     * Created on first access, which happens in observeLogoutResponse during initPage, and scoped
     * to this activity so it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginStatusViewModel::class.java)
    }

    /**
     * Every row shares this listener, so the view is compared against each binding field in turn,
     * and a view that matches none of them is ignored.
     */
    override fun onClick(v: View?) {
        if (v == viewBinding.layoutUpdateApp) {
            UpdateAppHelper(this).checkUpdateAppWhenClickUpdateBtn()
        } else if (v == viewBinding.ivBack) {
            finish()
        } else if (v == viewBinding.layoutAccountAndSafe) {
            PageJumpUtil.jumpToAccountAndSecureActivity(this)
        } else if (v == viewBinding.layoutSystemSetting) {
            SystemSettingActivity.launch(this)
        } else if (v == viewBinding.layoutFeedback) {
            FeedbackActivity.launch(this)
        } else if (v == viewBinding.layoutAboutShicang) {
            AboutActivity.launch(this)
        } else if (v == viewBinding.layoutServiceAgreement) {
            // Both agreement rows open the same web view page and differ only in the title and URL
            // string resources they pass.
            PageJumpUtil.jumpToWebViewActivity(
                this,
                ResourceUtils.getString(R.string.text_setting_title_service_agreement),
                ResourceUtils.getString(R.string.text_setting_service_agreement_url)
            )
        } else if (v == viewBinding.layoutUserAgreement) {
            PageJumpUtil.jumpToWebViewActivity(
                this,
                ResourceUtils.getString(R.string.text_setting_title_user_agreement),
                ResourceUtils.getString(R.string.text_setting_user_agreement_url)
            )
        }  else if (v == viewBinding.tvMineLogout) {
            // Only starts the request; signing out and closing the page happen later, in the
            // observer, once success is reported.
            viewModel.logout()
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // Reached only from the HttpSuccess branch, so local login state is cleared only after the
        // server logout succeeded.
        LoginUtil.loginOut()
        finish()
    }

    override fun inflateContentView(): View {
        setDisplayLoadingState(true)
        viewBinding = SettingActivityBinding.inflate(layoutInflater)
        return viewBinding.getRoot()
    }

    override fun getErrorLayoutView(): CommonErrorLayout {
        return viewBinding.errorLayout

    }

    override fun initPage() {
        updateAppVersionText() // 更新当前版本号
        bindClickListeners() // 设置点击事件
        observeLogoutResponse() // 监听响应
    }

    /**
     * 更新应用的版本号
     */
    private fun updateAppVersionText() {
        // The version name from AppUtils fills the placeholder in the subtitle format string.
        viewBinding.tvCurrentAppVersion.text = resources.getString(
            R.string.text_setting_sub_title_update_app,
            AppUtils.getVersionName(this)
        )
    }

    /**
     * 点击事件
     */
    fun bindClickListeners() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.layoutAccountAndSafe.setOnClickListener(this)
        viewBinding.layoutSystemSetting.setOnClickListener(this)
        viewBinding.layoutFeedback.setOnClickListener(this)
        viewBinding.layoutUpdateApp.setOnClickListener(this)
        viewBinding.layoutAboutShicang.setOnClickListener(this)
        viewBinding.layoutServiceAgreement.setOnClickListener(this)
        viewBinding.layoutUserAgreement.setOnClickListener(this)
        viewBinding.tvMineLogout.setOnClickListener(this)
    }

    private fun observeLogoutResponse() {
        // Tied to this activity's lifecycle, so updates arrive only while it is active, and states
        // other than the three handled are ignored.
        viewModel.logoutLiveData.observe(this) {
            when (it) {
                is HttpLoading -> showLoading()
                is HttpSuccess -> {
                    showContent { logout() }
                }
                is HttpError -> {
                    // On failure the error goes to LoginStatusUtils first, then its message is
                    // shown and loading is hidden, without calling logout, so this page stays
                    // open.
                    LoginStatusUtils.checkLoginStatus(this, it)
                    showToastText(this, it.errorMessage)
                    hideLoading(null)
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionFacade.reset()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after the framework call so PermissionFacade receives every permission result
        // delivered here; its state is reset in onDestroy.
        PermissionFacade.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
