/*
 * Base for bottom sheet dialogs: the subclass builds the content view, then sets it up in
 * initViews once the view exists. Views found by id are cached until onDestroyView clears the
 * cache.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    // Views already looked up by id, cleared when the view is destroyed
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun createContentView(): View?
    abstract fun initViews()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun findCachedView(id: Int): View? {
        // On a miss it searches the current view; a null result is not cached, so later calls
        // search again.
        return viewCache[id] ?: run {
            val view = view?.findViewById<View?>(id)
            if (view != null) viewCache[id] = view
            view
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
