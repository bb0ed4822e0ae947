/*
 * Checks real-name verification input and runs the callback only when every rule passes. Otherwise
 * it shows a single toast for the first rule that fails. validateInput checks, in order, that the
 * name is present, the ID is present, the name format is valid and the ID format is valid. verify
 * wraps validateInput and also requires a non-empty SMS code once those checks pass.
 */
package com.veldalio.shicangapp.base.common

import android.content.Context
import android.text.TextUtils
import com.veldalio.shicangapp.R

object CertificationValidator {

    /**
     * Accepts 15 digits, or 17 digits followed by a digit or X. Because the input is uppercased
     * first, a trailing lowercase x also passes. Only length and characters are checked.
     */
    private fun isValidIdCard(idCard: String?): Boolean {
        return idCard?.uppercase()
            ?.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)".toRegex()) == true
    }

    private fun isValidName(name: String?): Boolean {
        return when {
            name == null -> false
            // When the name contains either dot, it must be exactly one dot between two runs of
            // ideographs in U+4E00–U+9FA5. Without a dot, the name must be ideographs only.
            name.contains("·") || name.contains("•") -> name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$".toRegex())
            else -> name.matches("^[\\u4e00-\\u9fa5]+$".toRegex())
        }
    }
    fun verify(
        context: Context,
        idCard: String?,
        name: String?,
        smsCode: String?,
        valid: () -> Unit
    ) {
        // The SMS check runs only after name and ID pass, so each call shows at most one toast.
        validateInput(context, idCard, name, valid = {
            if (TextUtils.isEmpty(smsCode)) {
                showToast(context, R.string.shicang_certification_page_sms_tip)
            } else {
                valid()
            }
        })
    }
    fun validateInput(
        context: Context,
        idCard: String?,
        name: String?,
        valid: () -> Unit
    ) {
        // Empty checks come before format checks. For example, an empty name shows the empty-name
        // tip, not the invalid-name tip.
        when {
            TextUtils.isEmpty(name) -> {
                showToast(context, R.string.shicang_certification_page_unique_name_empty_tip)
            }
            TextUtils.isEmpty(idCard) -> {
                showToast(context, R.string.shicang_certification_page_unique_id_empty_tip)
            }
            !isValidName(name) -> {
                showToast(context, R.string.shicang_certification_page_unique_name_invalid_tip)
            }
            !isValidIdCard(idCard) -> {
                showToast(context, R.string.shicang_certification_page_unique_id_invalid_tip)
            }
            else -> {
                valid()
            }
        }
    }
}
