/*
 * Reads string resources through the application context, and returns "" when that context or its
 * resources are null.
 */
package com.veldalio.shicangapp.utils

import com.veldalio.basecomponent.base.BaseApplication

object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int, vararg formatArgs:String) = BaseApplication.context?.resources?.getString(resId, *formatArgs) ?: ""
}
