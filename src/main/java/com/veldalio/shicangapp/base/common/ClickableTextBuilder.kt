/*
 * Marks text enclosed in 《 and 》 as clickable links inside a SpannableString.
 */
package com.veldalio.shicangapp.base.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

object ClickableTextBuilder {

    /**
     * Matches one pair of brackets with the brackets included and no 》 inside, so neighbouring
     * titles match separately.
     */
    private val LINK_REGEX = Regex("《[^》]*》")

    /**
     * Makes the first two 《…》 parts of text clickable, in order: the first runs onFirstClick,
     * the second onSecondClick. Links take linkColor and no underline; the TextView needs
     * LinkMovementMethod for the taps to arrive.
     */
    @JvmStatic
    fun buildClickableText(
        text: String,
        @ColorInt linkColor: Int,
        onFirstClick: () -> Unit,
        onSecondClick: () -> Unit
    ): CharSequence {
        val spannable = SpannableString(text)
        val actions = listOf(onFirstClick, onSecondClick)
        // take limits the spans to the number of callbacks, so a third title stays plain and, with
        // only one title, onSecondClick is never attached. range.last is inclusive while setSpan's
        // end is exclusive, hence the + 1.
        LINK_REGEX.findAll(text).take(actions.size).forEachIndexed { index, match ->
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    actions[index]()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
