/*
 * Screen where the user enters an email address to set or change it, in one of three modes read
 * from the launching intent. initPage reads the mode, fills the titles, tips and hint for it,
 * wires the three clickable views and starts observing the view model's submit result. Each click
 * passes a fast-click guard before handleClick validates the address and asks EmailViewModel to
 * submit it. Each submit state then drives loading, a jump to the verification page on success, or
 * a login check and toast on error.
 */
package com.veldalio.shicangapp.ui.activity.email

import android.view.MotionEvent
import android.view.View

import app.databinding.SetEmailBinding

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProviders

import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.PreventFastClickAspect
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.email.EmailCheckUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import log.LogUtils

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 设置邮箱、修改邮箱
 *
 */
class SetEmailActivity : BaseEmailActivity(), View.OnClickListener {

    /**
     * Resolved lazily on first use; ViewModelProviders ties the instance to this activity's scope.
     */
    private val viewModel: EmailViewModel by lazy { ViewModelProviders.of(this).get(EmailViewModel::class.java) }
    /**
     * Assigned in inflateContentView; reading it before that call throws because the property is
     * lateinit.
     */
    private lateinit var binding: SetEmailBinding

    private var pageType = PAGE_TYPE_SET//默认设置邮箱

    fun readPageType() {
        // A missing extra keeps PAGE_TYPE_SET, and a null intent keeps the current value. An
        // unknown number such as 4 matches no branch in updateUiForPageType, so the layout's own
        // texts stay.
        pageType = intent?.getIntExtra(PAGE_TYPE_KEY, PAGE_TYPE_SET) ?: pageType
    }

