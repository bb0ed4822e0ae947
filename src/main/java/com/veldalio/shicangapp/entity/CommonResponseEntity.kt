/*
 * Parcelable response holder; msg and succes default to null and false, while status has no
 * default and must always be given.
 */
package com.veldalio.shicangapp.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CommonResponseEntity(
        var msg: String? = null,
        var status: String?,
        var succes: Boolean? = false
) : Parcelable
