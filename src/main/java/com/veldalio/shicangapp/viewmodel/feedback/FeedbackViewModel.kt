/*
 * Runs two feedback requests, submitting an opinion and uploading an image, and exposes their
 * results to the UI as observable data. Each call first posts a loading state. It then gets a
 * LiveData from the repository on the main thread and relays each of its values into the matching
 * mediator.
 */
package com.veldalio.shicangapp.viewmodel.feedback

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.entity.feedback.AddUserOpinionRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repository.FeedbackRepository

class FeedbackViewModel : ViewModel() {
    val repository by lazy { FeedbackRepository() }
    val addOpinionResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<String>>>() }
    val uploadImageResult by lazy { MediatorLiveData<HttpResponse<HttpEntity<UploadImageResponseEntity>>>() }
    fun addUserOpinion(addUserOpinionRequestEntity: AddUserOpinionRequestEntity) {
        addOpinionResult.postValue(HttpLoading())
        viewModelScope.launch {
            // MediatorLiveData.addSource must be called on the main thread, so the repository call
            // and the registration both run there.
            withContext(Dispatchers.Main) {
                val data = repository.addUserOpinion(addUserOpinionRequestEntity)
                addOpinionResult.addSource(data) {
                    addOpinionResult.postValue(it)
                }
            }
        }
    }

    fun uploadImage(uploadImageRequestEntity: UploadImageRequestEntity) {
        uploadImageResult.postValue(HttpLoading())
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val data = repository.uploadImage(uploadImageRequestEntity)
                uploadImageResult.addSource(data) {
                    if (it is HttpSuccess) {
                        // On success the response data is cast and given the request's imageUri,
                        // so observers get the result paired with its local image; null data is
                        // left untouched.
                        val result = (it.body as HttpEntity<*>).data as UploadImageResponseEntity?
                        result?.uri = uploadImageRequestEntity.imageUri
                    }
                    uploadImageResult.postValue(it)
                }
            }
        }
    }
}
