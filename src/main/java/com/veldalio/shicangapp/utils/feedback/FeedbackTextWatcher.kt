/*
 * Adapts Android's TextWatcher to three optional lambdas, so callers pass only the callbacks they
 * need. Each callback forwards its arguments unchanged, and a null lambda turns that event into a
 * no-op.
 */
package com.veldalio.shicangapp.utils.feedback

import android.text.Editable
import android.text.TextWatcher

class FeedbackTextWatcher(
        private var mBeforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
        private var mOnTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
        private var mAfterTextChanged: ((Editable?) -> Unit)? = null
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        mAfterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mBeforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mOnTextChanged?.invoke(s, start, before, count)
    }
}
