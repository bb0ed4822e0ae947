/*
 * Parcelable carrier of a single email status code string, which callers compare against the four
 * string constants in its companion.
 */
package com.veldalio.shicangapp.entity.email

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class EmailStateResponseEntity(
        val statusCode: String?
) : Parcelable {

    companion object {
        /**
         * The codes are strings, not numbers, so statusCode must be compared by string equality; a
         * null statusCode matches none of them.
         */
        const val STATUS_CODE_EMAIL_VALID = "0"
        const val STATUS_CODE_HAS_BIND_EMAIL_BY_USER = "1"
        const val STATUS_CODE_HAS_BIND_EMAIL_BY_OTHER_USER = "2"
        const val STATUS_CODE_EMAIL_INVALID = "3"
    }

}