    fun bindClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvNextTime.setOnClickListener(this)
    }

    fun observeViewModel() {
        viewModel.setEmailResult.observe(this) { handleSubmitResponse(this@SetEmailActivity,it) }
    }

    fun initViews() {
        updateUiForPageType()
        // The same listener instance is removed in onDestroy.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    /**
     * Takes every per-mode value explicitly, so each branch sets the title, both tips with their
     * visibility, the hint and the next-time button in one call.
     */
    private fun applyPageTexts(
        title: String,
        showSetEmailTip: Boolean,
        showModifyEmailTip: Boolean,
        modifyEmailTipText: String,
        setEmailTipText: String,
        @StringRes emailHintRes: Int,
        showNextTime: Boolean
    ) {
        binding.let { b ->
            b.tvTitle.text = title
            b.tvSetEmailTip.visibility = if (showSetEmailTip) View.VISIBLE else View.GONE
            b.tvModifyEmailTip.visibility = if (showModifyEmailTip) View.VISIBLE else View.GONE
            b.tvModifyEmailTip.text = modifyEmailTipText
            b.tvSetEmailTip.text = setEmailTipText
            b.etEmail.setHint(emailHintRes)
            b.tvNextTime.visibility = if (showNextTime) View.VISIBLE else View.GONE
        }
    }

    private fun updateUiForPageType() {
        when (pageType) {
            // Set mode still builds the modify tip from the stored email, or from an empty string
            // when user info is missing, but keeps that tip hidden.
            PAGE_TYPE_SET -> applyPageTexts(
                title = ResourceUtils.getString(R.string.shicang_set_email_title),
                showSetEmailTip = true,
                showModifyEmailTip = false,
                modifyEmailTipText = ResourceUtils.getString(
                    R.string.shicang_modify_email_tip,
                    UserInfoPref.userInfo?.userinfo?.email ?: ""
                ),
                setEmailTipText = ResourceUtils.getString(R.string.shicang_set_email_sub_title),
                emailHintRes = R.string.shicang_set_email_hint,
                showNextTime = false
            )

            // Modify mode shows the current email inside the modify tip and hides the set tip.
            PAGE_TYPE_MODIFY -> applyPageTexts(
                title = ResourceUtils.getString(R.string.shicang_modify_email_title),
                showSetEmailTip = false,
                showModifyEmailTip = true,
                modifyEmailTipText = ResourceUtils.getString(
                    R.string.shicang_modify_email_tip,
                    UserInfoPref.userInfo?.userinfo?.email ?: ""
                ),
                setEmailTipText = ResourceUtils.getString(R.string.shicang_set_email_sub_title),
                emailHintRes = R.string.shicang_modify_email_hint,
                showNextTime = false
            )

            // After real-name verification the set tip uses its own subtitle, the modify tip is
            // blank, and the next-time button is shown so the user can skip.
            PAGE_TYPE_AFTER_REAL_NAME -> applyPageTexts(
                title = ResourceUtils.getString(R.string.shicang_set_email_title),
                showSetEmailTip = true,
                showModifyEmailTip = false,
                modifyEmailTipText = "",
                setEmailTipText = ResourceUtils.getString(R.string.shicang_set_email_sub_title_after_shiming),
                emailHintRes = R.string.shicang_set_email_hint,
                showNextTime = true
            )
        }
    }

    /**
     * Only ACTION_DOWN events are handed to TouchPointUtils, together with the focused view,
     * before normal dispatch; super's result is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            TouchPointUtils.handleTouchDown(currentFocus, event)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The mode must be read before initViews picks texts for it.
     */
    override fun initPage() {
        readPageType()
        initViews()
        bindClickListeners()
        observeViewModel()
    }

    override fun getErrorLayoutView(): CommonErrorLayout {
        return binding.errorLayout
    }

    override fun inflateContentView(): View {
        binding = SetEmailBinding.inflate(layoutInflater)
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 点击先经过防快速点击检查
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v)
        // Builds a join point carrying this activity and the clicked view from the static part
        // made in the companion's init, then hands it to the guard.
        handleClickWithFastClickGuard(this, v, joinPoint, PreventFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    /**
     * 处理提交结果
     *
     */
    private fun handleSubmitResponse(
        setEmailActivity: SetEmailActivity,
        response: HttpResponse<*>
    ) {
        when (response) {
            //请求中
            is HttpLoading -> {
                setEmailActivity.showLoading()
            }

            //提交成功
            is HttpSuccess -> {
                setEmailActivity.showContent {
                    // The address passed on is whatever the field holds when the success arrives.
                    PageJumpUtil.jumpToSetEmailVerifyActivity(setEmailActivity, setEmailActivity.binding.etEmail.text.toString())
                }
            }

            //出错
            is HttpError -> {
                // The login status check gets the error response before the loading view is hidden
                // and the message toasted.
                LoginStatusUtils.checkLoginStatus(setEmailActivity, response)
                setEmailActivity.hideLoading {
                    ToastUtils().showShortText(response.errorMessage)
                }
            }
        }
    }

    companion object {

        const val PAGE_TYPE_SET = 1//设置邮箱
        const val PAGE_TYPE_MODIFY = 2//修改邮箱
        const val PAGE_TYPE_AFTER_REAL_NAME = 3//实名认证后设置邮箱

        const val PAGE_TYPE_KEY = "INTENT_KEY_PAGE_TYPE"

        /**
         * Set by the companion's init block, before any onClick reads it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("SetEmailActivity.kt", SetEmailActivity::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.veldalio.shicangapp.ui.activity.email.SetEmailActivity", "android.view.View", "v", "", "void"), 0)
        }

        init {
            initJoinPoints()
        }

        private fun handleClickWithFastClickGuard(
            activity: SetEmailActivity,
            v: View?,
            joinPoint: JoinPoint,
            aspect: PreventFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Keeps the id of the last View among the arguments; onClick passes only v, so this is
            // v's id, or 0 when v is null.
            var targetViewId = 0
            for (arg in proceedingJoinPoint.args) {
                if (arg is View) {
                    targetViewId = arg.id
                }
            }
            // The click logic runs only when FastClickGuard does not flag this id; a flagged click
            // is logged and dropped.
            if (!FastClickGuard.isFastClick(targetViewId)) {
                LogUtils.d("PreventFastClickAspect", "execute origin click method")
                handleClick(activity, v, proceedingJoinPoint)
            } else {
                LogUtils.d("PreventFastClickAspect", "is fast click")
            }

        }

        /**
         * Picks the action by comparing the clicked view with the bound views; a view matching
         * none of them is only tracked.
         */
        private fun handleClick(
            setEmailActivity: SetEmailActivity,
            view: View?,
            joinPoint: JoinPoint
        ) {
            setEmailActivity.binding.let { b->
                when (view) {

                    //返回
                    b.ivBack -> setEmailActivity.finish()

                    //提交
                    b.tvSubmit -> {
                        val email = b.etEmail.text.toString()
                        // An empty field and an address EmailCheckUtils rejects each show their
                        // own toast and return early, so each tracks the click itself because the
                        // return skips the call at the end.
                        if (email.isEmpty()) {
                            ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_set_email_submit_toast_empty))
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return
                        }
                        if (!EmailCheckUtils.isEmailValid(email)) {
                            ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_set_email_submit_toast_error))
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return
                        }

                        // Only a non-empty, valid address reaches the view model; the result
                        // returns through setEmailResult to handleSubmitResponse.
                        setEmailActivity.viewModel.setEmail(email)
                    }

                    //下次再说
                    b.tvNextTime -> {
                        setEmailActivity.finish()
                    }
                }
            }
            // Each path without an early return, back and next-time included, records the click
            // here.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

}
