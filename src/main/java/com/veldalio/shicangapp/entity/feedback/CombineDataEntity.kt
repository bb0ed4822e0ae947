/*
 * Parcelable, all-nullable description of one collection item: titles, image URLs, product id,
 * resource type and the owned count.
 */
package com.veldalio.shicangapp.entity.feedback

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CombineDataEntity(
    val blindBoxYn: String?,
    val collectionName: String?,
    val collectionUrl: String?,
    val mainTitle: String?,
    // 持有数量
    val ownCnt: Int?,
    val previewImgUrl: String?,
    val productId: Int?,
    val resourceType: Int?
) : Parcelable
