/*
 * Bundles an image Uri, a problem type (defaulting to 0, not null) and text into a mutable
 * Parcelable.
 */
package com.veldalio.shicangapp.entity.feedback

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UploadImageRequestEntity(
    var imageUri: Uri? = null,
    var problemType: Int? = 0,
    var content: String? = null
) : Parcelable
