/*
 * Tells whether a collection list response holds at least one record; a null response, a null
 * record list and an empty list all give false.
 */
package com.veldalio.shicangapp.utils.collection

import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity

object CollectionUtil {

    fun hasCollectionData(mCollectionListResponseEntity: CollectionListResponseEntity?): Boolean {
        return mCollectionListResponseEntity != null && mCollectionListResponseEntity.record != null && mCollectionListResponseEntity.record!!.isNotEmpty()
    }
}
