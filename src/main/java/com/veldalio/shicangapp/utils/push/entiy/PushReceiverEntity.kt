/*
 * Carries a push message's six optional strings and makes it Parcelable, so PushMsgHelper can put
 * it into a notification Intent extra. The Parcel fields are written and read back in one fixed
 * order.
 */
package com.veldalio.shicangapp.utils.push.entiy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PushReceiverEntity(var image: String? = null,
                              var des: String? = null,
                              var t: String? = null,
                              var u: String? = null, var docId: String? = null, var title: String? = null) :Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, because Parcel values are positional;
     * reordering either side would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(des)
        parcel.writeString(t)
        parcel.writeString(u)
        parcel.writeString(docId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable contract requires a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<PushReceiverEntity> {
        override fun createFromParcel(parcel: Parcel): PushReceiverEntity {
            return PushReceiverEntity(parcel)
        }

        override fun newArray(size: Int): Array<PushReceiverEntity?> {
            return arrayOfNulls(size)
        }
    }
}
