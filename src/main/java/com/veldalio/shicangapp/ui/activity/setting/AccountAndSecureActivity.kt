/*
 * Shows and manages the user's account settings: avatar, password, phone, certification,
 * blockchain address and email. On every resume it asks the two ViewModels for fresh user info and
 * email state. The observers registered in initPage receive the replies: user info is written back
 * into UserInfoPref and the screen is redrawn, while the email reply is kept in emailStatusCode.
 * The display helpers read stored state rather than the responses, so stored data shows first and
 * is updated when a successful reply arrives. Clicks pass a fast-click guard before reaching each
 * row's action.
 */
package com.veldalio.shicangapp.ui.activity.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.databinding.ActivityAccountAndSecureBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import log.LogUtils
import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.MyAppGlideModule
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.PhoneNumUtils
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.email.EmailViewModel
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.ui.activity.email.SetEmailActivity
import com.veldalio.shicangapp.ui.activity.email.SetEmailVerifyResultActivity
import com.veldalio.shicangapp.ui.activity.password.SetPasswordActivity
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity

/**
 * 账号与安全页面
 *
 */
class AccountAndSecureActivity : BaseActivity(), View.OnClickListener {
    /**
     * Status code from the latest successful email-state reply. It is read only when the stored
     * email state needs verification. It stays null until such a reply arrives, and while it is
     * null tapping the email row opens nothing.
     */
    private var emailStatusCode: String? = null
    /**
     * Both ViewModels are scoped to this activity and are created lazily on first access.
     */
    private val userViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    private val emailViewModel by lazy {
        ViewModelProviders.of(this).get(EmailViewModel::class.java)
    }

    /**
     * Assigned in inflateContentView; every method that touches views needs that to have run
     * first.
     */
    lateinit var binding: ActivityAccountAndSecureBinding

    override fun inflateContentView(): View {
        binding = ActivityAccountAndSecureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page-view tracking fires once per creation, unlike the data requests in onResume, which
        // repeat on every return.
        TrackerHelper.onAccountAndSecurePageShow()
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so that changes made on pages opened from here show on return;
        // the replies arrive through the observers set up in observeViewModels.
        userViewModel.getUserInfo()
        emailViewModel.getEmailState()
        // 重新初始化头像
        loadAvatar()
    }

    override fun initPage() {
        // 初始化一遍
        refreshUi()
        bindClickListeners()
        observeViewModels()
    }

