/*
 * Runs account cancellation in two steps. sendVerifyCode fetches a login uuid and, once that
 * succeeds, requests an SMS code for the stored phone number, encrypted with the key and IV from
 * that uuid response. cancellationAccount then submits the code the user received. Each repository
 * LiveData is bridged into a MediatorLiveData that the UI observes, and the clear methods reset a
 * result to null.
 */
package com.veldalio.shicangapp.viewmodel.account

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.entity.CommonResponseEntity
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.entity.mine.SmsRequestEntity
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repository.AccountRepository

class AccountCancellationViewModel : ViewModel() {
    val accountRepository by lazy { AccountRepository }

    /**
     * Receives every uuid response, failures included; only an HttpSuccess goes on to trigger the
     * SMS request.
     */
    val uuidResult by lazy { MediatorLiveData<HttpResponse<LoginUuidResponseEntity>>() }
    /**
     * Only gets values after a successful uuid response, because its source is added inside the
     * uuid observer.
     */
    val verifyResult by lazy { MediatorLiveData<HttpResponse<CommonResponseEntity>>() }
    val cancelResult by lazy { MediatorLiveData<HttpResponse<CommonResponseEntity>>() }

    fun clearUuidResult() {
        uuidResult.value = null
    }

    fun clearVerifyResult() {
        verifyResult.value = null
    }

    fun clearCancelResult() {
        cancelResult.value = null
    }

    fun sendVerifyCode() {
        viewModelScope.launch {
            // addSource must run on the main thread, so this block is pinned to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                val uuidSource = accountRepository.fetchLoginUuid()
                uuidResult.addSource(uuidSource) {
                    uuidResult.postValue(it)

                    // Once the uuid arrives, request the SMS code with the encrypted phone number
                    if (it is HttpSuccess) {
                        // The body is cast as nullable, so a missing body still sends a request,
                        // with a null uuid, key and IV.
                        val uuidResponseEntity = it.body as LoginUuidResponseEntity?
                        val verifyResultSource = accountRepository.requestVerify(smsRequestEntity(uuidResponseEntity))
                        verifyResult.addSource(verifyResultSource) {
                            verifyResult.postValue(it)
                        }
                    }

                }
            }
        }
    }

    fun cancellationAccount(smsCode: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // The code is passed through unchanged and is not checked here, so an empty string
                // is sent as is.
                val cancelResultSource = accountRepository.requestCancellation(smsCode)
                cancelResult.addSource(cancelResultSource) {
                    cancelResult.postValue(it)
                }
            }
        }
    }

    // Encrypts the stored phone number with the key and IV of the uuid response;
    // on failure the unencrypted number is kept.
    private fun smsRequestEntity(entity: LoginUuidResponseEntity?): SmsRequestEntity {
        val uuid = entity?.uuid
        val iv = entity?.iv
        val key = entity?.key

        // Null when no user info is stored; the result then depends on how AesEncryptor handles a
        // null input.
        var phoneNumber = UserInfoPref.userInfo?.userinfo?.phone

        try {

            phoneNumber = AesEncryptor.encrypt(phoneNumber, key, iv)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return SmsRequestEntity(uuid, phoneNumber)
    }
}
