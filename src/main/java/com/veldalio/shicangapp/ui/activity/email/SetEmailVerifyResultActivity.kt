/*
 * Shows the outcome of an email verification in one of three modes, chosen by an integer intent
 * extra. One layout is reused, and its title, tip, button text and change-email link visibility
 * are swapped per mode. The same mode decides what the submit button does: success goes to the
 * main screen, bind-other reopens the set-email screen, and failed resends the verification email
 * through EmailViewModel.setEmail. A successful resend, observed on setEmailResult, opens the
 * verify screen for the same address.
 */
package com.veldalio.shicangapp.ui.activity.email

import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.databinding.SetEmailResultBinding
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel

class SetEmailVerifyResultActivity : BaseEmailActivity(), View.OnClickListener {
    private lateinit var binding: SetEmailResultBinding
    private val emailViewModel by lazy { ViewModelProviders.of(this).get(EmailViewModel::class.java) }
    private var emailAddress = ""
    /**
     * Defaults to PAGE_TYPE_FAILED. An int extra outside the three constants, say 5, matches no
     * branch in updateContentByPageType or onClick. The inflated texts then stay unchanged and the
     * submit button does nothing.
     */
    private var pageType = PAGE_TYPE_FAILED


    companion object {
        const val EXTRA_EMAIL_ADDRESS = "INTENT_KEY_EMAIL_ADDRESS"
        const val EXTRA_PAGE_TYPE = "INTENT_KEY_PAGE_TYPE"
        const val PAGE_TYPE_SUCCESS = 1
        const val PAGE_TYPE_FAILED = 2

        //已有其他账号已经绑定了改邮箱
        const val PAGE_TYPE_BIND_OTHER = 3
    }

    override fun initPage() {
        readIntentExtras()
        initView()
        bindClickListeners()
        observeViewModel()
    }


    private fun readIntentExtras() {
        emailAddress = intent?.getStringExtra(EXTRA_EMAIL_ADDRESS).orEmpty()
        // A missing extra yields PAGE_TYPE_FAILED through getIntExtra's default. A null intent
        // yields it through the elvis fallback.
        pageType = intent?.getIntExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_FAILED) ?: PAGE_TYPE_FAILED

    }


    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.tvChangeEmail.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    private fun observeViewModel() {
        emailViewModel.setEmailResult.observe(this@SetEmailVerifyResultActivity) { response ->
            onEmailResponse(response)
        }
    }

    private fun initView() {
        updateContentByPageType()
    }

    /**
     * withVisible decides whether the change-email link is shown; only the failed mode passes
     * true.
     */
    private fun updateTexts(title: String, description: String, submitText: String, withVisible: Boolean) {
        binding.tvTitle.text = title
        binding.tvModifyEmailVerifyTip.text = description
        binding.tvSubmit.text = submitText
        binding.tvChangeEmail.visibility = if (withVisible) View.VISIBLE else View.GONE
    }

    private fun updateContentByPageType() {
        when (pageType) {
            PAGE_TYPE_SUCCESS -> {
                updateTexts(
                    ResourceUtils.getString(R.string.shicang_set_email_success_title),
                    ResourceUtils.getString(R.string.shicang_set_email_success, emailAddress),
                    ResourceUtils.getString(R.string.shicang_modify_success_submit_btn),
                    false
                )
            }

            PAGE_TYPE_FAILED -> {
                updateTexts(
                    ResourceUtils.getString(R.string.shicang_set_email_verify_title),
                    ResourceUtils.getString(R.string.shicang_set_email_verify_failed_tips, emailAddress),
                    ResourceUtils.getString(R.string.shicang_modify_verify_failed_submit_btn),
                    true
                )
            }

            // Here the submit button opens the same set-email screen that the change-email link
            // opens, so the link is hidden.
            PAGE_TYPE_BIND_OTHER -> {
                updateTexts(
                    ResourceUtils.getString(R.string.shicang_set_email_verify_title),
                    ResourceUtils.getString(R.string.shicang_set_email_verify_bind_by_another_tips, emailAddress),
                    ResourceUtils.getString(R.string.shicang_set_email_change_email_tips),
                    false

                )
            }
        }
    }

    override fun inflateContentView(): View {
        binding = SetEmailResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getErrorLayoutView(): CommonErrorLayout = binding.errorLayout

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()
            binding.tvChangeEmail -> PageJumpUtil.jumpToSetEmailActivity(this, SetEmailActivity.PAGE_TYPE_SET)
            binding.tvSubmit -> {
                // Branches on the mode read from the intent at start, not on anything returned by
                // the server.
                when (pageType) {
                    PAGE_TYPE_SUCCESS -> {
                        //跳转主页
                        PageJumpUtil.jumpToMainActivity(this, true)
                        // Finishing after the jump keeps this page from being returned to from the
                        // main screen.
                        finish()
                    }

                    PAGE_TYPE_BIND_OTHER -> {
                        PageJumpUtil.jumpToSetEmailActivity(this, SetEmailActivity.PAGE_TYPE_SET)
                    }

                    // Only this mode sends a request. Its progress and result come back through
                    // onEmailResponse.
                    PAGE_TYPE_FAILED -> {
                        //再次发送验证邮件
                        emailViewModel.setEmail(emailAddress)
                    }
                }
            }

        }
    }

    /**
     * Any success response, whatever its body, leads to the verify screen. This page is not
     * finished, so it stays beneath that screen.
     */
    private fun onEmailResponse(response: HttpResponse<*>) {
        when (response) {
            is HttpSuccess -> {
                showContent(action = {
                    //跳转到验证邮件页
                    PageJumpUtil.jumpToSetEmailVerifyActivity(this, emailAddress)
                })
            }

            is HttpLoading -> showLoading()
            is HttpError -> {
                // A failed resend keeps the failed mode on screen and only toasts the error.
                hideLoading(action = { ToastUtils().showShortText(response.errorMessage) })
            }
        }
    }


}
