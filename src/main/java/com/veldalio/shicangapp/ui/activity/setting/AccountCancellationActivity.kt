/*
 * Runs an account-cancellation screen that shows the masked phone number and an agreement sentence
 * with a tappable span opening a web page. Tapping confirm with the agreement checked opens a tip
 * dialog, and its confirm opens a phone-verification dialog that requests an SMS code and submits
 * it through the view model. Results come back as LiveData observed in observeViewModel, which
 * only runs once that dialog is first built. Those observers show toasts, start the countdown,
 * clear each result, and on success log out and return home. The countdown helper's state drives
 * the dialog's code button until the dialog is dismissed.
 */
package com.veldalio.shicangapp.ui.activity.setting

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import app.databinding.AccountCancellationPhoneCertBinding
import app.databinding.AccountCancellationTipDialogBinding
import app.databinding.ActivityAccountCancellationBinding

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.PhoneNumUtils
import com.veldalio.shicangapp.utils.limitWidth
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.smscode.SmsCodeTimerHelper
import com.veldalio.shicangapp.viewmodel.account.AccountCancellationViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import log.LogUtils

/**
 * @Description:账号注销入口
 */

class AccountCancellationActivity : BaseActivity(), View.OnClickListener {

    // 页面 viewBinding
    private lateinit var viewBinding: ActivityAccountCancellationBinding

    /**
     * Scoped to this activity and created on first access, so the same instance serves every
     * dialog opened here.
     */
    private val viewModel: AccountCancellationViewModel by lazy {
        ViewModelProviders.of(this).get(AccountCancellationViewModel::class.java)
    }

    /**
     * Points at the open verification dialog's code button; null when no such dialog is showing,
     * so countdown updates are dropped.
     */
    private var smsCodeButton: Button? = null
    /**
     * Holds the most recently built verification dialog so result handlers can dismiss it.
     */
    private var cancelDialog: AlertDialog? = null

    /**
     * Publishes button text and enabled state on mResultLiveData; released in onDestroy.
     */
    private val smsCodeTimerHelper: SmsCodeTimerHelper by lazy {
        SmsCodeTimerHelper()
    }

    private fun startSmsCountDown() {
        smsCodeTimerHelper.startSmsCountDown()
    }

    /**
     * Reached only from a cancellation result whose status is "0"; the dialog is dismissed before
     * logout and navigation so it is not left attached to a finishing screen.
     */
    private fun logoutAndGoHome() {
        // 1. Dismiss dialog
        cancelDialog?.dismiss()

        // 2. Logout
        LoginUtil.loginOut()

        // 3. Navigate to home
        PageJumpUtil.jumpToMainActivity(this@AccountCancellationActivity, true)
    }

    /**
     * Makes characters SPAN_START_INDEX up to SPAN_END_INDEX of the agreement text both tappable
     * and colored.
     */
    private fun setupAgreementText() {
        val spannable = SpannableString(getString(R.string.shicang_account_cancellation_tip_agreement_read))
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到协议页面
                PageJumpUtil.jumpToWebViewActivity(this@AccountCancellationActivity,
                    getString(R.string.shicang_account_cancellation_tip_agreement_web_page_title),
                    "https://docs.example/front/set/cancelAgreement?navShow=false")
            }

