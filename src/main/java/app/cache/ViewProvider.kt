package app.cache

import android.view.View

interface ViewProvider {
    /**
     * May return null, so callers must handle a missing view.
     */
    fun getView(): View?
}
