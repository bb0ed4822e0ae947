/*
 * Payment request wrapper whose parameters, method, type and callback are all nullable, sharing
 * constants for payment channel names, integer result codes and backend callback action strings.
 */
package com.veldalio.shicangapp.entity.pay

import androidx.annotation.Keep

@Keep
data class PayEntity(
    var payParams: PayParamsEntity? = null,
    var payMethod: String? = null,
    var type: String? = null,
    var callback: String? = null
) {
    companion object {
        const val PAYMENT_CHANNEL_WINXIN = "WXPAY_APP" // 微信支付渠道
        const val PAYMENT_CHANNEL_ALIPAY = "ALIPAY_APP" // 支付宝支付渠道

        /**
         * Only the success code is non-negative; failure and cancellation use distinct negative
         * values.
         */
        const val CODE_SUCCESS = 0 // 支付成功
        const val CODE_FAIL = -1 // 支付失败
        const val CODE_CANCEL = -2 // 取消支付

        const val PAY_RESULT_ACTION_CANCEL = "cancel" // 后台回调action 支付取消
        const val PAY_RESULT_ACTION_FAIL = "fail" // 后台回调action 支付失败
        const val PAY_RESULT_ACTION_SUCCESS = "success" // 后台回调action 支付成功
    }
}
