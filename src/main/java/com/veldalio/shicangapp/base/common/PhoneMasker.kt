/*
 * Masks the middle of a phone number for display, and checks a number's format by running one of
 * three callbacks.
 */
package com.veldalio.shicangapp.base.common

import android.text.TextUtils

object PhoneMasker {

    private const val VISIBLE_FIRST = 3
    private const val VISIBLE_END = 7
    private const val MASK = "****"
    private val PHONE_REGEX = Regex("^1\\d{10}$")

    /**
     * "13812345678" becomes "138****5678". Numbers of three characters or fewer are returned
     * unmasked; null gives "".
     */
    @JvmStatic
    fun maskPhone(phone: String?): String {
        if (phone.isNullOrEmpty() || phone.length <= VISIBLE_FIRST) return phone ?: ""
        // Keeps characters 0 to 2 and everything from index 7 on, clamped to the length, so
        // "12345" gives "123****".
        return phone.substring(0, VISIBLE_FIRST) + MASK + phone.substring(VISIBLE_END.coerceAtMost(phone.length))
    }

    /**
     * Runs exactly one of the callbacks: empty, not an 11-digit number starting with 1, or valid.
     */
    @JvmStatic
    fun checkPhone(phone: String?, onEmpty: () -> Unit, onInvalid: () -> Unit, onValid: () -> Unit) {
        when {
            TextUtils.isEmpty(phone) -> onEmpty()
            // The regex needs exactly 11 digits starting with 1, so "23812345678" runs onInvalid.
            // phone is non-null here because isEmpty already caught null.
            !PHONE_REGEX.matches(phone!!) -> onInvalid()
            else -> onValid()
        }
    }
}
