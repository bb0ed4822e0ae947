/*
 * Turns email state lookups and email submissions into observable results for the UI. Each call
 * first publishes a loading value, then gets a LiveData from EmailRepository on the main thread
 * and forwards its emissions into the matching MediatorLiveData.
 */
package com.veldalio.shicangapp.viewmodel.email

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repository.EmailRepository

class EmailViewModel : ViewModel() {
    val emailRepository by lazy { EmailRepository() }

    val setEmailResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<Any>>>() }
    val emailStateResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<EmailStateResponseEntity>>>() }

    fun getEmailState() {
        // Assigning value synchronously needs the main thread, so callers must be on it; observers
        // see loading before the request starts.
        emailStateResult.value = HttpLoading()
        viewModelScope.launch {
            // addSource is a main-thread operation on MediatorLiveData, which is why this block
            // switches to Main.
            withContext(Dispatchers.Main) {
                val data = emailRepository.fetchState()
                emailStateResult.addSource(data) {
                    emailStateResult.postValue(it)
                }
            }
        }
    }

    fun setEmail(email: String) {
        // Same pattern as getEmailState: loading first, then the repository's emissions.
        setEmailResult.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val data = emailRepository.submit(email)
                setEmailResult.addSource(data) {
                    setEmailResult.postValue(it)
                }
            }
        }
    }
}
