/*
 * Clears a view's focus 200 ms after a touch-down lands outside the view's visible rectangle in
 * global coordinates.
 */
package com.veldalio.shicangapp.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

object TouchPointUtils {
    private const val TIME_DELAY_CLEAR_FOCUS = 200L

    private fun checkTouchInView(view: View, x: Float, y: Float): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(x.toInt(), y.toInt())
    }

    fun handleTouchDown(view: View?, ev: MotionEvent) {
        view?.let {
            if (!checkTouchInView(it, ev.x, ev.y)) {
                // Clearing is posted on the view rather than done at once, so it runs after the
                // delay.
                it.postDelayed(Runnable {
                    it.clearFocus()
                }, TIME_DELAY_CLEAR_FOCUS)
            }
        }
    }


}
