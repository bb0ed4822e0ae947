/*
 * Plays X5 web video fullscreen and routes the page's file-chooser requests to WebCameraHelper.
 * onShowCustomView sets mFlag, has showCustomView wrap the video in a FullscreenHolder added
 * straight to the activity's decor view, and turns the activity to landscape. onHideCustomView
 * clears mFlag, removes that holder, shows the WebView again and releases the orientation.
 * mCustomView, mFullscreenContainer and mCustomViewCallback are set together on show and cleared
 * together on hide, so at most one fullscreen video exists at a time.
 */
package com.veldalio.shicangapp.webview.client

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veldalio.basecomponent.utils.ActivityUtil
import com.veldalio.shicangapp.base.common.FullScreenHelper
import com.veldalio.shicangapp.base.common.NavigationBarHelper
import com.veldalio.shicangapp.webview.utils.WebCameraHelper
import com.veldalio.shicangapp.webview.view.FullscreenHolder
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 支持视频嗅探跳转顶级全屏播放
 */
class CommonWebChromeClient(val activity: Activity, val webView: WebView) : WebChromeClient() {

    //是否是全屏
    private var mFlag = false

    //定义全屏参数
    private var mCoverScreenParams: FrameLayout.LayoutParams? = null

    //全屏时视频加载view
    private var mCustomView: View? = null

    //全屏时视频容器view
    private var mFullscreenContainer: FrameLayout? = null

    //视频回调
    private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    /**
     * Arguments for Resources.getIdentifier that find the platform's own navigation bar height
     * dimension, plus the zero margin used on sides that need none.
     */
    companion object {
        // 默认margin
        const val DEFAULT_MARGIN = 0

        // Android类型
        const val IDENTIFIER_DEF_PACKAGE = "android"

        // navigation_bar_height 类型
        const val IDENTIFIER_DIMEN = "dimen"

        // 导航栏的名字
        const val IDENTIFIER_NAME = "navigation_bar_height"
    }

    /**
     * 获取虚拟按键高度
     */
    @SuppressLint("DiscouragedApi")
    private fun getNavigationBarHeight(): Int {
        val resources = activity.resources
        // The dimension is looked up by name in the android package at run time, and
        // getDimensionPixelSize turns it into pixels for the current screen density.
        val resourceId = resources.getIdentifier(IDENTIFIER_NAME, IDENTIFIER_DIMEN, IDENTIFIER_DEF_PACKAGE)
        return resources.getDimensionPixelSize(resourceId)
    }

    override fun getVideoLoadingProgressView(): View {
        // 替换加载页面，不设置的话托管给X5处理
        val frameLayout = FrameLayout(activity)
        frameLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return frameLayout
    }

    /**
     * 隐藏全屏视频
     */
    private fun hideCustomView() {
        // Returns at once when no video is shown, so a repeated hide call or one with no matching
        // show does nothing.
        mCustomView ?: return
        FullScreenHelper.setFullScreen(activity, true)
        val decor = ActivityUtil.getActivity(activity).window.decorView as FrameLayout?
        //从顶级viewgroup中移除自定义view
        decor!!.removeView(mFullscreenContainer)
        mFullscreenContainer = null
        mCustomView = null
        // X5 is told the view is gone only after the holder is detached and the fields are
        // cleared.
        mCustomViewCallback?.onCustomViewHidden()
        //切回webview显示
        webView.visibility = View.VISIBLE
    }

    /**
     * 全屏
     */
    private fun showCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            callback.onCustomViewHidden()
            return
        }

        //用顶级view来展示视频view
        val decor = ActivityUtil.getActivity(activity).window.decorView as FrameLayout
        mFullscreenContainer = FullscreenHolder(activity)

        // 如果虚拟键存在，添加margin显示video,防止遮住虚拟键
        if (NavigationBarHelper.hasNavigationBar(activity)) {
            // onShowCustomView sets mFlag before calling here. When it is true, the holder gets a
            // left margin of half the bar height and a right margin of the full height, so a 126
            // px bar gives 63 px left and 126 px right. When it is false, the whole bar height is
            // kept free at the bottom.
            mCoverScreenParams = if (!mFlag) {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    setMargins(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, getNavigationBarHeight())
                }
            } else {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    setMargins(getNavigationBarHeight() / 2, DEFAULT_MARGIN, getNavigationBarHeight(), DEFAULT_MARGIN)
                }
            }
        } else {
            mCoverScreenParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The margins go on the container alone; the video fills it
        mFullscreenContainer?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Adding the holder to the decor view puts the video above every view in the activity's
        // own layout, including the WebView.
        decor.addView(mFullscreenContainer, mCoverScreenParams)
        mCustomView = view
        FullScreenHelper.setFullScreen(activity, false)
        mCustomViewCallback = callback
    }

    override fun onHideCustomView() {
        // mFlag changes before the show or hide step because showCustomView reads it to pick the
        // margins.
        mFlag = false
        hideCustomView()
        //退出全屏后关闭横屏
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onShowCustomView(view: View, customViewCallback: IX5WebChromeClient.CustomViewCallback) {
        mFlag = true
        showCustomView(view, customViewCallback)
        //切换为横屏模式
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Hands X5's result callback to WebCameraHelper and opens its options. Returning true tells
     * the web view that the app has taken over the request and will answer that callback.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        WebCameraHelper.mUploadCallbackAboveL = filePathCallback
        WebCameraHelper.showOptions(activity)
        return true
    }

}
