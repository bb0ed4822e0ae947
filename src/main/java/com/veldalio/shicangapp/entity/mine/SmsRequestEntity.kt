/*
 * Request body holding a uuid and phone number, both defaulting to null.
 */
package com.veldalio.shicangapp.entity.mine

data class SmsRequestEntity(
    var uuid: String? = null,
    var phoneNum: String? = null
)
