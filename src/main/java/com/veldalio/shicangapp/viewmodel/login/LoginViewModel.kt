/*
 * Runs a login screen's network calls and exposes the results through three MediatorLiveData
 * streams for the view to observe. SMS login and the user-info fetch connect a repository LiveData
 * straight to the matching stream. Password login and SMS sending first request a uuid with a key
 * and iv, then use AesEncryptor to encrypt the password or phone number before the second request.
 * Errors are posted as HttpError with the companion codes, and each call adds another source to
 * its mediator.
 */
package com.veldalio.shicangapp.viewmodel.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sms.SmsRepository

class LoginViewModel : ViewModel() {

    val repository by lazy { SmsRepository() }
    /**
     * loginPassword also attaches its uuid request to this stream, so that request only runs while
     * messageLiveData has an active observer.
     */
    val messageLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<Any>>>() }
    val loginLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<LoginEntity>>>() }
    val userInfoLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<UserinfoBean>>>() }

    fun login(phoneNum: String, checkNum: String) {
        // Setting value directly must happen on the main thread, so the view sees HttpLoading
        // before the coroutine starts the request.
        loginLiveData.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Each emission of the repository LiveData is forwarded, including its own
                // loading, success or error states; postValue delivers it on the main thread
                // later.
                loginLiveData.addSource(repository.login(phoneNum, checkNum)) {
                    loginLiveData.postValue(it)
                }
            }
        }
    }


    fun loginPassword(phoneNum: String, passWord: String, picCode: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // No loading state is set here. A failed uuid request is reported on loginLiveData
                // with a fixed failure string, and states other than success or error are ignored.
                messageLiveData.addSource(repository.getLoginUuid()) {
                    when (it) {
                        is HttpSuccess ->
                            continueLoginPassWord(
                                phoneNum,
                                passWord,
                                picCode,
                                it.body as LoginUuidResponseEntity?
                            )

                        is HttpError ->
                            loginLiveData.postValue(
                                HttpError(
                                    ERROR_CODE_FAILED,
                                    ResourceUtils.getString(R.string.shicang_login_failed)
                                )
                            )
                        else -> {}
                    }
                }
            }
        }
    }

    private fun continueLoginPassWord(
        phoneNum: String,
        passWord: String,
        picCode: String,
        body: LoginUuidResponseEntity?
    ) {
        // Only key and iv are checked; uuid is passed on even if null. If either check fails,
        // control falls through to the failure post below.
        if (body?.key != null && body.iv != null) {
            val passWordAes = AesEncryptor.encrypt(passWord, body.key, body.iv)
            // This runs inside an addSource callback on the main thread, so setValue is allowed
            // here.
            loginLiveData.value = HttpLoading()
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    loginLiveData.addSource(
                        repository.loginPassword(body.uuid, phoneNum, passWordAes, picCode)
                    ) {
                        postContinueLoginResult(it)
                    }
                }
            }
            // Returning here stops the failure post below from overwriting the pending request.
            return
        }
        loginLiveData.postValue(
            HttpError(
                ERROR_CODE_FAILED,
                ResourceUtils.getString(R.string.shicang_login_failed)
            )
        )
    }

    private fun postContinueLoginResult(response: HttpResponse<HttpEntity<LoginEntity>>) {
        loginLiveData.postValue(response)
    }

    fun getUserInfo() {
        // Same flow as login, but on the user-info stream.
        userInfoLiveData.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                userInfoLiveData.addSource(repository.getUserInfo()) {
                    postUserInfoResult(it)
                }
            }
        }
    }

    private fun postUserInfoResult(response: HttpResponse<HttpEntity<UserinfoBean>>) {
        userInfoLiveData.postValue(response)
    }

    fun sendMsg(phoneNum: String) {

        // Unlike loginPassword, the uuid request and the SMS result share one stream, so observers
        // see the uuid response followed by the send result.
        messageLiveData.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                messageLiveData.addSource(repository.getLoginUuid()) {
                    when (it) {
                        is HttpSuccess -> sendSms(phoneNum, it.body as LoginUuidResponseEntity?)
                        is HttpError ->
                            messageLiveData.postValue(
                                HttpError(
                                    ERROR_CODE_FAILED,
                                    EMPTY_MESSAGE
                                )
                            )
                        else -> {}
                    }
                }


            }
        }

    }

    private fun sendSms(phoneNum: String, body: LoginUuidResponseEntity?) {
        try {
            // Here key and iv are not null-checked. Any exception thrown while encrypting or
            // attaching the send request is caught below and reported as ERROR_CODE_EXCEPTION.
            val numberAes = AesEncryptor.encrypt(phoneNum, body?.key, body?.iv)
            val uuid = body?.uuid

            messageLiveData.addSource(repository.sendMsg(uuid, numberAes)) {
                postMessageResult(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            messageLiveData.postValue(
                HttpError(
                    ERROR_CODE_EXCEPTION,
                    EMPTY_MESSAGE
                )
            )
        }
    }

    private fun postMessageResult(it: HttpResponse<HttpEntity<Any>>) {
        messageLiveData.postValue(it)
    }

    companion object {
        /**
         * ERROR_CODE_EXCEPTION marks a thrown exception during SMS sending. ERROR_CODE_FAILED
         * marks a failed uuid request or missing credentials. SMS errors carry EMPTY_MESSAGE as
         * their text.
         */
        const val ERROR_CODE_EXCEPTION = "-2"
        const val ERROR_CODE_FAILED = "-1"
        const val EMPTY_MESSAGE = ""
    }
}
