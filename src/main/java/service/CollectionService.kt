/*
 * Hands the collection list request to CommonRetrofitManagerNew.getCollectionListData and returns
 * its LiveData; the class keeps no state between calls.
 */
package service

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity
import com.veldalio.shicangapp.entity.mine.CollectionListRequestEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

/**
 * The user's own collections, a page at a time.
 */
class CollectionService {
    /**
     * The request entity goes through untouched, so the page asked for is whatever the caller put
     * in it.
     */
    fun getCollectionList(entity: CollectionListRequestEntity): LiveData<HttpResponse<HttpEntity<CollectionListResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().getCollectionListData(entity)
    }
}
