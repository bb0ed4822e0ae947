/*
 * Parcelable feedback record that carries optional combine, series and single data plus a type
 * string, and every field may be null.
 */
package com.veldalio.shicangapp.entity.feedback

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecordEntity(
    val combineData: CombineDataEntity?,
    val seriesData: SeriesDataEntity?,
    val singleData: SingleDataEntity?,
    val type: String?
) : Parcelable {

}
