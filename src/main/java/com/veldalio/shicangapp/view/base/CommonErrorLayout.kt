/*
 * Covers content with either a loading indicator or an error panel, and keeps the loading
 * indicator up for at least TIME_LOADING_MAX milliseconds. showLoading records a start time. hide
 * and showError wait out the rest of that time on a main-looper Handler before changing views.
 * mState changes at once on each call, and the delayed hide checks it, so a later show wins.
 */
package com.veldalio.shicangapp.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import app.databinding.CommonErrorLayoutBinding

import com.veldalio.shicangapp.R

class CommonErrorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        const val STATE_HIDE = 0
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2

        const val TIME_LOADING_MAX = 300L
    }

    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Null until the first showLoading, hide or showError call. While it is null, showError
     * changes nothing.
     */
    private var mState: Int? = null
    private var mLoadingStartTime: Long = 0

    val mViewBinding: CommonErrorLayoutBinding = CommonErrorLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(resources.getColor(R.color.shicang_common_error_container_bg, null))
    }

    fun showLoading() {
        visibility = View.VISIBLE

        mState = STATE_LOADING
        mLoadingStartTime = System.currentTimeMillis()

        mViewBinding.apply {
            containerError.visibility = View.GONE
            errorLoading.visibility = View.VISIBLE
        }
    }

    private fun handleHide(callback: (() -> Unit)?) {
        // A showLoading or showError that came after hide() keeps its view; the callback still runs
        if (mState == STATE_HIDE) {
            visibility = View.GONE
            mViewBinding.apply {
                containerError.visibility = View.GONE
                errorLoading.visibility = View.GONE
            }
        }
        callback?.invoke()
    }

    fun hide(callback: (() -> Unit)?) {
        mState = STATE_HIDE
        // Example: if loading began 120 ms ago, leftTime is 180 and the hide runs 180 ms later. If
        // the start time is still 0, leftTime is negative and the hide is posted at once.
        val leftTime = TIME_LOADING_MAX - (System.currentTimeMillis() - mLoadingStartTime)
        if (leftTime > 0) {
            mHandler.postDelayed({
                handleHide(callback)
            }, leftTime)
        } else {
            mHandler.post {
                handleHide(callback)
            }
        }
    }

    private fun handleOnError(callback: (() -> Unit)?) {
        visibility = View.VISIBLE
        mViewBinding.apply {
            containerError.visibility = View.VISIBLE
            errorLoading.visibility = View.GONE
        }
        callback?.invoke()
    }

    fun showError(callback: (() -> Unit)?) {
        // From the hidden state the error shows at once and its time becomes the start time, so a
        // hide within 300 ms still waits out the rest.
        if (mState == STATE_HIDE) {
            mLoadingStartTime = System.currentTimeMillis()
            handleOnError(callback)
        } else if (mState == STATE_LOADING) {
            val leftTime = TIME_LOADING_MAX - (System.currentTimeMillis() - mLoadingStartTime)
            if (leftTime > 0) {
                mHandler.postDelayed({
                    handleOnError(callback)
                }, leftTime)
            } else {
                mHandler.post {
                    handleOnError(callback)
                }
            }
        }

        // Set even when neither branch ran. From the null or error state the views stay as they
        // are and callback is never invoked.
        mState = STATE_ERROR
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes any touch that no child handled, so it does not reach views
        // behind this layout.
        return true
    }
}
