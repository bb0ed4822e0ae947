/*
 * Hides the soft keyboard whenever focus moves to a view that is not an EditText, including a null
 * view.
 */
package com.veldalio.shicangapp.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import com.veldalio.shicangapp.base.common.KeyboardHelper

object FocusUtils {

    fun handleFocusChange(activity: Activity, view: View?) {
        if (view !is EditText) {
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    fun handleFocusChange(context: Context, view: View?, rootView: View) {
        // A context that is not an Activity is ignored, so the keyboard stays as it is.
        if (context is Activity) {
            if (view !is EditText) {
                KeyboardHelper.hideKeyboardInView(context, rootView)
            }
        }
    }
}
