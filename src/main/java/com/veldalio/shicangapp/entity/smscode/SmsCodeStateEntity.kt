/*
 * Immutable state for the send-code button: its label and whether it can be clicked. The companion
 * lazily loads two tip strings from the current activity's resources and caches each one after its
 * first successful load.
 */
package com.veldalio.shicangapp.entity.smscode

import androidx.annotation.Keep
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.application.CSApplication

/**
 * @describe: 获取验证码按钮对应的状态
 */
@Keep
data class SmsCodeStateEntity(
    /**
     * 获取验证码按钮显示的文字
     */
    val smsCodeBtnText:String,
    /**
     * 获取验证码按钮能否点击
     */
    val isEnableSendSmsCode:Boolean
){
    companion object{

        var sNormalTip: String? = null
            get() {
                // While no activity is available this returns null and tries again on the next
                // read, so callers must handle null.
                if (field == null) {
                    val context = CSApplication.getCurrentActivity()
                    if (context != null) {
                        field = context.getString(R.string.shicang_account_cancellation_phonenum_count_down_normal_tip)
                    }
                }
                return field
            }
        var sFailTip: String? = null
            get() {
                // Same lazy load as sNormalTip, reading the fail tip resource instead.
                if (field == null) {
                    val context = CSApplication.getCurrentActivity()
                    if (context != null) {
                        field = context.getString(R.string.shicang_account_cancellation_phonenum_count_down_fail_tip)
                    }
                }
                return field
            }
    }
}