            // Does not call super, so the default underline and link color are not applied; the
            // color comes from colorSpan instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val colorSpan = ForegroundColorSpan(getColor(R.color.shicang_account_cancellation_checkbox_text_hightlight_color))
        // The end index is exclusive: 5 to 17 covers 12 characters. Both spans share this range,
        // so the colored part and the tappable part match.
        spannable.setSpan(clickSpan, SPAN_START_INDEX, SPAN_END_INDEX, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(colorSpan, SPAN_START_INDEX, SPAN_END_INDEX, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        with(viewBinding.agreementContent) {
            // Without a link movement method the TextView never routes taps to
            // ClickableSpan.onClick.
            movementMethod = LinkMovementMethod.getInstance()
            // Hides the highlight that would otherwise be drawn over the span while it is pressed.
            highlightColor = Color.TRANSPARENT
            text = spannable
        }
    }

    private fun bindClickListeners() {
        // 点击事件绑定
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.cancellationConfirm.setOnClickListener(this)
    }

    /**
     * Each handler clears its result after use, because LiveData gives its last value to any newly
     * attached observer and would repeat the toast.
     */
    private fun observeViewModel() {
        // A success here is ignored; only errors produce feedback.
        viewModel.uuidResult.observe(this) { response ->
            when (response) {
                is HttpSuccess -> {}
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(this, response)
                    showToastText(this, response.errorMessage)
                    // 清理结果
                    viewModel.clearUuidResult()
                }
                else -> {}
            }
        }

        // 验证码结果
        viewModel.verifyResult.observe(this) { response ->
            when (response) {
                is HttpSuccess -> {
                    val body = response.body
                    // Only status "0" counts as sent; any other status shows the server msg if
                    // there is one, and a null body shows nothing.
                    if (body?.status == "0") {
                        // 返回成功，验证码发送成功
                        showToastRes(this, R.string.shicang_account_cancellation_phonenum_sms_code_success_tip)
                        // Starts the countdown only after the server confirms, so a failed request
                        // leaves the button enabled.
                        startSmsCountDown()
                    } else {
                        body?.msg?.let {
                            showToastText(this, it)
                        }
                    }
                    // 清理结果
                    viewModel.clearVerifyResult()
                }
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(this, response)
                    showToastText(this, response.errorMessage)
                    // 清理结果
                    viewModel.clearVerifyResult()
                }
                else -> {}
            }
        }

