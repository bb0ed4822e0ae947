/*
 * Refreshes the session token through LoginStatusViewModel and stores the outcome in UserInfoPref;
 * updateLoginStatus starts a refresh and the observer set up in init applies it.
 */
package com.veldalio.shicangapp.utils.login

import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.login.LoginStatusViewModel

/**
 * On start, exchanges a logged-in user's token for a new one; when the server refuses (its own
 * failure status), the local session is cleared. A network failure leaves the session as it is.
 */
class LoginStatusHelper {
    private val loginStatusViewModel: LoginStatusViewModel by lazy {
        LoginStatusViewModel()
    }

    init {
        // observeForever needs no lifecycle owner, so it must run on the main thread and stays
        // registered while the helper lives.
        loginStatusViewModel.refreshTokenLiveData.observeForever { result ->
            when (result) {
                is HttpSuccess -> {
                    val token = result.body.data?.token
                    if (!token.isNullOrEmpty()) {
                        UserInfoPref.userToken = token
                        // The new token is copied into the stored user info and written back; with
                        // no stored user info, null is written again.
                        val userInfo = UserInfoPref.userInfo
                        userInfo?.token = token
                        UserInfoPref.userInfo = userInfo
                    }
                }
                is HttpError -> {
                    if (result.body != null) {
                        LoginUtil.loginOut()
                    }
                }
                else -> {}
            }
        }
    }

    fun updateLoginStatus() {
        if (LoginUtil.isLogin()) {
            loginStatusViewModel.updateToken()
        }
    }
}
