/*
 * Parcelable avatar entry whose nullable isSetup flag is read and written through a Boolean
 * checked view.
 */
package com.veldalio.shicangapp.entity.mine

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AvatarPublicEntity(
    var avatarType:Int?=null,
    var id:Long?=null,
    var avator:String?=null,
    @JvmField
    var isSetup:Int?=null    //0否1是
) : Parcelable{
    /**
     * Returns true only when isSetup equals 1, so null and 0 both read as unchecked.
     */
    fun isChecked(): Boolean{
        return  isSetup!=null && isSetup==1
    }
    fun setChecked(check:Boolean)
    {
        isSetup=if (check) 1 else 0
    }
}
