/*
 * Parcelable holder that keeps avatar entries in a private list and a public list, both nullable.
 */
package com.veldalio.shicangapp.entity.mine

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AvatarListEntity(
    var `private`:List<AvatarPublicEntity>?=null,
    var `public`:List<AvatarPublicEntity>?=null
) : Parcelable
