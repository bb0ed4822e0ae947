/*
 * Forwards a failed response's status to LoginStatusUtils.checkWhetherLogout; HttpResponse.create
 * calls this before building an HttpError.
 */
package com.veldalio.shicangapp.network

import com.veldalio.shicangapp.utils.login.LoginStatusUtils

object HttpHandleHelper {

    fun handleGlobalError(errorCode: String) {
        LoginStatusUtils.checkWhetherLogout(errorCode)
    }


}
