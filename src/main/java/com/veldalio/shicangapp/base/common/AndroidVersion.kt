package com.veldalio.shicangapp.base.common

import android.annotation.SuppressLint
import android.os.Build

/**
 * The comparison is inclusive, so running on exactly [sdk] returns true.
 */
object AndroidVersion {

    /**
     * Is Android version at least [sdk]?
     *
     * @param sdk API level
     * @return true, if SDK version is equals or higher of [sdk]
     */
    @JvmStatic
    @SuppressLint("AnnotateVersionCheck")
    fun isAtLeastSdk(sdk: Int) = (Build.VERSION.SDK_INT >= sdk)
}
