/*
 * Parcelable item for a feedback image list, pairing a type code with an optional image Uri.
 */
package com.veldalio.shicangapp.entity.feedback

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FeedbackUploadImageEntity(
    val uploadImageItemType: Int? = null,
    val imageUri: Uri? = null
) : Parcelable {


    /**
     * These are the values for uploadImageItemType; an item built with the defaults has a null
     * type and matches neither.
     */
    companion object{
        //添加
        const val TYPE_ADD = 1
        //图片
        const val TYPE_PIC = 2
    }
}
