/*
 * Parcelable, all-nullable page of RecordEntity records with counters; total defaults to 0 when
 * not passed.
 */
package com.veldalio.shicangapp.entity.feedback

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CollectionListResponseEntity(
    val current: Int?,
    val pages: Int?,
    val record: List<RecordEntity>?,
    val size: Int?,
    val total: Int? = 0
) : Parcelable
