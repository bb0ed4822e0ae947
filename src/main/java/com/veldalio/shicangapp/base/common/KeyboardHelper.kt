/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view.
 */
package com.veldalio.shicangapp.base.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // The decor view has the window's token, so the keyboard still hides when no view has
        // focus.
        hideKeyboardInView(activity, activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideKeyboardInView(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // as? and ?. make the call do nothing when the input method service is not found.
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
