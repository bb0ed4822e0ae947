/*
 * Runs the login screen, which logs in either with a phone number and SMS code or with a phone
 * number and password. The starting mode comes from stored login history, and the user can switch
 * modes. Each mode keeps its own privacy-agreement flag, which must be set before a code is sent
 * or a login is attempted. Taps arrive in onClick, which checks the input and calls the view
 * model. The view model's LiveData results come back through observeViewModel, which drives
 * loading states, the SMS countdown button and handleLoginResult. initPage relies on mViewBinding
 * having been set by inflateContentView, because its steps read the binding.
 */
package com.veldalio.shicangapp.ui.activity.login

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.ClickableTextBuilder
import com.veldalio.shicangapp.base.common.PhoneMasker
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.password.PasswordSpUtils
import com.veldalio.shicangapp.utils.password.PswEdittextUtils
import com.veldalio.shicangapp.utils.password.VerificationCodeUtil
import com.veldalio.shicangapp.utils.smscode.SmsCodeTimerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import com.igexin.sdk.PushManager
import app.databinding.ActivityLoginBinding
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import com.veldalio.shicangapp.ui.activity.password.SetPasswordActivity

/**
 * Acts as the click listener for every tappable view, so all taps land in onClick and are matched
 * against the binding's views by identity.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Fetched lazily and scoped to this activity; the first access happens when observeViewModel
     * registers its observers.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
    /**
     * Its mResultLiveData drives the send-code button text and enabled state; it is released in
     * onDestroy.
     */
    private val smsCodeTimerHelper by lazy { SmsCodeTimerHelper() }
    private lateinit var mViewBinding: ActivityLoginBinding

    // Privacy agreement is tracked separately for each login mode
    private var agreedPhonePrivacy = false
    private var agreedPasswordPrivacy = false
    /**
     * Starts as MODE_PHONE but is overwritten by loadLoginMode in initPage. Only MODE_PHONE and
     * MODE_PASSWORD are ever assigned here.
     */
    private var loginMode = MODE_PHONE
    /**
     * Mirrors the timer's last isEnableSendSmsCode. It starts true so the first tap can request a
     * code.
     */
    private var smsCodeEnabled = true

    companion object {
        const val MODE_PHONE = 1
        const val MODE_PASSWORD = 2

        /**
         * Compared with HttpError.errorCode in the login observer: the first makes checkPicCode
         * run, the second replaces the server message with a not-registered text.
         */
        const val ERROR_CODE_PIC_REQUIRED = "1323"
        const val ERROR_CODE_NOT_REGISTERED = "1204"
    }

    /**
     * Each ACTION_DOWN is first handed to TouchPointUtils with the focused view, then dispatched
     * normally; the event is never consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            TouchPointUtils.handleTouchDown(currentFocus, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * loadLoginMode must run before setupFocusListener, because that step calls updateModeUi,
     * which reads loginMode.
     */
    override fun initPage() {
        loadLoginMode()
        setupFocusListener()
        bindClickListeners()
        observeViewModel()
    }

    override fun getErrorLayoutView(): CommonErrorLayout = mViewBinding.errorLayout

    override fun inflateContentView(): View {
        mViewBinding = ActivityLoginBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getContentContainer(): View? = null

    /**
     * hasLoginBefore is set in handleLoginResult, so a user who logged in before starts in
     * password mode.
     */
    fun loadLoginMode() {
        loginMode = if (UserInfoPref.hasLoginBefore()) MODE_PASSWORD else MODE_PHONE
    }

    private fun bindClickListeners() {
        with(mViewBinding) {
            ivBack.setOnClickListener(this@LoginActivity)
            ivPrivacy.setOnClickListener(this@LoginActivity)
            tvSendMsg.setOnClickListener(this@LoginActivity)
            tvMineLogin.setOnClickListener(this@LoginActivity)
            tvLoginTypePassword.setOnClickListener(this@LoginActivity)
            tvLoginTypeMsg.setOnClickListener(this@LoginActivity)
            tvForgetPassword.setOnClickListener(this@LoginActivity)
            ivPasswordVisible.setOnClickListener(this@LoginActivity)
            ivVerification.setOnClickListener(this@LoginActivity)
        }
    }

    override fun onClick(v: View?) {
        val vb = mViewBinding
        when (v) {
            vb.ivBack -> finish()

            vb.ivPrivacy -> {
                // Toggles only the current mode's flag. For example, agreeing in phone mode leaves
                // password mode unagreed; switching modes refreshes the icon through
                // setPrivacyText.
                setPrivacyAgreed(!isPrivacyAgreed())
                updatePrivacyIcon()
            }

            vb.tvSendMsg -> {
                // While the countdown runs, the timer sets smsCodeEnabled to false, so taps are
                // ignored.
                if (!smsCodeEnabled) return
                if (!isPrivacyAgreed()) {
                    showToastRes(R.string.shicang_login_privacy_tip)
                    return
                }
                // checkPhone takes three callbacks: empty number, invalid number and valid number.
                // Only the valid case sends, and it reads the field text again.
                PhoneMasker.checkPhone(
                    vb.etPhone.text.toString(),
                    { showToastRes(R.string.shicang_login_enter_phone_tip) },
                    { showToastRes(R.string.shicang_login_enter_correct_phone_tip) },
                    { viewModel.sendMsg(vb.etPhone.text.toString()) }
                )
            }

            vb.tvMineLogin -> doLogin()

            vb.tvLoginTypePassword -> {
                // Switching modes clears no fields; updateModeUi only changes visibility, title
                // and privacy text.
                loginMode = MODE_PASSWORD
                updateModeUi()
            }

            vb.tvLoginTypeMsg -> {
                loginMode = MODE_PHONE
                updateModeUi()
            }

            vb.tvForgetPassword -> {
                PageJumpUtil.jumpToSetPasswordActivity(this, SetPasswordActivity.TYPE_RESET)
            }

            vb.ivPasswordVisible -> {
                // The third argument is derived from the password field's current inputType, so
                // the helper can toggle the field and icon from their present state.
                PswEdittextUtils.updatePswVisibleUi(
                    vb.ivPasswordVisible,
                    vb.etPassword,
                    vb.etPassword.inputType == 0x00000081
                )
            }

            vb.ivVerification -> {
                // Reloads the captcha image for whatever phone text is entered; checkPicCode uses
                // the same call.
                VerificationCodeUtil.loadVerificationPic(vb.ivVerification, vb.etPhone.text.toString())
            }
        }
    }

    /**
     * An unknown mode counts as not agreed, which blocks both sending a code and logging in.
     */
    private fun isPrivacyAgreed(): Boolean = when (loginMode) {
        MODE_PHONE -> agreedPhonePrivacy
        MODE_PASSWORD -> agreedPasswordPrivacy
        else -> false
    }

    private fun setPrivacyAgreed(agreed: Boolean) {
        when (loginMode) {
            MODE_PHONE -> agreedPhonePrivacy = agreed
            MODE_PASSWORD -> agreedPasswordPrivacy = agreed
        }
    }

    private fun updatePrivacyIcon() {
        val resId = if (isPrivacyAgreed()) R.drawable.icon_privacy_on else R.drawable.icon_check_off
        mViewBinding.ivPrivacy.setImageResource(resId)
    }

    /**
     * LinkMovementMethod makes the clickable spans respond to taps. The two lambdas open the
     * service agreement and user agreement pages in a web view. It ends by refreshing the icon, so
     * a mode switch shows that mode's agreement state.
     */
    private fun setPrivacyText(text: String) = with(mViewBinding) {
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.highlightColor = android.graphics.Color.TRANSPARENT
        tvPrivacy.text = ClickableTextBuilder.buildClickableText(
            text,
            getColor(R.color.shicang_login_privacy_des_hightlight),
            {
                PageJumpUtil.jumpToWebViewActivity(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.text_setting_title_service_agreement),
                    "https://collection.example/front/set/agreement?navShow=false"
                )
            },
            {
                PageJumpUtil.jumpToWebViewActivity(
                    this@LoginActivity,
                    this@LoginActivity.getString(R.string.text_setting_title_user_agreement),
                    "https://collection.example/front/set/privacy-app?navShow=false"
                )
            },
        )
        updatePrivacyIcon()
    }

    /**
     * The enabled flag only picks the background shape; whether taps are accepted is decided by
     * smsCodeEnabled.
     */
    private fun updateSmsButton(text: String, enabled: Boolean) {
        mViewBinding.tvSendMsg.apply {
            this.text = text
            setBackgroundResource(
                if (enabled) R.drawable.shape_login_msg else R.drawable.shape_login_send_msg
            )
        }
    }

    /**
     * Phone mode shows the SMS code row and the link to password mode; password mode does the
     * reverse. Any other value changes nothing.
     */
    private fun updateModeUi() = when (loginMode) {
        MODE_PHONE -> updateModeViews(
            title = ResourceUtils.getString(R.string.shicang_login_phone_hint),
            privacyText = getString(R.string.shicang_login_privacy_des_tip_msg),
            showLoginTypeMsg = false,
            showLoginTypePassword = true,
            showPassword = false,
            showSmsCode = true
        )

        MODE_PASSWORD -> updateModeViews(
            title = ResourceUtils.getString(R.string.shicang_login_password_hint),
            privacyText = getString(R.string.shicang_login_privacy_des_tip_password),
            showLoginTypeMsg = true,
            showLoginTypePassword = false,
            showPassword = true,
            showSmsCode = false
        )

        else -> {}
    }

    private fun updateModeViews(
        title: String,
        privacyText: String,
        showLoginTypeMsg: Boolean,
        showLoginTypePassword: Boolean,
        showPassword: Boolean,
        showSmsCode: Boolean
    ) = with(mViewBinding) {
        tvTitle.text = title
        layoutPassword.visibility = if (showPassword) View.VISIBLE else View.GONE
        layoutSmsCode.visibility = if (showSmsCode) View.VISIBLE else View.GONE
        tvLoginTypeMsg.visibility = if (showLoginTypeMsg) View.VISIBLE else View.GONE
        tvLoginTypePassword.visibility = if (showLoginTypePassword) View.VISIBLE else View.GONE
        setPrivacyText(privacyText)
    }

    private fun setupFocusListener() {
        // The first render of the mode UI happens here. The focus listener registered next is
        // removed in onDestroy.
        updateModeUi()
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private fun observeViewModel() {
        // The observers are tied to this activity's lifecycle, so no results are delivered after
        // it is destroyed.
        viewModel.messageLiveData.observe(this) { resource ->
            when (resource) {
                is HttpLoading -> showLoading()
                is HttpSuccess -> showContent { showToastRes(R.string.shicang_login_obtain_sms_code_success_tip); startSmsCountDown() }
                is HttpError -> hideLoading {
                    if (resource.errorMessage == "") {
                        showToastRes(R.string.shicang_login_obtain_sms_code_failed_tip)
                    } else {
                        showToastText(resource.errorMessage)
                    }
                }

                else -> {}
            }
        }
        viewModel.loginLiveData.observe(this) { resource ->
            when (resource) {
                is HttpLoading -> showLoading()
                is HttpSuccess -> hideLoading { handleLoginResult(resource.body.data) }
                is HttpError -> hideLoading {
                    // checkPicCode reveals the captcha only if the error body says isMustPicCode
                    // is 1. The toast below is still shown afterwards.
                    if (resource.errorCode == ERROR_CODE_PIC_REQUIRED) {
                        checkPicCode(resource.body?.data)
                    }
                    // Example: errorCode "1204" shows the localized not-registered text; any other
                    // code, including "1323", shows the server's errorMessage.
                    val msg = if (resource.errorCode == ERROR_CODE_NOT_REGISTERED) {
                        ResourceUtils.getString(R.string.shicang_login_toast_no_register)
                    } else resource.errorMessage
                    showToastText(msg)
                }

                else -> {}
            }
        }
        // Null entities are skipped. Button look and smsCodeEnabled are updated together so taps
        // follow the countdown.
        smsCodeTimerHelper.mResultLiveData.observe(this) {entity->
            if (entity != null) {
                updateSmsButton(entity.smsCodeBtnText, entity.isEnableSendSmsCode)
                smsCodeEnabled = entity.isEnableSendSmsCode
            }
        }
    }

    /**
     * Checks run in order (phone not empty, privacy agreed, then the mode's own field), and the
     * first failure toasts and stops. Phone mode checks only that the number is not empty; the
     * format is not checked here.
     */
    private fun doLogin() {
        with(mViewBinding) {
            if (TextUtils.isEmpty(etPhone.text)) {
                showToastRes(R.string.shicang_login_enter_phone_tip)
                return
            }
            if (!isPrivacyAgreed()) {
                showToastRes(R.string.shicang_login_privacy_tip)
                return
            }
            when (loginMode) {
                MODE_PHONE -> {
                    if (TextUtils.isEmpty(etMsg.text)) {
                        showToastRes(R.string.shicang_login_verify_code_failed_tip)
                        return
                    }
                    viewModel.login(etPhone.text.toString(), etMsg.text.toString())
                }

                MODE_PASSWORD -> {
                    if (TextUtils.isEmpty(etPassword.text)) {
                        showToastRes(R.string.shicang_login_password_failed_tip)
                        return
                    }
                    // The etVerification text is sent whether or not checkPicCode has revealed the
                    // captcha layout.
                    viewModel.loginPassword(
                        etPhone.text.toString(),
                        etPassword.text.toString(),
                        etVerification.text.toString()
                    )
                }
            }
        }
    }

    /**
     * With null data, only a failure toast is shown and the screen stays open. Non-null data is
     * stored in UserInfoPref before the screen closes.
     */
    private fun handleLoginResult(data: LoginEntity?) {
        if (data == null) showToastRes(R.string.shicang_login_login_failed_tip)
        if (data != null) {
            UserInfoPref.isLogin = true
            UserInfoPref.userInfo = data
            UserInfoPref.userToken = data.token
            UserInfoPref.isRegister = data.checkWhetherCert()
            // Avatar, phone, hasLoginBefore, the password prompt and the push alias are all
            // skipped when userinfo is null.
            data.userinfo?.let {
                UserInfoPref.setAvatarUrl(it.avatar)
                UserInfoPref.setFrameUrl(it.avatarFrame)
                UserInfoPref.phoneNum = it.phone
                UserInfoPref.setHasLoginBefore(true)
                // Users without a password are asked to set one, at most three times
                val passwordAfterLoginCount = PasswordSpUtils.getPasswordAfterLoginCount()
                // Example: a stored count of 0, 1 or 2 opens the prompt and stores 1, 2 or 3. Once
                // the count reaches 3, the prompt no longer opens.
                if (it.ispasswd != LoginEntity.HAS_SET_PASSWORD_YES && passwordAfterLoginCount < 3) {
                    PageJumpUtil.jumpToSetPasswordAfterLoginActivity(this)
                    PasswordSpUtils.putPasswordAfterLoginCount(passwordAfterLoginCount + 1)
                }
                // Binds the push alias to the user's invite code.
                PushManager.getInstance().bindAlias(this, it.invitecode)
            }
            showToastRes(R.string.shicang_login_login_success_tip)
            // LoginEvent is posted before finish, so other screens subscribed on EventBus learn of
            // the login.
            EventBus.getDefault().post(LoginEvent())
            finish()
        }
    }

    private fun checkPicCode(data: LoginEntity?) {
        // A null data object makes the comparison false, so nothing changes.
        if (data?.isMustPicCode == 1) {
            mViewBinding.layoutVerificationCode.visibility = View.VISIBLE
            VerificationCodeUtil.loadVerificationPic(mViewBinding.ivVerification, mViewBinding.etPhone.text.toString())
        }
    }

    private fun startSmsCountDown() {
        smsCodeTimerHelper.startSmsCountDown()
    }

    /**
     * Undoes what setup registered: the timer is released and the decor view's focus listener is
     * removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsCodeTimerHelper.release()
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
    }
}
