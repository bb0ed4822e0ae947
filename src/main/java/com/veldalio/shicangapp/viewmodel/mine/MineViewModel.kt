/*
 * Fetches a collection list through CollectionService and republishes it on collectionLiveData, a
 * lazily created MediatorLiveData. getCollectionData first marks the stream as loading, then links
 * the service's LiveData as a source whose values are copied into the mediator.
 */
package com.veldalio.shicangapp.viewmodel.mine

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity
import com.veldalio.shicangapp.entity.mine.CollectionListRequestEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.CollectionService

class MineViewModel : ViewModel(){
    val collectionService: CollectionService by lazy { CollectionService() }

    val collectionLiveData by lazy { MediatorLiveData<HttpResponse<HttpEntity<CollectionListResponseEntity>>>() }

    fun getCollectionData(entity: CollectionListRequestEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Assigning value directly is allowed here because this block runs on
                // Dispatchers.Main, and it happens before the source is attached so HttpLoading
                // reaches observers first.
                collectionLiveData.value = HttpLoading()
                val data = collectionService.getCollectionList(entity)
                collectionLiveData.addSource(data) {
                    collectionLiveData.postValue(it)
                }
            }
        }
    }
}
