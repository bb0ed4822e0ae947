/*
 * Base activity that inflates a subclass layout, looks up an optional content container and error
 * layout, then runs initPage and onLoadTriggered, repeating both on each new intent. The show and
 * hide methods switch between content, loading and error states. They all read the
 * displayLoadingEnabled flag, and when it is false they skip the error layout and only change the
 * content view's visibility.
 */
package com.veldalio.shicangapp.ui.activity.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.utils.FocusUtils
import com.veldalio.shicangapp.utils.login.LoginStatusBackPressHelper
import com.veldalio.shicangapp.view.base.CommonErrorLayout

abstract class BaseActivity : AppCompatActivity() {

    private var contentView: View? = null
    private var errorLayout: CommonErrorLayout? = null
    private var errorRefreshView: View? = null
    private val backPressHelper = LoginStatusBackPressHelper(false)
    var displayLoadingEnabled = true

    abstract fun inflateContentView(): View?

    open fun getContentContainer(): View? = null

    open fun getErrorLayoutView(): CommonErrorLayout? = null

    open fun shouldShowLoadingOnCreate(): Boolean = false

    open fun initPage() {}

    open fun onLoadTriggered(triggerReason: String) {}

    open fun onRetry() = Unit

    /**
     * With the default false argument, this hides the content view while the error layout shows
     * loading. When loading display is off, the content is kept visible instead.
     */
    fun showLoading(show: Boolean = false) {
        if (displayLoadingEnabled) {
            contentView?.visibility = if (show) View.VISIBLE else View.GONE
            errorLayout?.showLoading()
        } else {
            contentView?.visibility = View.VISIBLE
        }
    }

    fun showError(action: (() -> Unit)? = null) {
        if (displayLoadingEnabled)
            errorLayout?.showError(action)
        else {
            contentView?.visibility = View.VISIBLE
        }
    }

    /**
     * The action runs only inside the error layout's hide callback. With loading display on and no
     * error layout set, neither the visibility change nor the action happens.
     */
    fun showContent(action: (() -> Unit)?) {
        if (displayLoadingEnabled)
            errorLayout?.hide {
                contentView?.visibility = View.VISIBLE
                action?.invoke()
            }
        else {
            contentView?.visibility = View.VISIBLE
            action?.invoke()
        }
    }

    fun hideLoading(action: (() -> Unit)?) {
        if (displayLoadingEnabled)
            errorLayout?.hide(action)
        else {
            contentView?.visibility = View.GONE
        }
    }

    fun setBackPressEnabled(enabled: Boolean) {
        backPressHelper.isEnabled = enabled
    }

    open fun setDisplayLoadingState(state: Boolean = false) {
        displayLoadingEnabled = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses usually keep their binding while inflating, so the container and error layout
        // lookups must come after this call.
        setContentView(inflateContentView())
        contentView = getContentContainer()
        errorLayout = getErrorLayoutView()
        // The retry view is found by id inside the error layout. Clicking it returns to the
        // loading state before the subclass reloads.
        errorRefreshView = errorLayout?.findViewById(R.id.error_refresh)
        errorRefreshView?.setOnClickListener {
            showLoading(false)
            onRetry()
        }
        // Both branches call initPage and then onLoadTriggered with TRIGGER_CREATE. They differ
        // only in whether the loading state is shown first.
        if (shouldShowLoadingOnCreate()) {
            showLoading(false)
            initPage()
            onLoadTriggered(TRIGGER_CREATE)
        } else {
            initPage()
            onLoadTriggered(TRIGGER_CREATE)
        }
        onBackPressedDispatcher.addCallback(this, backPressHelper)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (displayLoadingEnabled) {
            showLoading(false)
            initPage()
            onLoadTriggered(TRIGGER_NEW_INTENT)
        } else {
            initPage()
            onLoadTriggered(TRIGGER_NEW_INTENT)
        }
    }

    companion object {
        // 页面加载的触发原因
        const val TRIGGER_CREATE = "1"
        /**
         * These values are passed to onLoadTriggered so a subclass can tell a first load from a
         * load caused by a new intent.
         */
        const val TRIGGER_NEW_INTENT = "2"
    }



    val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        FocusUtils.handleFocusChange(this, newFocus)
    }

}
