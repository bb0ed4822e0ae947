/*
 * Loads avatar lists and submits avatar and frame changes through AvatarRepository, exposing each
 * outcome as an HttpResponse in its own MediatorLiveData for the UI to observe. Each call first
 * marks its LiveData as HttpLoading, then in viewModelScope on the main dispatcher gets a LiveData
 * from the repository and attaches it as a source, so the repository's later emissions reach
 * observers.
 */
package com.veldalio.shicangapp.viewmodel.avatar

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.entity.mine.UpdateAvatarRequestEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import repository.AvatarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarViewModel : ViewModel() {

    val repository by lazy { AvatarRepository() }

    val avatarListLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<List<AvatarResponseEntity>>>>() }

    val updateAvatarResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<Any>>>() }

    val updateFrameResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<Any>>>() }

    fun getAvatarData(type: String) {
        // Set synchronously before the coroutine starts, so observers see the loading state at
        // once; the value setter must run on the main thread.
        avatarListLiveData.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val result = repository.fetchAvatarList(type)
                // On HttpSuccess the returned items are changed in place so each one carries the
                // type it was requested with; a null data list is left untouched.
                avatarListLiveData.addSource(result) {
                    // Tag every returned avatar with the requested type
                    (it as? HttpSuccess)?.let { value ->
                        value.body.data?.onEach { item ->
                            item.type = type
                        }
                    }
                    avatarListLiveData.value = it
                }
            }
        }
    }

    fun updateAvatar(entity: UpdateAvatarRequestEntity) {
        updateAvatarResult.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val result = repository.updateAvatar(entity)
                updateAvatarResult.addSource(result) {
                    // postValue hands the response to the main thread asynchronously, while the
                    // avatar list above is assigned directly.
                    updateAvatarResult.postValue(it)
                }
            }
        }
    }

    /**
     * Same flow as updateAvatar, but it uses repository.updateFrame and reports to
     * updateFrameResult.
     */
    fun updateFrame(entity: UpdateAvatarRequestEntity) {
        updateFrameResult.value = HttpLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val result = repository.updateFrame(entity)
                updateFrameResult.addSource(result) {
                    updateFrameResult.postValue(it)
                }
            }
        }
    }

}