    private fun bindClickListeners() {
        binding.apply {
            ivBack.setOnClickListener(this@AccountAndSecureActivity)                    // 返回
            containerHeadPortrait.setOnClickListener(this@AccountAndSecureActivity)     // 头像
            containerPhoneNum.setOnClickListener(this@AccountAndSecureActivity)         // 手机号码
            containerAccountCert.setOnClickListener(this@AccountAndSecureActivity)      // 认证
            containerAccountCancellation.setOnClickListener(this@AccountAndSecureActivity) // 注销账号
            containerAccountBlockChain.setOnClickListener(this@AccountAndSecureActivity) // 我的区块链地址
            containerAccountPassword.setOnClickListener(this@AccountAndSecureActivity)  // 修改密码
            containerAccountEmail.setOnClickListener(this@AccountAndSecureActivity)     // 邮箱
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 防止快速重复点击
        val viewId = v?.id ?: 0
        // A null view is checked under id 0. FastClickGuard decides per view id whether this click
        // came too soon after the previous one, and only clicks that pass reach handleClick.
        if (!FastClickGuard.isFastClick(viewId)) {
            LogUtils.d("PreventFastClickAspect", "execute origin click method")
            handleClick(v)
        } else {
            LogUtils.d("PreventFastClickAspect", "is fast click")
        }
    }

    fun observeViewModels() {
        // The observers are tied to this activity's lifecycle, so replies are delivered only while
        // it is started.
        userViewModel.userInfoLiveData.observe(this) { response ->
            onUserInfoResponse(response)
        }
        emailViewModel.emailStateResult.observe(this) { response ->
            onEmailStateResponse(response)
        }
    }

    private fun onUserInfoResponse(response: HttpResponse<HttpEntity<UserinfoBean>>) {
        // Responses other than HttpSuccess are ignored, and the screen keeps showing the stored
        // data.
        if (response is HttpSuccess) {
            // 成功将用户数据存入sp
            val userInfoEntity = response.body.data
            if (null != userInfoEntity) {
                // Only the nested userinfo of the stored object is replaced. The object is then
                // assigned back so the pref holds the new data before refreshUi reads it.
                val userInfo = UserInfoPref.userInfo
                userInfo?.userinfo = userInfoEntity
                UserInfoPref.userInfo = userInfo

                // 初始化一遍
                refreshUi()
            }
        }
    }

    private fun onEmailStateResponse(response: HttpResponse<HttpEntity<EmailStateResponseEntity>>) {
        if (response is HttpSuccess) {
            // A successful reply without data leaves the previous status code in place.
            response.body.data?.let {
                emailStatusCode = it.statusCode
            }
        }
    }

    /**
     * 加载头像，每次都重新读取UserInfoPref中的头像地址
     */
    private fun loadAvatar() {
        val avatarUrl = UserInfoPref.avatarUrl
        // A null or empty URL goes to loadCircleImage with the same placeholder; a non-empty one
        // uses loadCircleImageNew.
        if (!TextUtils.isEmpty(avatarUrl)) {
            MyAppGlideModule.loadCircleImageNew(
                this,
                binding.avatar,
                avatarUrl,
                R.drawable.ic_photo_select_default
            )
        } else {
            MyAppGlideModule.loadCircleImage(
                this,
                binding.avatar,
                avatarUrl,
                R.drawable.ic_photo_select_default
            )
        }
    }

    private fun handleClick(v: View?) {
        with(binding) {
            // Views are matched by equality against the binding's views. A click from any other
            // view skips every branch and only reaches the tracking call below.
            when (v) {
                // back button
                ivBack -> {
                    finish()
                }
                // 头像
                containerHeadPortrait -> {
                    TrackerHelper.onAccountAndSecureItemClick(0)
                    PageJumpUtil.jumpToAvatarActivity(this@AccountAndSecureActivity, AvatarActivity.PAGE_TYPE_AVATAR)
                }

                // 手机号码
                containerPhoneNum -> {
                    // The phone row only records the click and opens no page.
                    TrackerHelper.onAccountAndSecureItemClick(1)
                }
                // 认证
                containerAccountCert -> {
                    // Only users whose register flag is not true, whether false or null, are
                    // tracked and sent to certification. For registered users the tap does nothing
                    // beyond the final analytics call.
                    if (UserInfoPref.isRegister != true) {
                        TrackerHelper.onAccountAndSecureItemClick(2)
                        PageJumpUtil.jumpToCertificationActivity(this@AccountAndSecureActivity)
                    }
                }
                // 注销账号
                containerAccountCancellation -> {
                    TrackerHelper.onAccountAndSecureItemClick(3)
                    PageJumpUtil.jumpToAccountCancellationActivity(this@AccountAndSecureActivity)
                }
                // 我的区块链地址
                containerAccountBlockChain -> {
                    // This branch is only reachable for registered users, because
                    // updateCertification hides the row otherwise.
                    PageJumpUtil.jumpToBlockChainAddressActivity(this@AccountAndSecureActivity)
                }
                // 修改密码
                containerAccountPassword -> {
                    PageJumpUtil.jumpToSetPasswordActivity(this@AccountAndSecureActivity, SetPasswordActivity.TYPE_SET)
                }
                // 邮箱
                containerAccountEmail -> {
                    jumpToEmailVerify()
                }
            }

        }
        // Every click that passes the fast-click guard is reported to analytics, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 邮箱相关的跳转，根据邮箱状态emailState和验证邮件状态statusCode跳转到对应页面
     */
    private fun jumpToEmailVerify() {
        val userInfo = UserInfoPref.userInfo
        val info = userInfo?.userinfo
        val emailState = info?.emailState

        // A null or unrecognised email state opens nothing.
        when (emailState) {
            LoginEntity.EMAIL_STATE_TYPE_NOT_SET -> {
                PageJumpUtil.jumpToSetEmailActivity(this, SetEmailActivity.PAGE_TYPE_SET)
            }
            LoginEntity.EMAIL_STATE_TYPE_HAS_SET -> {
                PageJumpUtil.jumpToSetEmailActivity(this, SetEmailActivity.PAGE_TYPE_MODIFY)
            }
            // 需要根据验证邮件状态决定跳转页面
            LoginEntity.EMAIL_STATE_TYPE_NEED_VERIFY -> {
                // Example: state NEED_VERIFY with STATUS_CODE_EMAIL_INVALID opens the result page
                // in its failed mode. Any code outside these four, including null, opens nothing.
                // A missing email is passed as an empty string.
                when (emailStatusCode) {
                    EmailStateResponseEntity.STATUS_CODE_EMAIL_VALID -> {
                        PageJumpUtil.jumpToSetEmailVerifyActivity(this, (UserInfoPref.userInfo?.userinfo?.email ?: ""))
                    }
                    EmailStateResponseEntity.STATUS_CODE_HAS_BIND_EMAIL_BY_USER -> {
                        PageJumpUtil.jumpToSetEmailResultActivity(this, (UserInfoPref.userInfo?.userinfo?.email ?: ""), SetEmailVerifyResultActivity.PAGE_TYPE_SUCCESS)
                    }
                    EmailStateResponseEntity.STATUS_CODE_HAS_BIND_EMAIL_BY_OTHER_USER -> {
                        PageJumpUtil.jumpToSetEmailResultActivity(this, (UserInfoPref.userInfo?.userinfo?.email ?: ""), SetEmailVerifyResultActivity.PAGE_TYPE_BIND_OTHER)
                    }
                    EmailStateResponseEntity.STATUS_CODE_EMAIL_INVALID -> {
                        PageJumpUtil.jumpToSetEmailResultActivity(this, (UserInfoPref.userInfo?.userinfo?.email ?: ""), SetEmailVerifyResultActivity.PAGE_TYPE_FAILED)
                    }
                }
            }
        }
    }

    /**
     * 设置密码状态
     */
    private fun setPasswordStatus(text: String, toShowRedIcon: Boolean) {
        binding.apply {
            // The red icon and the text are shown or hidden together; the text is always set but
            // stays hidden when no warning is needed.
            accountPasswordRedIcon.visibility = if (toShowRedIcon) View.VISIBLE else View.GONE
            accountPassword.text = text
            accountPassword.visibility = if (toShowRedIcon) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置邮箱认证状态
     *
     * @param toShowRedIcon
     * @param text
     */
    private fun setEmailStatus(toShowRedIcon: Boolean, text: String?) {
        binding.apply {
            accountEmailRedIcon.visibility = if (toShowRedIcon) View.VISIBLE else View.GONE
            // Unlike the password row, the text stays visible in both cases, so the address itself
            // is shown once the email is set.
            accountEmail.text = text
        }
    }

    /**
     * 根据邮箱状态码设置邮箱显示
     */
    private fun updateEmailStatus() {
        val userInfo = UserInfoPref.userInfo
        val userinfo = userInfo?.userinfo
        val ret = userinfo?.emailState
        // A state outside these three, including null, leaves the row as it was last drawn.
        when (ret) {
            LoginEntity.EMAIL_STATE_TYPE_NOT_SET -> {
                setEmailStatus(true, ResourceUtils.getString(R.string.shicang_account_and_secure_page_email_not))
            }
            LoginEntity.EMAIL_STATE_TYPE_NEED_VERIFY -> {
                setEmailStatus(true, ResourceUtils.getString(R.string.shicang_account_and_secure_page_email_not_verify))
            }
            LoginEntity.EMAIL_STATE_TYPE_HAS_SET -> {
                val userInfo = UserInfoPref.userInfo
                val email = userInfo?.userinfo?.email
                setEmailStatus(false, email)
            }
        }
    }

    /**
     * 更新认证状态
     */
    private fun updateCertification() {
        binding.apply {
            // The displayed phone number is refreshed here along with the certification state.
            phoneNum.text = PhoneNumUtils.getDisplayPhoneNum()

            val registered = UserInfoPref.isRegister
            // Null counts as not registered, so only a stored true shows the certified icon and
            // the blockchain row.
            if (registered == true) {
                containerAccountBlockChain.visibility = View.VISIBLE
                accountCertIcon.setImageResource(R.drawable.icon_setting_cert)
                accountCertState.setText(R.string.shicang_account_and_secure_page_cert_already)
            } else {
                containerAccountBlockChain.visibility = View.GONE
                accountCertIcon.setImageResource(R.drawable.icon_setting_uncert)
                accountCertState.setText(R.string.shicang_account_and_secure_page_cert_not)
            }
        }
    }

    /**
     * 根据当前用户数据更新密码显示
     */
    private fun updatePasswordStatus() {
        val userInfo = UserInfoPref.userInfo
        val userinfo = userInfo?.userinfo
        // Example: an ispasswd of 1 hides the not-set text and red icon, while 0 or a missing
        // value shows both.
        val ispassword = userinfo?.ispasswd
        // ispasswd不为1时显示未设置密码
        setPasswordStatus(
            ResourceUtils.getString(R.string.shicang_account_and_secure_page_password_not),
            ispassword == null || ispassword != 1
        )
    }

    /**
     * 数据刷新
     */
    private fun refreshUi() {
        // 头像
        loadAvatar()
        // 密码
        updatePasswordStatus()
        // 认证
        updateCertification()
        // 邮箱
        updateEmailStatus()
    }


    /**
     * Ids with no matching view are not cached, because the null return exits before getOrPut
     * inserts anything.
     */
    val viewCache = mutableMapOf<Int, View>()
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    fun clearViewCache() {
        viewCache.clear()
    }
}
