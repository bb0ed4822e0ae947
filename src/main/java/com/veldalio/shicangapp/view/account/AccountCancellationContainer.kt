/*
 * A RelativeLayout that hands focus and touch handling to shared helpers. Each touch-down is
 * reported together with the view holding focus inside this layout. Every focus change in the view
 * tree is passed on with this layout as the container, and only while the layout is attached.
 */
package com.veldalio.shicangapp.view.account

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.veldalio.shicangapp.utils.FocusUtils
import com.veldalio.shicangapp.utils.TouchPointUtils

class AccountCancellationContainer : RelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // findFocus() is null when nothing in this layout has focus. The event is still
                // dispatched unchanged below.
                TouchPointUtils.handleTouchDown(findFocus(), ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private val mFocusObserver = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        FocusUtils.handleFocusChange(context, newFocus,this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(mFocusObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the listener here balances the add in onAttachedToWindow, so the tree observer
        // does not keep calling into a detached layout.
        viewTreeObserver.removeOnGlobalFocusChangeListener(mFocusObserver)
    }


}
