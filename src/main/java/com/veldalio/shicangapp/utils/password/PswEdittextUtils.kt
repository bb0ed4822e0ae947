/*
 * Switches a password field between hidden and visible input types and keeps its eye icon's
 * selected state in step.
 */
package com.veldalio.shicangapp.utils.password

import android.text.InputType
import android.widget.EditText
import android.widget.ImageView

object PswEdittextUtils {
    /**
     * Toggles the password field: hidden text becomes visible and the other way round. The eye
     * icon is selected while the text is visible, so its drawable can be a state_selected
     * selector. The cursor stays at the end.
     */
    @JvmStatic
    fun updatePswVisibleUi(imageView: ImageView, editText: EditText, isPasswordHidden: Boolean) {
        // isPasswordHidden is the state before the tap: true switches to visible text, false back
        // to masked.
        editText.inputType = if (isPasswordHidden) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        imageView.isSelected = isPasswordHidden
        editText.setSelection(editText.text.length)
    }
}
