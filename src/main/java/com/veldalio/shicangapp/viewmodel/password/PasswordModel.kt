/*
 * Changes or resets the user's password in two steps, exposing each step's state to observers
 * through LiveData. savePassword and setPassword first request a login uuid response carrying an
 * AES key and iv. They report the loading state and any failure of that request on verifyResult.
 * On success, the matching continue method encrypts the password with that key and iv and sends
 * it, together with the uuid, to the password repository. The repository's updates are forwarded
 * to saveResult or setResult.
 */
package com.veldalio.shicangapp.viewmodel.password

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.ResourceUtils

import app.password.PasswordRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sms.SmsRepository

class PasswordModel: ViewModel() {
    private val passwordRepository by lazy {
        PasswordRepository()
    }

    private val smsRepository by lazy {
        SmsRepository()
    }



    /**
     * verifyResult gets only the loading value and a failure for the uuid step. A successful uuid
     * response is never posted here; it is handed to a continue method, which reports on
     * saveResult or setResult.
     */
    val verifyResult by lazy {
        MediatorLiveData<HttpResponse<HttpEntity<Any>>>()
    }

    val saveResult by lazy {
        MediatorLiveData<HttpResponse<HttpEntity<Any>>>()
    }

    val setResult by lazy {
        MediatorLiveData<HttpResponse<HttpEntity<Any>>>()
    }

    /**
     * Fails with HttpError "-1" and the set-password-failed string on saveResult when the uuid
     * response, its key or its iv is null.
     */
    private fun continueSavePassword(password: String, uuidResponse: LoginUuidResponseEntity?) {
        uuidResponse?.let {
            val key = it.key
            val iv = it.iv

            if (key != null && iv != null) {

                val aesPasswordStr = AesEncryptor.encrypt(password, key, iv)

                viewModelScope.launch {
                    saveResult.value = HttpLoading()

                    withContext(Dispatchers.Main) {
                        val result = passwordRepository.savePassword(it.uuid, aesPasswordStr)

                        // Every emission of the repository LiveData is forwarded unchanged to
                        // saveResult, so observers also see that request's own loading and error
                        // values.
                        saveResult.addSource(result) {
                            saveResult.postValue(it)

                        }
                    }

                }


                // Returning here skips the fallback error below, which therefore runs only when
                // the encryption inputs are missing.
                return
            }
        }

        saveResult.postValue(HttpError("-1", ResourceUtils.getString(R.string.shicang_set_password_failed)))
    }

    /**
     * Follows the same flow as continueSavePassword, but calls resetPassword with the phone and
     * the verifyCode, which may be null, and reports to setResult.
     */
    private fun continueSetPassword(phone: String, password: String, verifyCode: String?, uuidResponse: LoginUuidResponseEntity?) {

        uuidResponse?.let {
            val key = it.key
            val iv = it.iv

            if (key != null && iv != null) {

                val aesPasswordStr = AesEncryptor.encrypt(password, key, iv)

                viewModelScope.launch {
                    setResult.value = HttpLoading()

                    withContext(Dispatchers.Main) {
                        val result = passwordRepository.resetPassword(it.uuid, phone, aesPasswordStr, verifyCode)

                        setResult.addSource(result) {
                            setResult.postValue(it)
                        }
                    }
                }

                return
            }
        }

        setResult.postValue(HttpError("-1", ResourceUtils.getString(R.string.shicang_set_password_failed)))
    }

    // Fetches the uuid with the AES key and iv, then encrypts and submits the password.
    fun savePassword(password: String) {

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                verifyResult.value = HttpLoading()

                // getLoginUuid returns a LiveData, so the outcome arrives through the mediator
                // source below rather than as a return value.
                val result = smsRepository.getLoginUuid(
                )

                verifyResult.addSource(result) {

                    // Only success and error are handled; any other emission is ignored, so
                    // verifyResult keeps the loading value until an error arrives.
                    if (it is HttpSuccess) {
                        continueSavePassword(password, it.body)
                    } else if(it is HttpError) {
                        verifyResult.postValue(HttpError("-1", ResourceUtils.getString(R.string.shicang_set_password_failed)))
                    }


                }

            }
        }

    }

    /**
     * Shares verifyResult with savePassword, so uuid-step failures from both flows reach the same
     * observers in the same form.
     */
    fun setPassword(phone: String, password: String, verifyCode: String?) {

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                verifyResult.value = HttpLoading()

                val result = smsRepository.getLoginUuid(
                )

                verifyResult.addSource(result) {

                    if (it is HttpSuccess) {
                        continueSetPassword(phone, password, verifyCode, it.body)
                    } else if(it is HttpError) {
                        verifyResult.postValue(HttpError("-1", ResourceUtils.getString(R.string.shicang_set_password_failed)))
                    }


                }

            }
        }

    }
}
