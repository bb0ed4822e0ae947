/*
 * Two reactions to the token-invalid status "401": checkWhetherLogout clears the stored session,
 * checkLoginStatus opens the login page; neither does the other's job.
 */
package com.veldalio.shicangapp.utils.login

import android.content.Context
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpResponse

object LoginStatusUtils {

    /**
     * Status the server answers when the session token is missing, expired or replaced.
     */
    const val ERROR_CODE_TOKEN_INVALID = "401"

    /**
     * Called for every failing status: a dead session is cleared locally.
     */
    @JvmStatic
    fun checkWhetherLogout(errorCode: String?) {
        // Already logged out, a repeated 401 does nothing.
        if (errorCode == ERROR_CODE_TOKEN_INVALID && LoginUtil.isLogin()) {
            LoginUtil.loginOut()
        }
    }

    /**
     * Called by pages on an error: a dead session sends the user to the login page.
     */
    @JvmStatic
    fun checkLoginStatus(context: Context, response: HttpResponse<*>?) {
        // Anything other than an HttpError with status 401, including null, is ignored.
        if (response is HttpError && response.errorCode == ERROR_CODE_TOKEN_INVALID) {
            LoginUtil.startLoginActivity(context)
        }
    }
}
