/*
 * Black FrameLayout for a full-screen video.
 */
package com.veldalio.shicangapp.webview.view

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Black container that holds a full-screen video above the activity's content and takes every
 * touch, so nothing underneath reacts while the video is shown.
 */
class FullscreenHolder(context: Context) : FrameLayout(context) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Returning true claims each touch that reaches this view, so the event does not travel on to
     * the views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = true
}
