package com.veldalio.shicangapp.utils.login

import androidx.annotation.Keep

/**
 * Answer of exchangeNewToken: the new session token and its lifetime.
 */
@Keep
data class RefreshTokenResponseEntity(
    var token: String? = null,
    var expire: Int? = 0
)
