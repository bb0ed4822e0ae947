/*
 * Persists one counter in shared preferences; it reads as 0 until a value has been put.
 */
package com.veldalio.shicangapp.utils.password

import com.veldalio.basecomponent.utils.SharedPrefsHelper

object PasswordSpUtils {
    private const val SP_KEY_PASSWORD_AFTER_LOGIN_COUNT = "SP_KEY_PASSWORD_AFTER_LOGIN_COUNT"
    private const val DEFAULT_PASSWORD_AFTER_LOGIN_COUNT = 0

    //登录后设置密码页面已显示次数
    @JvmStatic
    fun getPasswordAfterLoginCount(): Int {
        // The cast assumes the key only ever holds an Int, as putPasswordAfterLoginCount writes.
        return SharedPrefsHelper.getInstance().get(SP_KEY_PASSWORD_AFTER_LOGIN_COUNT, DEFAULT_PASSWORD_AFTER_LOGIN_COUNT) as Int
    }

    @JvmStatic
    fun putPasswordAfterLoginCount(count: Int) {
        SharedPrefsHelper.getInstance().put(SP_KEY_PASSWORD_AFTER_LOGIN_COUNT, count)
    }
}
