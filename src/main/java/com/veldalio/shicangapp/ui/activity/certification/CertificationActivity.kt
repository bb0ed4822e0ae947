/*
 * Runs the complete-profile page, where the user enters an ID number and a name, requests an SMS
 * code for the logged-in phone, and then submits the code with those details. Taps go through
 * onClick, which drops repeated taps on the same view id before handleClick validates input and
 * calls the view model. The view model's LiveData results drive the loading state, the toasts and
 * the SMS countdown. A successful submission starts a status check, and the page reacts to a
 * CertCheckedEvent from EventBus by finishing or showing a failure. EventBus and the global focus
 * listener are registered in initPage and removed in onDestroy.
 */
package com.veldalio.shicangapp.ui.activity.certification

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.CertificationValidator
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.base.common.PhoneMasker
import com.veldalio.shicangapp.base.common.showToast
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.entity.smscode.SmsCodeStateEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.PreventFastClickAspect
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.account.CertStatusHelper
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.smscode.SmsCodeTimerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.certification.CertificationViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding.CertificationBinding
import event.CertCheckedEvent
import log.LogUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.veldalio.shicangapp.ui.activity.email.SetEmailActivity

/**
 * @Description: 完善资料页
 */
class CertificationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in inflateContentView, so every other member that reads it must run after the base class
     * has inflated the page.
     */
    private lateinit var mViewBinding: CertificationBinding
    /**
     * Created on first access, which is observeLiveData during initPage, and scoped to this
     * activity by ViewModelProviders.
     */
    private val viewModel: CertificationViewModel by lazy {
        ViewModelProviders.of(this).get(CertificationViewModel::class.java)
    }
    private val smsCodeTimerHelper: SmsCodeTimerHelper by lazy { SmsCodeTimerHelper() }
    private val certStatusHelper = CertStatusHelper()
    /**
     * Cached by showPhoneNum and reused unmasked for both sendMsg and certification. When it is
     * null, the send-code tap does nothing after validation.
     */
    private var phoneNum: String? = null
    /**
     * Starts as true, so the first send-code tap is allowed before the countdown helper has
     * emitted any state. After that, handleSmsCodeState keeps it in step with the timer.
     */
    private var enableSendSms = true

    override fun inflateContentView(): View {
        mViewBinding = CertificationBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getErrorLayoutView(): CommonErrorLayout {
        return mViewBinding.errorLayout
    }

    override fun initPage() {
        registerListeners()
        showPhoneNum()
        bindClickListeners()
        observeLiveData()
    }

    private fun registerListeners() {
        //全局监听Activity根布局的所有View获取焦点事件
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        //注册EventBus
        // initPage runs again for a new intent, and EventBus throws if a subscriber registers twice
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * The masked form is only for display. The raw number is kept in phoneNum for the network
     * calls.
     */
    private fun showPhoneNum() {
        //获取当前登录用户手机号码
        val phone = UserInfoPref.phoneNum.also { phoneNum = it }
        mViewBinding.tvPhone.text = PhoneMasker.maskPhone(phone)
    }

    private fun bindClickListeners() {
        mViewBinding.ivBack.setOnClickListener(this)
        mViewBinding.tvSendMsg.setOnClickListener(this)
        mViewBinding.tvMineLogin.setOnClickListener(this)
    }

    /**
     * All observers are bound to this activity's lifecycle. The two HTTP streams share the loading
     * and toast handling, while the timer stream only updates the send-code button.
     */
    private fun observeLiveData() {
        viewModel.smsResult.observe(this) { handleSendSmsResponse(this, it) }
        viewModel.certificationResult.observe(this) { handleCertResponse(this, it) }

        smsCodeTimerHelper.mResultLiveData.observe(this) { handleSmsCodeState(this, it) }
    }

    /**
     * On success, the toast and the countdown run inside showContent. On error, the login status
     * is checked before loading is hidden and the server message is shown, with a string resource
     * also supplied for the toast.
     */
    private fun handleSendSmsResponse(host: CertificationActivity, response: HttpResponse<*>?) {
        when (response) {
            is HttpLoading -> {
                host.showLoading()
            }
            is HttpSuccess -> {
                host.showContent {
                    showToastRes(
                        host,
                        R.string.shicang_certification_page_send_sms_success_tip
                    )
                    startSmsCountDown()
                }
            }
            is HttpError<*> -> {
                LoginStatusUtils.checkLoginStatus(host, response)
                host.hideLoading {
                    showToast(
                        host,
                        response.errorMessage,
                        R.string.shicang_login_obtain_sms_code_failed_tip
                    )
                }
            }
            else -> {}
        }
    }

    private fun startSmsCountDown() {
        smsCodeTimerHelper.startSmsCountDown()
    }

    /**
     * Each emitted state sets both the button's look and the enableSendSms flag that handleClick
     * checks. For example, a state with isEnableSendSmsCode false blocks further send taps until a
     * later state turns it back on.
     */
    private fun handleSmsCodeState(host: CertificationActivity, it: SmsCodeStateEntity?) {
        it?.let {
            host.updateSmsButton(it.smsCodeBtnText, it.isEnableSendSmsCode)
            host.enableSendSms = it.isEnableSendSmsCode
        }

    }

    /**
     * When isLoginSend is true the button uses shape_login_msg, otherwise shape_login_send_msg.
     * The text is whatever the timer state supplies.
     */
    private fun updateSmsButton(text: String, isLoginSend: Boolean) {
        with(mViewBinding.tvSendMsg) {
            this.text = text
            setBackgroundResource(
                if (isLoginSend)
                    R.drawable.shape_login_msg
                else
                    R.drawable.shape_login_send_msg
            )
        }
    }

    /**
     * Success does not hide the loading state here. It stays up until onCertUpdate calls
     * hideLoading after a CertCheckedEvent arrives.
     */
    private fun handleCertResponse(host: CertificationActivity, response: HttpResponse<*>?) {
        when (response) {
            is HttpLoading -> {
                host.showLoading()
            }
            is HttpSuccess -> {
                host.certStatusHelper.checkCertStatus()
            }
            is HttpError<*> -> {
                LoginStatusUtils.checkLoginStatus(host, response)
                host.hideLoading {
                    showToast(
                        host,
                        response.errorMessage,
                        R.string.certification_failed_default_toast
                    )
                }
            }
            else -> {}
        }
    }


    /**
     * 点击事件处理
     */
    private fun handleClick(host: CertificationActivity, v: View?, joinPoint: JoinPoint) {
        // Views are matched by identity against the binding's own views, so a view from another
        // layout matches no branch.
        with(mViewBinding) {
            when (v) {
                ivBack -> {
                    host.finish()
                }
                //发送验证码
                tvSendMsg -> {
                    // While the countdown blocks sending, the tap is still tracked but nothing
                    // else happens. The early return skips the tracking call at the end of the
                    // method.
                    if (!host.enableSendSms) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    val id = etId.text?.toString()
                    val name = etName.text?.toString()
                    // The send-code path checks only the ID and the name. The SMS code is checked
                    // later by verify.
                    CertificationValidator.validateInput(host, id, name) {
                        host.phoneNum?.let {
                            host.viewModel.sendMsg(it)
                        }
                    }
                }
                //完善资料
                tvMineLogin -> {
                    val id = etId.text?.toString()
                    val name = etName.text?.toString()
                    val smsCode = etCode.text?.toString()
                    CertificationValidator.verify(host, id, name, smsCode) {
                        // The view model takes the name first, then the ID, the raw phone number
                        // and the code.
                        host.viewModel.certification(name, id, host.phoneNum, smsCode)
                    }
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Wraps the click in a join point built from the static part made in the companion object,
        // then hands it to aroundClick for throttling.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, v)
        aroundClick(this, v, joinPoint, PreventFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }


    @Subscribe
    fun onCertUpdate(event: CertCheckedEvent) {
        // Loading is hidden before the status is checked. When isRegister is neither true nor
        // false, nothing else happens.
        hideLoading(null)
        //认证状态：true，表示已认证，false，表示未认证
        when (UserInfoPref.isRegister) {
            //完善资料成功
            true -> {
                onCertSuccess()
            }
            false -> {
                // Builds an error with code "1" and an empty message, so the toast gets no server
                // text, only the default failure resource.
                showCertFailure(HttpError("1", "", null))
            }
            else -> {}
        }
    }

    private fun showCertFailure(it: HttpError<*>) {
        LoginStatusUtils.checkLoginStatus(this, it)
        hideLoading {
            showToast(
                this@CertificationActivity,
                it.errorMessage,
                R.string.certification_failed_default_toast
            )
        }
    }

    private fun onCertSuccess() {
        showToastRes(
            this@CertificationActivity,
            R.string.shicang_certification_page_cert_success_tip
        )
        // Any set-email page is launched before finish, so it opens on top while this page closes.
        jumpToSetEmailIfMissing()
        finish()
    }

    private fun jumpToSetEmailIfMissing() {
        val email = UserInfoPref.userInfo?.userinfo?.email
        // 仅当邮箱字段存在但为空时跳转设置邮箱
        if (email?.isEmpty() != true) {
            return
        }

        PageJumpUtil.jumpToSetEmailActivity(
            this,
            SetEmailActivity.PAGE_TYPE_AFTER_REAL_NAME
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is passed to TouchPointUtils, with the current focus. The event
            // then continues through normal dispatch.
            TouchPointUtils.handleTouchDown(currentFocus, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown helper so it no longer runs after the page is gone.
        smsCodeTimerHelper.release()
        //移除全局焦点监听
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(
            focusChangeListener
        )
        //注销EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hook 点击事件, 防止快速点击(用AOP)
     */
    private fun aroundClick(
        host: CertificationActivity,
        v: View?,
        joinPoint: JoinPoint,
        aspect: PreventFastClickAspect,
        proceedingJoinPoint: ProceedingJoinPoint
    ) {
        // Ends up as the id of the last View among the join point's arguments. When v is null it
        // stays 0, so all null-view taps share one throttle key.
        var methodTag = 0
        proceedingJoinPoint.args.forEach {
            if (it is View) {
                methodTag = it.id
            }
        }

        // The throttle is per view id. A second tap on tvSendMsg that FastClickGuard rejects is
        // dropped without reaching handleClick or the tracking call.
        if (FastClickGuard.isFastClick(methodTag)) {
            LogUtils.d("PreventFastClickAspect", "is fast click")
            return
        }

        LogUtils.d("PreventFastClickAspect", "execute origin click method")
        handleClick(host, v, proceedingJoinPoint)
    }

    companion object {
        /**
         * Filled once when the class loads and shared by every instance. onClick relies on it
         * being set before any click.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            Factory(
                "CertificationActivity.kt",
                CertificationActivity::class.java
            ).apply {
                // Describes the public onClick(View v) method returning void, and is used as the
                // static part of each click join point.
                clickJoinPoint = makeSJP(
                    JoinPoint.METHOD_EXECUTION,
                    makeMethodSig(
                        "1",
                        "onClick",
                        "com.veldalio.shicangapp.ui.activity.certification.CertificationActivity",
                        "android.view.View",
                        "v",
                        "",
                        "void"
                    ),
                    0
                )
            }
        }
    }

    /**
     * Returns null, so the base class gets no separate content container from this page.
     */
    override fun getContentContainer(): View? {
        return null
    }

}
