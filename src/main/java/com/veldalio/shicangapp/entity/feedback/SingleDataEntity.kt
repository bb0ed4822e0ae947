/*
 * Carries one collection record's fields, all nullable, as an immutable Parcelable data class.
 */
package com.veldalio.shicangapp.entity.feedback

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SingleDataEntity(
    val blindBoxYn: String?,
    val collectionName: String?,
    val collectionNo: String?,
    val collectionUrl: String?,
    val mainTitle: String?,
    val obtainTime: String?,
    val previewImgUrl: String?,
    val productId: Int?,
    val resourceType: Int?,
    val status: Int?,
    val userCollectionId: Long?
) : Parcelable
