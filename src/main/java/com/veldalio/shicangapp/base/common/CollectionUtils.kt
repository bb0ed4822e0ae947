/*
 * Java-callable check that returns true for both null and empty collections.
 */
package com.veldalio.shicangapp.base.common

object CollectionUtils {
    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean {
        return collection.isNullOrEmpty()
    }
}