        // 注销结果
        viewModel.cancelResult.observe(this) { response ->
            when (response) {
                is HttpSuccess -> {
                    val body = response.body
                    // A non-"0" status keeps the dialog open so the user can retry.
                    if (body?.status == "0") {
                        showToastRes(this, R.string.shicang_account_cancellation_phonenum_cancellation_success_tip)

                        logoutAndGoHome()
                    } else {
                        // 尝试展示服务端返回的错误信息
                        body?.msg?.let {
                            showToastText(this, it)
                        }
                    }

                    // 清理结果
                    viewModel.clearCancelResult()
                }
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(this, response)
                    // Unlike the verify handler, transport errors show a fixed message rather than
                    // errorMessage.
                    showToastRes(this, R.string.shicang_account_cancellation_phonenum_cancellation_error_tip)
                    // 清理结果
                    viewModel.clearCancelResult()
                }
                else -> {}
            }
        }

        // Null entities are skipped, and updates after the dialog is dismissed have no button to
        // change.
        smsCodeTimerHelper.mResultLiveData.observe(this) { smsCodeStateEntity ->
            // 更新验证码按钮状态
            smsCodeStateEntity?.let { entity ->
                smsCodeButton?.apply {
                    text = entity.smsCodeBtnText
                    isEnabled = entity.isEnableSendSmsCode
                }
            }
        }
    }

    /**
     * Fills the main screen; needs viewBinding set by inflateContentView first.
     */
    private fun initViews() {
        // 手机号
        viewBinding.phoneNum.text = PhoneNumUtils.getDisplayPhoneNum()

        // 点击协议
        setupAgreementText()
    }

    /**
     * Shows a non-cancelable tip dialog, so only its close, cancel or confirm buttons remove it.
     */
    private fun showAgreementDialog() {
        val dialogBinding = AccountCancellationTipDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // 背景设置为透明
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 显示弹窗
        dialog.show()

        // 设置弹窗宽度
        dialog.limitWidth()

        // 设置点击事件
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.confirm.setOnClickListener {
            // Guarded by the confirm button's id so a double tap does not stack two verification
            // dialogs.
            if (FastClickGuard.isFastClick(dialogBinding.confirm.id)) return@setOnClickListener
            // The verification dialog is shown before this one is dismissed.
            showCancelDialog()
            dialog.dismiss()
        }
        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun showCancelDialog() {
        if(cancelDialog != null) {
            cancelDialog = null
        }

        // 加载布局
        val dialogBinding = AccountCancellationPhoneCertBinding.inflate(layoutInflater)
        // Not cancelable, so back presses and outside touches leave it open; it closes only
        // through close or after a successful cancellation.
        cancelDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // 先设置弹窗手机号
        dialogBinding.phoneNum.text = PhoneNumUtils.getDisplayPhoneNum()

        // 设置点击事件
        dialogBinding.close.setOnClickListener {
            cancelDialog?.dismiss()
        }
        // The countdown starts only after the server replies with status "0", not on this tap.
        dialogBinding.obtainVerifyCode.setOnClickListener {
            if (FastClickGuard.isFastClick(dialogBinding.obtainVerifyCode.id)) return@setOnClickListener
            // 获取验证码
            viewModel.sendVerifyCode()
        }
        // Reads the typed code at tap time and submits it together with the request.
        dialogBinding.confirm.setOnClickListener {
            // 校验验证码，通过后请求注销接口
            val phoneCode = dialogBinding.verifyCode.text.toString()
            // Checks only for emptiness; any non-empty string is sent to the server as is.
            if (validateSmsCode(phoneCode)) {
                viewModel.cancellationAccount(phoneCode)
            }
        }

        // 设置背景透明
        cancelDialog?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Clearing the button here stops later countdown ticks from touching a dismissed
            // dialog's view.
            setOnDismissListener {
                // 验证码按钮置空
                smsCodeButton = null
            }
        }
        // Assigned before observers are attached so the first countdown state can reach this
        // button.
        smsCodeButton = dialogBinding.obtainVerifyCode  // 获取验证码按钮
        observeViewModel()  // 监听验证码相关数据
        cancelDialog?.apply {
            show()
            limitWidth()
        }
    }

    // 验证用户输入的验证码
    private fun validateSmsCode(phoneCode: String): Boolean {
        // TextUtils.isEmpty is true for an empty string, so "" shows the error toast and blocks
        // the request.
        if (TextUtils.isEmpty(phoneCode)) {
            // 提示
            showToastRes(this, R.string.shicang_account_cancellation_phonenum_sms_code_error_tip)
            return false
        }
        return true
    }

    /**
     * Sets up content and listeners; the dialogs and their observers are created only on user
     * action.
     */
    override fun initPage() {
        initViews()
        bindClickListeners()
    }

    /**
     * Must run before initPage, since the lateinit viewBinding is read there.
     */
    override fun inflateContentView(): View {
        viewBinding = ActivityAccountCancellationBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Clicks are throttled per view id; a null view uses id 0. Views other than back and confirm
     * fall through and do nothing.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 防止快速重复点击
        if (FastClickGuard.isFastClick(v?.id ?: 0)) {
            LogUtils.d("PreventFastClickAspect", "is fast click")
            return
        }
        LogUtils.d("PreventFastClickAspect", "execute origin click method")
        with(viewBinding) {
            when (v) {
                ivBack -> {
                    finish()
                }
                cancellationConfirm -> {
                    // Without the agreement checked, the flow stops at a toast and no dialog is
                    // created.
                    if(agreement.isChecked) {
                        // 如果用户勾选了协议，显示提示弹窗
                        showAgreementDialog()
                    } else {
                        // 否则给与提示
                        showToastRes(
                            this@AccountCancellationActivity,
                            R.string.shicang_account_cancellation_phonenum_privacy_agreement_uncheck_tip
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so it does not outlive the activity.
        smsCodeTimerHelper.release()
    }

    companion object {
        // @see R.string.shicang_account_cancellation_tip_agreement_read
        const val SPAN_START_INDEX = 5
        /**
         * Character offsets into the referenced string, end exclusive; changing that text's
         * wording requires updating both values.
         */
        const val SPAN_END_INDEX = 17
    }
}
