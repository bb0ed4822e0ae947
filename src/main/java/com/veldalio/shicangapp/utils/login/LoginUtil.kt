/*
 * Reads and clears the login state kept in UserInfoPref and opens LoginActivity.
 */
package com.veldalio.shicangapp.utils.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.veldalio.shicangapp.ui.activity.login.LoginActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref

object LoginUtil {

    /**
     * Any value other than true counts as logged out.
     */
    @JvmStatic
    fun isLogin(): Boolean = UserInfoPref.isLogin == true

    @JvmStatic
    fun startLoginActivity(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity
        // throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Clears the local session: login flag and token, stored user info, certification flag.
     */
    @JvmStatic
    fun loginOut() {
        UserInfoPref.isLogin = false
        UserInfoPref.userInfo = null
        UserInfoPref.isRegister = false
    }
}
