/*
 * Pairs a Uri with a url String, both mutable and null by default, in a Parcelable.
 */
package com.veldalio.shicangapp.entity.feedback

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UploadImageResponseEntity (
    var uri : Uri? = null,
    var url : String? = null
): Parcelable
