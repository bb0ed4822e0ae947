/*
 * Parcelable response that pairs a grade with an AvatarListEntity, with type marking it as an
 * avatar or a frame.
 */
package com.veldalio.shicangapp.entity.mine

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/*
 *    头像及头像框
 */
@Keep
@Parcelize
data class AvatarResponseEntity(
    var type:String?,    //1头像2头像框
    val gradeId:Int?,
    val gradeName:String?,
    val list: AvatarListEntity
) : Parcelable {
    /**
     * type is a String, so compare it with these constants and not with the integers 1 and 2.
     */
    companion object{
        const val TYPE_AVATAR ="1" //头像
        const val TYPE_FRAME ="2"   //头像框
    }
}
