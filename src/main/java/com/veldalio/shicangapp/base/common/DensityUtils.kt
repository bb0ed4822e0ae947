package com.veldalio.shicangapp.base.common

import android.content.Context

object DensityUtils {

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 2dp at density 2.75
        // gives 5.5 + 0.5, which is 6.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Treats size as dp and returns it in pixels, unrounded.
     */
    fun convertSize(context: Context, size: Float): Float {
        return size * context.resources.displayMetrics.density
    }
}
