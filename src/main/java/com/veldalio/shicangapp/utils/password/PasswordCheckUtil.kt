/*
 * Regex password check: "abc12345" passes, "abcdefgh" fails for lack of a digit, and spaces are
 * never allowed.
 */
package com.veldalio.shicangapp.utils.password

object PasswordCheckUtil {
    /**
     * 8 to 16 printable ASCII characters with at least one letter and one digit.
     */
    private val PASSWORD_REGEX = Regex("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,16}$")

    @JvmStatic
    fun isPasswordValid(password: String?): Boolean = password != null && PASSWORD_REGEX.matches(password)
}
