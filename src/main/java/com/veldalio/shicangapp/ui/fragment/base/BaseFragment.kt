/*
 * Base fragment that builds its content view, an optional loading view and an optional
 * CommonErrorLayout in onCreateView, then calls initData. Subclasses supply the views through the
 * create methods and report progress through showLoading, hideLoading and showError, which switch
 * visibility between the error layout and loadingView depending on useErrorLayout. A tap on the
 * error layout's refresh view calls showLoading and then onRetry.
 */
package com.veldalio.shicangapp.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.view.base.CommonErrorLayout

abstract class BaseFragment: Fragment() {

    private var loadingView: View? = null
    private var useErrorLayout = true
    private var errorLayout: CommonErrorLayout? = null
    private var errorRefreshView: View? = null

    /**
     * 创建 Content View
     */
    abstract fun createContentView(): View?

    /**
     * 创建 Loading View，不需要（使用）的话可以不复写
     */
    open fun createLoadingView(): View? = null

    /**
     * 创建 Error Layout，不需要（使用）的话可以不复写
     */
    open fun createErrorLayout(): CommonErrorLayout? = null

    /**
     * 加载数据
     */
    abstract fun initData()

    /**
     * 点击错误页刷新时重试的回调
     */
    open fun onRetry() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = createContentView()
        loadingView = createLoadingView()

        errorLayout = createErrorLayout()
        // Null when no error layout is created or it has no R.id.error_refresh view; in that case
        // no retry listener is attached.
        errorRefreshView = errorLayout?.findViewById<View>(R.id.error_refresh)
        errorRefreshView?.setOnClickListener {
            showLoading()
            onRetry()
        }

        if(useErrorLayout) {
            // Loading is shown before initData so that a hideLoading or showError called
            // synchronously from initData is not overwritten afterwards.
            showLoading()
            initData()
        } else {
            initData()
        }
        return contentView
    }

    fun showError(callback: (() -> Unit)?) {
        if(useErrorLayout) {
            errorLayout?.showError {
                callback?.invoke()
            }
        } else {
            loadingView?.visibility = View.VISIBLE
        }
    }

    fun showLoading() {
        if(useErrorLayout) {
            // In this mode loadingView stays hidden while the error layout shows its own loading
            // state; hideLoading makes it visible again only when errorLayout.hide invokes its
            // completion block.
            loadingView?.visibility = View.GONE
            errorLayout?.showLoading()
        } else {
            loadingView?.visibility = View.VISIBLE
        }
    }

    fun hideLoading(callback: (() -> Unit)?) {
        if(useErrorLayout) {
            errorLayout?.hide { loadingView?.visibility = View.VISIBLE;callback?.invoke() }
        } else {
            loadingView?.visibility = View.VISIBLE
            callback?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
