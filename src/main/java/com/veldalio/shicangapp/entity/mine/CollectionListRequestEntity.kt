/*
 * Paging request for collection lists that starts at page 1 with six items per page.
 */
package com.veldalio.shicangapp.entity.mine

data class CollectionListRequestEntity(
    var pageNo:Int=1,
    var pageSize:Int=6
)
