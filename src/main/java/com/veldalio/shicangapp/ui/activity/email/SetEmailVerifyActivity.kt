/*
 * Confirms that the address named in the launching intent has been verified, in two chained
 * requests. A submit tap posts an event and asks EmailViewModel for the email state. A valid state
 * then starts LoginViewModel.getUserInfo, and the fetched user info decides between caching it and
 * opening the success result page, or showing a failure toast. An invalid state opens the failed
 * result page for the intent's address. Loading and error states of both requests go through the
 * base class's showLoading, showContent and hideLoading.
 */
package com.veldalio.shicangapp.ui.activity.email

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.databinding.SetEmailVerifyBinding
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import event.SetEmailVerifyEvent
import org.greenrobot.eventbus.EventBus
import com.veldalio.shicangapp.entity.login.LoginEntity

/**
 * Screen that waits for the user to confirm a new email address. Tapping submit requests the
 * email state. The outcome arrives through the two observers registered in observeViewModels.
 */
class SetEmailVerifyActivity : BaseEmailActivity(), View.OnClickListener {
    /**
     * Both view models are created lazily on first use, which is the observe calls in
     * observeViewModels. They are scoped to this activity through ViewModelProviders.of(this).
     */
    private val emailViewModel by lazy { ViewModelProviders.of(this).get(EmailViewModel::class.java) }
    private val loginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    private lateinit var binding: SetEmailVerifyBinding
    /**
     * Filled once from the intent. It stays empty when the extra is missing, so both the tip and
     * the failed result page then get an empty address.
     */
    private var emailAddress = ""

    companion object {
        const val EXTRA_EMAIL_ADDRESS = "INTENT_KEY_EMAIL_ADDRESS"
    }

    /**
     * readIntentExtras has to run before showEmailTips, which formats emailAddress into the tip.
     * Every step touches binding, so inflateContentView must already have assigned it, or the
     * lateinit access throws.
     */
    override fun initPage() {
        readIntentExtras()
        showEmailTips()
        bindClickListeners()
        observeViewModels()
    }


    fun readIntentExtras() {
        emailAddress = intent?.getStringExtra(EXTRA_EMAIL_ADDRESS).orEmpty()
    }


    fun bindClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.tvChangeEmail.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    fun observeViewModels() {
        loginViewModel.userInfoLiveData.observe(this) { response ->
            onSetEmailResponse(response)
        }
        emailViewModel.emailStateResult.observe(this) { response ->
            onEmailStateResponse(response)
        }
    }


    fun showEmailTips() {
        val content =
            ResourceUtils.getString(R.string.shicang_set_email_verify_send_tips, emailAddress)

        binding.tvModifyEmailVerifyTip.text = content
        // Sets the paint flags to UNDERLINE_TEXT_FLAG alone, so the change-email link is drawn
        // underlined.
        binding.tvChangeEmail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }


    /**
     * Handles the user info fetched after a valid email state. A success response whose data is
     * null shows nothing further.
     */
    private fun onSetEmailResponse(response: HttpResponse<*>) {
        when (response) {
            is HttpSuccess -> {
                showContent(action = {
                    val data = (response.body as HttpEntity<*>).data as UserinfoBean?
                    data?.let {
                        // A fetched emailState of 2 counts as success, unless the cache already held
                        // this email verified. Any other combination shows the failure toast.
                        val cached = UserInfoPref.userInfo?.userinfo
                        // Example: with no cached user info, cached?.emailState is null, which
                        // differs from EMAIL_STATE_TYPE_HAS_SET, so a fetched emailState of 2
                        // takes the success path. If the first test of the second clause is false,
                        // cached must be non-null, so cached.email needs no safe call.
                        if (data.emailState == LoginEntity.EMAIL_STATE_TYPE_HAS_SET && (cached?.emailState != LoginEntity.EMAIL_STATE_TYPE_HAS_SET || cached.email != data.email)) {
                            // Puts the fetched bean into the stored user info object and assigns
                            // that object back through the property setter. When nothing is
                            // stored, apply is skipped and null is assigned.
                            UserInfoPref.userInfo = UserInfoPref.userInfo?.apply {
                                userinfo = data
                            }
                            PageJumpUtil.jumpToSetEmailResultActivity(this, data.email, SetEmailVerifyResultActivity.PAGE_TYPE_SUCCESS)
                            this@SetEmailVerifyActivity.finish()
                            return@showContent
                        } else {
                            ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_set_email_failed))
                        }
                    }
                })
            }

            is HttpLoading -> showLoading()

            is HttpError -> {
                hideLoading(action = {
                    ToastUtils().showShortText(response.errorMessage)
                })
            }
        }
    }


    override fun inflateContentView(): View {
        binding = SetEmailVerifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getErrorLayoutView(): CommonErrorLayout = binding.errorLayout

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()
            // Opens the set-email screen in set mode without finishing this one.
            binding.tvChangeEmail -> PageJumpUtil.jumpToSetEmailActivity(this, SetEmailActivity.PAGE_TYPE_SET)

            binding.tvSubmit -> {
                // Asks for the email state; the result comes back through emailStateResult.
                EventBus.getDefault().post(SetEmailVerifyEvent())
                emailViewModel.getEmailState()
            }

        }
    }

    /**
     * The email state picks the next step. Only a valid state leads on to onSetEmailResponse, by
     * starting the user info request.
     */
    private fun onEmailStateResponse(response: HttpResponse<*>) {
        when (response) {
            is HttpSuccess -> {
                showContent(action = {
                    val data = (response.body as HttpEntity<*>).data as EmailStateResponseEntity?
                    data?.let {
                        when (it.statusCode) {
                            EmailStateResponseEntity.STATUS_CODE_EMAIL_VALID -> {
                                loginViewModel.getUserInfo()
                            }

                            EmailStateResponseEntity.STATUS_CODE_EMAIL_INVALID -> {
                                // Passes the address from the intent, not one from the response,
                                // to the failed result page. This screen stays open.
                                PageJumpUtil.jumpToSetEmailResultActivity(this, emailAddress, SetEmailVerifyResultActivity.PAGE_TYPE_FAILED)
                            }

                            else -> {
                                // Any other status code toasts the msg from the response envelope.
                                ToastUtils().showShortText((response.body as HttpEntity<*>).msg)
                            }
                        }
                    }
                })
            }

            is HttpLoading -> showLoading()
            is HttpError -> {
                // The error goes to LoginStatusUtils.checkLoginStatus before the loading state is
                // cleared and the message is toasted.
                LoginStatusUtils.checkLoginStatus(this, response)

                hideLoading(action = { ToastUtils().showShortText(response.errorMessage) })
            }
        }
    }

}
