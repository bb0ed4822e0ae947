package com.veldalio.shicangapp.entity.pay

import androidx.annotation.Keep

/**
 *desc: 阿里支付信息
 */
@Keep
data class AlipayEntity(
    var orderInfo: String? = null
)
