/*
 * Fetches the certification state through UserInfoViewModel and reacts in an observer attached at
 * construction. On success it writes the result into UserInfoPref. On success or HttpError it
 * posts CertCheckedEvent. Callers start a check with checkCertStatus, and the outcome arrives
 * later through certStatus.
 */
package com.veldalio.shicangapp.utils.account

import event.CertCheckedEvent

import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.account.UserInfoViewModel

import org.greenrobot.eventbus.EventBus

class CertStatusHelper {
    private val userInfoViewModel: UserInfoViewModel by lazy {
        UserInfoViewModel()
    }

    init {
        // observeForever is not bound to any lifecycle, so this observer reacts to every
        // certStatus value from creation onwards.
        userInfoViewModel.certStatus.observeForever { result ->
            when (result) {
                is HttpSuccess -> {
                    val data = result.body.data
                    // A success with null data leaves stored state unchanged but still posts the
                    // event.
                    data?.let { updateCert(it.checkWhetherCert()) }
                    EventBus.getDefault().post(CertCheckedEvent())
                }
                is HttpError -> {
                    // Failures also post the event, so listeners waiting for the check are
                    // released either way.
                    EventBus.getDefault().post(CertCheckedEvent())
                }
                else -> {}
            }
        }
    }

    private fun updateCert(cert: Boolean) {
        val userInfo = UserInfoPref.userInfo
        userInfo?.setCertStatus(cert)
        // The object is assigned back so the change goes through UserInfoPref's setter; when
        // userInfo is null, null is written back and only isRegister changes.
        UserInfoPref.userInfo = userInfo
        UserInfoPref.isRegister = cert
    }

    fun checkCertStatus() {
        userInfoViewModel.getCertState()
    }
}
