/*
 * Shows the launch screen and opens the home page either after a fixed delay or as soon as the
 * privacy flow reports agreement. Both paths use one shared Runnable on a main-thread Handler, so
 * removing it cancels any pending jump before a new one is queued.
 */
package com.veldalio.shicangapp.ui.activity.splash

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.privacy.PrivacyCheckHelper
import app.databinding.SplashActivityBinding

/**
 * APP启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Delay in milliseconds before skipRunnable runs; 2000 gives a two-second splash unless
         * the privacy result cancels it first.
         */
        const val SPLASH_DELAY_MILLIS = 2000L

        /**
         * Held in the companion object, so every SplashActivity instance and any caller of
         * getHandler share this main-looper Handler.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * 获取主线程Handler
         */
        fun getHandler(): Handler {
            return mainHandler
        }
    }

    private val skipRunnable = Runnable {
        jumpToMain()
    }

    /**
     * 检查是否需要展示首次隐私提示
     * 用户同意后进入MainActivity
     */
    private fun showPrivacyDialog() {
        PrivacyCheckHelper.checkWhetherShowFirstTimePrivacyTip()
        // Each value first cancels any pending jump. True then posts the jump immediately. False
        // leaves nothing queued, so the splash stays open.
        PrivacyCheckHelper.mPrivacyUpdateLiveData.observe(this) { agree ->
            mainHandler.removeCallbacks(skipRunnable)
            if (agree) {
                mainHandler.post(skipRunnable)
            }
        }
    }


    /**
     * 进入MainActivity并关闭启动页
     */
    private fun jumpToMain() {
        PageJumpUtil.jumpToMainActivity(this)
        // Finishing removes the splash, so pressing back on the home page cannot return to it.
        finish()
    }

    /**
     * The delayed jump is posted before the privacy check, so an agreement result can replace it.
     */
    override fun initPage() {
        //启动页默认2s后进入MainActivity
        mainHandler.postDelayed(skipRunnable, SPLASH_DELAY_MILLIS)
        //启动后检查隐私提示
        showPrivacyDialog()
    }

    override fun inflateContentView(): View {
        val viewBinding = SplashActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash closed within the delay opens no home page
        mainHandler.removeCallbacks(skipRunnable)
    }
}
