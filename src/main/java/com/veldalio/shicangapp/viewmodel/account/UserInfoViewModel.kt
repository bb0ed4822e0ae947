/*
 * Fetches the user's certification status on demand and forwards each response from the
 * repository's LiveData into certStatus, which the UI observes.
 */
package com.veldalio.shicangapp.viewmodel.account

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.entity.account.CertStatusResponseEntity
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

import kotlinx.coroutines.launch

import repository.CertRepository

class UserInfoViewModel : ViewModel() {

    val certRepository by lazy { CertRepository }

    val certStatus by lazy { MediatorLiveData<HttpResponse<HttpEntity<CertStatusResponseEntity>>>() }

    fun getCertState() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so calling addSource here meets its
            // main-thread requirement.
            val source = certRepository.fetchCertStatus()
            certStatus.addSource(source) {
                certStatus.postValue(it)
            }
        }
    }

}
