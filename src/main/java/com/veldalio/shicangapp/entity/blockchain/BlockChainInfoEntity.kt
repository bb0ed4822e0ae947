/*
 * Parcelable count and type pair with a mutable checked flag; built with no arguments it holds -1,
 * "-1" and false.
 */
package com.veldalio.shicangapp.entity.blockchain

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class BlockChainInfoEntity(
        val count: Int? = -1,
        val type: String? = "-1",
        var checked: Boolean = false) : Parcelable {
    companion object {
        /**
         * At -2, this differs from the constructor's default count of -1, so the two cases stay
         * distinguishable.
         */
        const val COUNT_TYPE_UNSET = -2
    }
}
