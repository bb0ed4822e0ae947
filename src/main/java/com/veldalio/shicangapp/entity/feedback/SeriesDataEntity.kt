/*
 * Parcelable series summary that holds the name, id, cover image URL, ownCnt and
 * seriesCollectionIds as one string, and all of these may be null.
 */
package com.veldalio.shicangapp.entity.feedback

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SeriesDataEntity(
    val coverImgUrl: String?,
    val ownCnt: Int?,
    val seriesCollectionIds: String?,
    val seriesId: Int?,
    val seriesName: String?
) : Parcelable {

}
