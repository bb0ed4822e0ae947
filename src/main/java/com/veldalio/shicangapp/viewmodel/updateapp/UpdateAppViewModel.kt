/*
 * Checks for a newer APK through a repository and exposes the result as LiveData, with separate
 * streams for automatic and manual checks. Each check posts a loading state, then subscribes its
 * stream to the LiveData the repository returns and re-posts every response from it.
 */
package com.veldalio.shicangapp.viewmodel.updateapp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.update.UpdateRepository

class UpdateAppViewModel : ViewModel() {

    private val repository by lazy { UpdateRepository() }

    /**
     * Holds the state for user-started checks, kept apart from autoLiveData so each observer sees
     * only its own results.
     */
    val manualLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<UpdateApkEntity>>>() }

    val autoLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<UpdateApkEntity>>>() }

    /**
     * 自动更新检测
     */
    fun getLatestApkInfoByAuto() {
        viewModelScope.launch {
            // Loading is posted before the request so observers can show progress first.
            autoLiveData.postValue(HttpLoading())
            // addSource must run on the main thread
            withContext(Dispatchers.Main) {
                val data = repository.fetchLatestApkInfo()
                // Forwards every emission of the repository's LiveData, including later updates.
                autoLiveData.addSource(data) {
                    autoLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * 手动更新检测
     */
    fun getLatestApkInfoByManual() {
        viewModelScope.launch {
            manualLiveData.postValue(HttpLoading())
            // addSource must run on the main thread
            withContext(Dispatchers.Main) {
                val data = repository.fetchLatestApkInfo()
                manualLiveData.addSource(data) {
                    manualLiveData.postValue(it)
                }
            }
        }
    }

}
