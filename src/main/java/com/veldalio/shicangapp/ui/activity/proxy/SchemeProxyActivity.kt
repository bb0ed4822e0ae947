/*
 * Forwards an incoming address extra, then closes itself, with no UI interaction of its own. A
 * fresh launch and a relaunch of an existing instance both end in handleIntent. That method either
 * hands the address to the push-message handler or, when there is none, opens the main screen, and
 * in both cases finishes afterwards.
 */
package com.veldalio.shicangapp.ui.activity.proxy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.push.common.PushMsgHandleUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 代理activity，处理传入的address后结束自己
 * 没有click处理
 */
class SchemeProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.error(TAG, "onCreate")
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        AppLogger.error(TAG, "onNewIntent")
        // The stored intent is replaced first because handleIntent reads the activity's intent
        // property and would otherwise process the previous extra again.
        setIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {
        val msgAddress = if (intent != null) intent.getStringExtra(ADDRESS_EXTRA) else null
        AppLogger.debug(TAG, "address - $msgAddress")
        // A null intent, a missing extra and an empty string all take the main-screen path; the
        // following null check only narrows the type for the handler call.
        if (TextUtils.isEmpty(msgAddress)) {
            // 如果为空，直接跳转到首页
            goToMain()
        } else if (msgAddress != null) {
            // 如果不为空，解析处理message数据
            PushMsgHandleUtils.handleData(this, msgAddress)
            // 结束自己
            finish()
        }
    }

    private fun goToMain() {
        PageJumpUtil.jumpToMainActivity(this)
        finish()
    }

    companion object {
        private const val TAG = "SchemeProxyActivity"
        // 接收消息地址的参数名
        private const val ADDRESS_EXTRA = "address"
    }

    /**
     * A failed lookup returns null from findCachedViewById without being stored, so a later call
     * for the same id tries findViewById again.
     */
    val viewCache = mutableMapOf<Int, View>()
    fun findCachedViewById(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    fun clearViewCache() {
        viewCache.clear()
    }
}
