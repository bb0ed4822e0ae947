/*
 * Regex email check; null fails, as does "a@b", whose domain lacks a final dot and letters.
 */
package com.veldalio.shicangapp.utils.email

object EmailCheckUtils {
    private val EMAIL_REGEX = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    @JvmStatic
    fun isEmailValid(email: String?): Boolean = email != null && EMAIL_REGEX.matches(email)
}
