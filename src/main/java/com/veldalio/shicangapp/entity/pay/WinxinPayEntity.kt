/*
 * Mutable holder for payment request strings; every field is nullable and defaults to null, and
 * @Keep retains the class.
 */
package com.veldalio.shicangapp.entity.pay

import androidx.annotation.Keep

@Keep
data class WinxinPayEntity(
    var appId: String? = null,
    var nonceStr: String? = null,
    var partnerid: String? = null,
    var payMethod: String? = null,
    var paySign: String? = null,
    var prepayid: String? = null,
    var timeStamp: String? = null,
    var wxPackage: String? = null
)
