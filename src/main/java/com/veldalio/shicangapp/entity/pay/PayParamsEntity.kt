/*
 * Order number plus a nullable parameter object per payment channel, all defaulting to null.
 */
package com.veldalio.shicangapp.entity.pay

import androidx.annotation.Keep

@Keep
data class PayParamsEntity(
// 订单号
var payOrderNo: String? = null,

//阿里支付参数
var alipayAppPayParam: AlipayEntity? = null,

//微信支付参数
var wxAppPayParam: WinxinPayEntity? = null,
)
