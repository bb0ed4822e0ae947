/*
 * Immutable pair of a payment order number and its result action.
 */
package com.veldalio.shicangapp.entity.pay

import androidx.annotation.Keep

@Keep
data class PayCallbackEntity(
    val payOrderNo: String,
    //支付结果
    val action: String
)
