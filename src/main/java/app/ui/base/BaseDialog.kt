package app.ui.base

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's own dialogs. themeResId 0 uses the context's default dialog theme.
 */
open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId)
