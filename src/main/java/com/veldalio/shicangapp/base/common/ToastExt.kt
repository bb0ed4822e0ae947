/*
 * Short toast helpers; every variant funnels into showToastText, which drops empty text, and the
 * extension forms forward to the same functions.
 */
package com.veldalio.shicangapp.base.common

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts. An empty text shows nothing.
 */
fun showToastText(context: Context, text: String?) {
    // Covers null as well as "", so a null message shows nothing.
    if (TextUtils.isEmpty(text)) return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun showToastRes(context: Context, @StringRes resId: Int) {
    showToastText(context, context.getString(resId))
}

fun showToast(context: Context, @StringRes resId: Int) {
    showToastRes(context, resId)
}

/**
 * Shows text, or the string defaultResId when text is empty.
 */
fun showToast(context: Context, text: String?, @StringRes defaultResId: Int) {
    if (TextUtils.isEmpty(text)) showToastRes(context, defaultResId) else showToastText(context, text)
}

/**
 * The JVM name differs because this extension compiles to the same static signature as the
 * top-level function it calls.
 */
@JvmName("showToastTextExt")
fun Context.showToastText(text: String?) = showToastText(this, text)

@JvmName("showToastResExt")
fun Context.showToastRes(@StringRes resId: Int) = showToastRes(this, resId)
