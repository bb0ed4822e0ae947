/*
 * Runs two two-step network flows: sending an SMS code and submitting identity certification. Each
 * public entry point sets a loading state, then observes its repository's fetchResult LiveData. On
 * success it uses the returned uuid, key and iv to AES-encrypt fields and starts the second
 * request. The second request's results are forwarded into smsResult or certificationResult, which
 * the UI observes. An error from the first step becomes code "-1", and an exception while
 * encrypting or starting the second step becomes "-2".
 */
package com.veldalio.shicangapp.viewmodel.certification

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import certification.CertificationRepository
import sms.SmsRepository

class CertificationViewModel : ViewModel() {

    private val certificationRepository: CertificationRepository by lazy {
        CertificationRepository()
    }

    private val smsRepository: SmsRepository by lazy {
        SmsRepository()
    }

    /**
     * Holds the uuid fetch as a source, but only its errors are posted. The SMS request's own
     * responses are forwarded unchanged.
     */
    val smsResult:MediatorLiveData< HttpResponse<HttpEntity<Any>>> by lazy {
        MediatorLiveData<HttpResponse<HttpEntity<Any>>>()
    }

    val certificationResult:MediatorLiveData< HttpResponse<HttpEntity<Any>>> by lazy {
        MediatorLiveData<HttpResponse<HttpEntity<Any>>>()
    }

    private fun sendSms(mobile:String,data:LoginUuidResponseEntity?) {
        try {
            // Key and iv come from the uuid fetch, so this runs only from sendMsg's success
            // branch.
            val mobileEncrypt = AesEncryptor.encrypt(mobile,data?.key,data?.iv)
            smsResult.addSource(smsRepository.sendCode(data?.uuid,mobileEncrypt)) {
                smsResult.postValue(it)
            }
        }catch (e: Exception){
            e.printStackTrace()
            smsResult.postValue(
                HttpError(
                    ERROR_CODE_EXCEPTION,
                    EMPTY_MESSAGE
                )
            )
        }
    }

    // Fetches the uuid and encryption key first, then sends the encrypted phone number.
    fun sendMsg(phone: String){
        // Setting value directly needs the main thread; the later results arrive through
        // postValue.
        smsResult.value = HttpLoading()
        viewModelScope.launch {
            // addSource must run on the main thread, which this block guarantees whatever
            // dispatcher the launch uses.
            withContext(Dispatchers.Main){
                smsRepository.fetchResult().apply {
                    smsResult.addSource(this){
                        // Loading and any other non-final states of the uuid fetch are ignored, so
                        // smsResult keeps the HttpLoading set above.
                        when(it) {

                            is HttpSuccess -> sendSms(phone,it.body as LoginUuidResponseEntity)
                            is HttpError -> smsResult.postValue( HttpError(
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
    }

   private fun submitCertification(name: String?, idCard: String?, phone: String?, code: String?, data: LoginUuidResponseEntity?){
        try {
            // The ID number and phone share one key and iv. Name and code are sent unencrypted.
            val encryptedPhone = AesEncryptor.encrypt(phone, data?.key, data?.iv)
            val encryptedIdCard = AesEncryptor.encrypt(idCard, data?.key, data?.iv)

            // Arguments go in the order name, encrypted ID number, encrypted phone, code, uuid,
            // with the uuid identifying which key was used.
            certificationResult.addSource(certificationRepository.verify(name,encryptedIdCard,encryptedPhone,code,data?.uuid))
            {
                certificationResult.postValue(it)
            }
        }catch (e: Exception){
            e.printStackTrace()
            certificationResult.postValue(
                HttpError(
                    ERROR_CODE_EXCEPTION,
                    EMPTY_MESSAGE
                )
            )
        }
    }


    // Fetches the uuid and encryption key first, then submits the encrypted certification data.
    fun  certification(
        name: String?,
        idCard: String?,
        phone: String?,
        code: String?
    ){
        // Observers see loading right away, before the uuid fetch starts.
        certificationResult.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                certificationRepository.fetchResult().apply {
                    certificationResult.addSource(this){
                        // On success the uuid, key and iv are taken from the body's data field. A
                        // failed fetch never reaches verify and is reported as ERROR_CODE_FAILED.
                        when(it){
                            is HttpSuccess -> submitCertification(name, idCard, phone, code, it.body.data as LoginUuidResponseEntity)
                            is HttpError -> certificationResult.postValue(
                                HttpError(ERROR_CODE_FAILED,
                                    EMPTY_MESSAGE)
                            )
                            else -> {}
                        }

                    }
                }
            }
        }
    }

    companion object{
        /**
         * "-1" marks a failed uuid fetch, and "-2" an exception thrown while preparing the second
         * request. Both are sent with an empty message.
         */
        const val ERROR_CODE_FAILED = "-1"
        const val ERROR_CODE_EXCEPTION = "-2"
        const val EMPTY_MESSAGE = ""
    }
}
