/*
 * Lets the user set a password from a single field, then closes the screen. Each click on the four
 * bound views goes through a fast-click guard into handleClick. From there the screen closes, the
 * password visibility toggles, or the field is checked and handed to PasswordModel.savePassword.
 * The model's two LiveData streams drive the loading, toast and finish steps. initPage relies on
 * mViewBinding, which only inflateContentView assigns, so inflation must come first.
 */
package com.veldalio.shicangapp.ui.activity.password

import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.SetPasswordAfterLoginBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.password.PasswordCheckUtil
import com.veldalio.shicangapp.utils.password.PswEdittextUtils
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.password.PasswordModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import log.LogUtils

class SetPasswordAfterLoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mViewBinding: SetPasswordAfterLoginBinding

    /**
     * Built lazily on first access, which is observeViewModel during initPage, and scoped to this
     * activity through ViewModelProvider.
     */
    private val viewModel: PasswordModel by lazy { ViewModelProvider(this).get(PasswordModel::class.java) }

    /**
     * Assigns the lateinit binding as a side effect before returning its root; any earlier read of
     * mViewBinding would throw.
     */
    override fun inflateContentView(): View = SetPasswordAfterLoginBinding.inflate(layoutInflater).also {
        mViewBinding = it
    }.root

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // No view is handled here directly; every click first passes the per-view fast-click
        // check.
        checkFastClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener that registerFocusListener added, so the decor view's tree
        // observer stops holding it once the activity is gone.
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is passed on, together with the currently focused view, and every
            // event still reaches super, so the helper cannot consume touches.
            TouchPointUtils.handleTouchDown(currentFocus,ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initPage() {
        registerFocusListener()
        bindClickListeners()
        observeViewModel()
    }

    private fun registerFocusListener(){
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private fun bindClickListeners() {
        mViewBinding.ivBack.setOnClickListener(this)
        mViewBinding.tvMineLogin.setOnClickListener(this)
        mViewBinding.ivPasswordVisible.setOnClickListener(this)
        mViewBinding.tvSetPasswordNextTime.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Only loading and error states are acted on here; a success value falls into the empty
        // else branch.
        viewModel.verifyResult.observe(this) { response ->
            handleStateResponse(response)
        }
        viewModel.saveResult.observe(this) { response ->
            handleSubmitResponse(response)
        }
    }

    private fun handleStateResponse(response: HttpResponse<*>) {
        when (response) {
            is HttpLoading -> { showLoading() }
            is HttpError -> {
                // Runs on every error before the loading view is hidden, whatever the message
                // text.
                LoginStatusUtils.checkLoginStatus(this,response)
                hideLoading(action = {
                    if ("" == response.errorMessage){
                        showToastRes(this, R.string.shicang_login_obtain_sms_code_failed_tip)
                    } else {
                        showToastText(this,response.errorMessage)
                    }
                })
            }
            else -> {}
        }
    }

    private fun handleSubmitResponse(response: HttpResponse<*>) {
        when (response) {
            is HttpLoading -> { showLoading() }
            is HttpSuccess -> {
                // The success toast and finish both run inside the showContent callback, so the
                // screen closes only after the content is restored.
                showContent(action = {
                    showToastRes(this, R.string.shicang_set_password_success)
                    finish()
                })
            }
            is HttpError -> {
                // Unlike verify errors, the server message is shown as it is, with no fallback
                // text.
                LoginStatusUtils.checkLoginStatus(this,response)
                hideLoading(action = {
                    showToastText(this,response.errorMessage)
                })
            }
        }
    }

    private fun submitNewPassword() {
        // The empty check comes first, so an empty field gets its own message rather than the
        // invalid-format one.
        if (TextUtils.isEmpty(mViewBinding.etPassword.text)) {
            showToastRes(this, R.string.shicang_login_password_failed_tip)
            return
        }
        if (!PasswordCheckUtil.isPasswordValid(mViewBinding.etPassword.text.toString())) {
            showToastRes(this, R.string.shicang_set_password_invalid)
            return
        }
        viewModel.savePassword(mViewBinding.etPassword.text.toString())
    }

    private fun handleClick(v: View?){
        when (v) {
            mViewBinding.ivBack -> {
                finish()
            }
            mViewBinding.tvMineLogin -> {
                submitNewPassword()
            }
            mViewBinding.ivPasswordVisible -> {
                // The flag is true only when the input type equals TYPE_CLASS_TEXT or
                // TYPE_TEXT_VARIATION_PASSWORD exactly (0x1 or 0x80 = 0x81), that is, while the
                // text is hidden. Any other flag set counts as visible.
                PswEdittextUtils.updatePswVisibleUi(mViewBinding.ivPasswordVisible,mViewBinding.etPassword,
                    mViewBinding.etPassword.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD))
            }
            // Skipping works like back: the screen closes without saving anything.
            mViewBinding.tvSetPasswordNextTime -> {
                finish()
            }

        }
        // Tracking runs for every view handed in, including one that matches no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Runs the click handler only when the same view was not clicked again too quickly
    private fun checkFastClick(onClickView: View?) {
        // A null view falls back to id 0, so all null clicks share one guard key.
        var viewId = 0
        if (onClickView != null) {
            viewId = onClickView.id
        }
        if (!FastClickGuard.isFastClick(viewId)) {
            LogUtils.d("PreventFastClickAspect", "execute origin click method")
            handleClick(onClickView)
        } else {
            LogUtils.d("PreventFastClickAspect", "is fast click")
        }
    }

    override fun getErrorLayoutView(): CommonErrorLayout = mViewBinding.errorLayout
}
