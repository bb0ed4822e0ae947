/*
 * Masks the stored user's phone number for display: it keeps the first 3 characters, inserts
 * "****", then keeps everything from index 7 onward.
 */
package com.veldalio.shicangapp.utils

import com.veldalio.shicangapp.utils.userinfo.UserInfoPref

object PhoneNumUtils {
    // 可见的第一个字符
    private const val PHONE_VISIBLE_FIRST = 3
    // 可见的最后一个字符
    private const val PHONE_VISIBLE_END = 7
    // 可见的最小位置
    private const val PHONE_VISIBLE_MIN = 0
    // 不可见文案
    private const val PHONE_INVISIBLE_TEXT = "****"


    fun getDisplayPhoneNum(): String {
        val stringBuilder = StringBuilder()
        val phone = UserInfoPref.userInfo?.userinfo?.phone
        // A null or empty phone gives "". A phone of 3 characters or fewer is shown unmasked.
        if (phone.isNullOrEmpty() || phone.length <= PHONE_VISIBLE_FIRST) {
            stringBuilder.append(phone.orEmpty())
        } else {
            // Both cut points are clamped to the last index so short numbers stay in range. For
            // "12345", the cut points are 3 and 4, giving "123****5".
            val endPosition = PHONE_VISIBLE_FIRST.coerceIn(PHONE_VISIBLE_MIN, phone.length - 1)
            val beginPosition = PHONE_VISIBLE_END.coerceIn(PHONE_VISIBLE_MIN, phone.length - 1)
            stringBuilder.append(phone.substring(0, endPosition))
            stringBuilder.append(PHONE_INVISIBLE_TEXT)
            // For "13812345678", this appends "5678" after "138****", giving "138****5678".
            stringBuilder.append(phone.substring(beginPosition, phone.length))
        }
        return stringBuilder.toString()
    }
}
