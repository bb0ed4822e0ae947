/*
 * Copies plain text to the system clipboard and invokes the optional callback only after the clip
 * has been set.
 */
package com.veldalio.shicangapp.base.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /**
     * This label is attached to the clip and is not part of the copied text.
     */
    private const val LABEL = "Label"

    fun copyToClipboard(context: Context, content: String, callback: (() -> Unit)?) {
        try {
            val clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(LABEL, content)
            clipboardManager.setPrimaryClip(clipData)
            callback?.invoke()
        } catch (e: Exception) {
            // An exception is only printed, and it skips the callback.
            e.printStackTrace()
        }
    }

}
