/*
 * Exposes logout and token-refresh results to observers as lazily created MediatorLiveData streams
 * of HttpResponse. Each call asks LoginRepository for a LiveData and forwards that source's values
 * into the matching mediator, so observers subscribe to logoutLiveData or refreshTokenLiveData and
 * not to the repository.
 */
package com.veldalio.shicangapp.viewmodel.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.login.RefreshTokenResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LoginRepository

class LoginStatusViewModel : ViewModel() {

    private val repository = LoginRepository

    val logoutLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<Any>>>() }

    val refreshTokenLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<RefreshTokenResponseEntity>>>() }

    fun logout(){
        // Loading is set synchronously before the coroutine starts, so observers see it at once;
        // updateToken sends no loading state.
        logoutLiveData.value = HttpLoading()
        viewModelScope.launch {
            // addSource must be called on the main thread, hence the Main context.
            withContext(Dispatchers.Main){
                val data =  repository.logout()
                // The mediator observes this source only while it has an active observer, so
                // results arriving with nobody observing are not forwarded until one attaches.
                logoutLiveData.addSource(data){
                    logoutLiveData.postValue(it)
                }
            }
        }
    }

    fun updateToken(){
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                val data =  repository.refreshToken()
                refreshTokenLiveData.addSource(data){
                    refreshTokenLiveData.postValue(it)
                }
            }
        }
    }
}
