/*
 * Hosts one screen for either setting a password for the signed-in user or resetting one for a
 * phone number typed in, picked by an int extra from the intent. Page setup reads that type first,
 * then shows the matching layout, wires clicks and subscribes to the ViewModel results. Sending an
 * SMS code goes through LoginViewModel, and a success starts the countdown in SmsCodeTimerHelper.
 * That helper's state feeds back into the send buttons and the smsCodeEnabled gate. Submitting
 * checks both password fields and the code field before PasswordModel.setPassword, and a
 * successful result closes the screen.
 */
package com.veldalio.shicangapp.ui.activity.password

import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.databinding.SetPasswordBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.base.common.PhoneMasker
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.entity.smscode.SmsCodeStateEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.password.PasswordCheckUtil
import com.veldalio.shicangapp.utils.password.PswEdittextUtils
import com.veldalio.shicangapp.utils.smscode.SmsCodeTimerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import com.veldalio.shicangapp.viewmodel.password.PasswordModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import log.LogUtils
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.ui.activity.login.LoginActivity

class SetPasswordActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val PAGE_TYPE_KEY = "INTENT_KEY_PAGE_TYPE"
        const val TYPE_SET = 1 // 设置密码
        const val TYPE_RESET = 2 // 重置密码
    }

    /**
     * Assigned in inflateContentView, so getErrorLayoutView and every other reader need inflation
     * to have run first.
     */
    private lateinit var viewBinding: SetPasswordBinding
    /**
     * Stays null only when there is no intent; any value other than TYPE_SET or TYPE_RESET leaves
     * the layouts untouched and makes submit send nothing.
     */
    private var pageType: Int? = null
    /**
     * Both ViewModels are created lazily on first access, which happens in observeViewModels
     * during initPage.
     */
    private val passwordViewModel: PasswordModel by lazy { ViewModelProviders.of(this).get(PasswordModel::class.java) }
    private val loginViewModel: LoginViewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
    override fun getErrorLayoutView(): CommonErrorLayout {
        return viewBinding.errorLayout
    }

    override fun inflateContentView(): View {
        viewBinding = SetPasswordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Order matters: setupPageUi in initView branches on pageType, so readPageType has to run
     * before it.
     */
    override fun initPage() {
        readPageType()
        initView()
        bindClickListeners()
        observeViewModels()
    }

    fun readPageType() {
        // A missing extra falls back to TYPE_SET.
        pageType = intent?.getIntExtra(PAGE_TYPE_KEY, TYPE_SET)
    }

    fun initView() {

        setupPageUi()

        // Removed again in onDestroy.
        this.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }


    /**
     * Starts true so the first code request is allowed, then mirrors isEnableSendSmsCode from the
     * timer helper.
     */
    private var smsCodeEnabled = true


    private val smsCodeTimerHelper: SmsCodeTimerHelper by lazy { SmsCodeTimerHelper() }

    private fun observeViewModels() {
        // Each observer passes this activity on explicitly to a handler, and all of them are bound
        // to this activity's lifecycle.
        loginViewModel.messageLiveData.observe(this) { state -> onSmsCodeResponse(this, state) }
        passwordViewModel.verifyResult.observe(this) { response -> onVerifyResponse(this, response) }
        passwordViewModel.setResult.observe(this) { response -> onSetPasswordResponse(this, response) }
        smsCodeTimerHelper.mResultLiveData.observe(this) { entity -> onSmsCodeStateChanged(this, entity) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == ev.action) {
            // Only ACTION_DOWN is handed to TouchPointUtils, together with the focused view, and
            // the event is still dispatched normally afterwards.
            TouchPointUtils.handleTouchDown(currentFocus, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun setupPageUi() {
        // In set mode the phone comes from the stored user and is masked. The tips show whenever
        // ispasswd is not HAS_SET_PASSWORD_YES, which includes a null userinfo.
        if (pageType == TYPE_SET) {
            applyPageUi(
                title = ResourceUtils.getString(R.string.shicang_set_password),
                showSetLayout = true,
                showResetLayout = false,
                showTips = UserInfoPref.userInfo?.userinfo?.ispasswd != LoginEntity.HAS_SET_PASSWORD_YES,
                phone = PhoneMasker.maskPhone(UserInfoPref.phoneNum)
            )
        } else if (pageType == TYPE_RESET) {
            // In reset mode the user types the phone number into etPhone, so the masked-phone
            // label is cleared.
            applyPageUi(
                title = ResourceUtils.getString(R.string.shicang_reset_password),
                showSetLayout = false,
                showResetLayout = true,
                showTips = false,
                phone = ""
            )
        }
    }

    private fun applyPageUi(
        title: String,
        showSetLayout: Boolean,
        showResetLayout: Boolean,
        showTips: Boolean,
        phone: String,
    ) {
        viewBinding.tvTitle.text = title
        viewBinding.layoutSetPassword.visibility = if (showSetLayout) View.VISIBLE else View.GONE
        viewBinding.layoutResetPassword.visibility = if (showResetLayout) View.VISIBLE else View.GONE
        viewBinding.tvPhoneSet.text = phone
        viewBinding.tvTipsSet.visibility = if (showTips) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.tvMineLogin.setOnClickListener(this)
        viewBinding.ivPasswordVisible.setOnClickListener(this)
        viewBinding.ivPasswordVisibleAgain.setOnClickListener(this)
        viewBinding.tvSendMsgSet.setOnClickListener(this)
        viewBinding.tvSendMsgReset.setOnClickListener(this)
    }

    private fun requestSmsCode(phone: String) {
        // While a countdown is running the timer helper has set this to false, so extra taps are
        // dropped without any toast.
        if (!smsCodeEnabled) {
            return
        }
        // An empty or malformed number gets its own toast, and only a valid one reaches sendMsg.
        PhoneMasker.checkPhone(
            phone,
            onEmpty = { showToastRes(R.string.shicang_login_enter_phone_tip) },
            onInvalid = { showToastRes(R.string.shicang_login_enter_correct_phone_tip) },
            onValid = { loginViewModel.sendMsg(phone) }
        )
    }

    private fun onSmsCodeStateChanged(
        activity: SetPasswordActivity,
        entity: SmsCodeStateEntity?
    ) {
        // A null state is ignored. Both send buttons are updated whichever layout is visible, so
        // they stay in step.
        entity?.run {
            activity.viewBinding.tvSendMsgSet.updateSendButton(smsCodeBtnText, isEnableSendSmsCode)
            activity.viewBinding.tvSendMsgReset.updateSendButton(smsCodeBtnText, isEnableSendSmsCode)
            activity.smsCodeEnabled = isEnableSendSmsCode

        }
    }

    private fun TextView.updateSendButton(text: String, enabled: Boolean) {
        this.text = text
        // The enabled flag only switches the background drawable; taps are gated by
        // smsCodeEnabled, not by the view's enabled state.
        this.setBackgroundResource(if (enabled) R.drawable.shape_login_msg else R.drawable.shape_login_send_msg)
    }

    private fun startSmsCountDown() {
        smsCodeTimerHelper.startSmsCountDown()
    }

    private fun onSmsCodeResponse(activity: SetPasswordActivity, response: HttpResponse<*>) {
        with(response) {
            when (this) {
                is HttpLoading -> activity.showLoading()
                is HttpSuccess -> activity.showContent {
                    showToastRes(R.string.shicang_login_obtain_sms_code_success_tip)
                    // The countdown starts only after the server reports success, not when the
                    // request is sent.
                    if (activity.pageType == TYPE_SET || activity.pageType == TYPE_RESET) {
                        activity.startSmsCountDown()
                    }
                }
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(activity, this)
                    activity.hideLoading {
                        // An empty server message falls back to the generic code-failure string.
                        if (this.errorMessage == "") {
                            showToastRes(R.string.shicang_login_obtain_sms_code_failed_tip)
                        } else {
                            showToastText(this.errorMessage)
                        }
                    }

                }
            }
        }
    }

    private fun onVerifyResponse(activity: SetPasswordActivity, response: HttpResponse<*>) {
        with(response) {
            // A successful verify result has no branch, so it leaves the loading state as it is.
            when (this) {
                is HttpLoading -> activity.showLoading()
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(activity, this)
                    activity.hideLoading {
                        if (this.errorMessage == "") {
                            showToastRes(R.string.shicang_login_obtain_sms_code_failed_tip)
                        } else {
                            showToastText(this.errorMessage)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun onSetPasswordResponse(activity: SetPasswordActivity, response: HttpResponse<*>) {
        with(response) {
            when (this) {
                is HttpLoading -> activity.showLoading()
                is HttpSuccess -> activity.showContent {
                    showToastRes(R.string.shicang_set_password_success)
                    activity.finish()
                }
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(activity, this)
                    // The not-registered error code is mapped to a local string; any other error
                    // shows the server's message as-is.
                    val msg = if (this.errorCode == LoginActivity.ERROR_CODE_NOT_REGISTERED) {
                        ResourceUtils.getString(R.string.shicang_login_toast_no_register)
                    } else {
                        this.errorMessage
                    }
                    activity.hideLoading {
                        showToastText(msg)
                    }
                }
            }
        }
    }

    private fun submit() {
        val binding = viewBinding
        // The phone is required only in reset mode; in set mode this check always passes and
        // validation goes on.
        if (pageType != TYPE_RESET || binding.etPhone.text.isNotEmpty()) {
            // Checks run in order and stop at the first failure, so only one toast shows, e.g. an
            // empty first field is reported before a mismatch.
            if (!binding.etPassword.validatePasswordField()) return
            if (!binding.etPasswordAgain.validatePasswordField()) return
            if (binding.etPassword.text.toString() != binding.etPasswordAgain.text.toString()) {
                showToastRes(R.string.shicang_login_password_not_same_tip)
                return
            }
            when (pageType) {
                TYPE_SET -> {
                    // A missing stored phone is sent as an empty string.
                    submitWithSmsCode(binding.etMsgSet, UserInfoPref.phoneNum ?: "")
                }
                TYPE_RESET -> {
                    submitWithSmsCode(binding.etMsgReset, binding.etPhone.text.toString())
                }
            }
        } else {
            showToastRes(R.string.shicang_login_enter_phone_tip)
        }
    }

    /**
     * An empty field and a field that fails PasswordCheckUtil get different toasts.
     */
    private fun EditText.validatePasswordField(): Boolean {
        if (TextUtils.isEmpty(this.text)) {
            showToastRes(R.string.shicang_login_password_failed_tip)
            return false
        }
        if (!PasswordCheckUtil.isPasswordValid(this.text.toString())) {
            showToastRes(R.string.shicang_set_password_invalid)
            return false
        }
        return true
    }

    private fun EditText.validateSmsField(): Boolean {
        // A hidden code field always passes, and its text, possibly empty, is still sent.
        if (this.visibility == View.VISIBLE && TextUtils.isEmpty(this.text)) {
            showToastRes(R.string.shicang_login_verification_failed_tip)
            return false
        }
        return true
    }

    private fun submitWithSmsCode(smsCodeEditText: EditText, phone: String) {
        if (!smsCodeEditText.validateSmsField()) return
        with(viewBinding) {
            // Only the first password field is sent; it was already checked to equal the second.
            passwordViewModel.setPassword(
                phone,
                etPassword.text.toString(),
                smsCodeEditText.text.toString()
            )
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Ignore repeated clicks that arrive too quickly on the same view
        val clickedId = v?.id ?: 0
        // The guard is keyed by view id, and a null view counts as id 0.
        if (!FastClickGuard.isFastClick(clickedId)) {
            LogUtils.d("PreventFastClickAspect", "execute origin click method")
            onClickWithFastGuard(v)
        } else {
            LogUtils.d("PreventFastClickAspect", "is fast click")
        }
    }

    private fun onClickWithFastGuard(view: View?) {
        with(viewBinding) {
            // Compared by identity against the binding's views; a view that matches none does
            // nothing but is still tracked.
            when (view) {
                ivBack -> {
                    this@SetPasswordActivity.finish()
                }
                tvMineLogin -> {
                    submit()
                }
                ivPasswordVisible -> {
                    updatePasswordVisibility(etPassword, ivPasswordVisible)
                }
                ivPasswordVisibleAgain -> {
                    updatePasswordVisibility(etPasswordAgain, ivPasswordVisibleAgain)
                }
                tvSendMsgSet -> {
                    requestSmsCode(UserInfoPref.phoneNum ?: "")
                }
                tvSendMsgReset -> {
                    requestSmsCode(etPhone.text.toString())
                }
            }
        }
        // Tracking runs after the handler, including after finish for the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updatePasswordVisibility(editText: EditText, passwordVisible: ImageView) {
        // Infix or binds tighter than ==, so this is true when the field currently has the masked
        // text-password input type. PswEdittextUtils then decides the new state and the icon from
        // that flag.
        val isPasswordVisible = editText.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        PswEdittextUtils.updatePswVisibleUi(passwordVisible, editText, isPasswordVisible)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown helper tied to this screen and removes the focus listener
        // registered in initView.
        smsCodeTimerHelper.release()
        this.window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)

    }
}
