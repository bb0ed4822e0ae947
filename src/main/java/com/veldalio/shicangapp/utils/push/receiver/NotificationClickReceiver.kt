/*
 * Handles the broadcast sent when a push notification is tapped. It reports the click to the
 * analytics helper, reads a PushReceiverEntity from the intent, and passes its u value to
 * PushMsgHandleUtils.handleData.
 */
package com.veldalio.shicangapp.utils.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.push.common.PushMsgHandleUtils
import com.veldalio.shicangapp.utils.push.entiy.PushReceiverEntity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class NotificationClickReceiver : BroadcastReceiver() {

    companion object {

        private const val TAG = "NotificationClickReceiver"
        /**
         * Intent extra key that onReceive reads the notification entity from.
         */
        const val PARAMS_CLICK_NOTIFY = "PARAMS_CLICK_NOTIFY"

        //scheme
        const val SCHEME_SHICANG = "shicang"

        //type
        const val TYPE_MAIN = "0"       //首页
        const val TYPE_DETAIL = "1"     //详情
        const val TYPE_MINE = "2"

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

        val data = intent?.getParcelableExtra<Parcelable>(
            PARAMS_CLICK_NOTIFY
        )

        // A missing extra, or a parcelable of another type, ends the call silently; the type check
        // also smart-casts data so u can be read.
        if (data == null || data !is PushReceiverEntity) return

        val jumpUrl = data.u

        // A null u skips navigation, so only the analytics call above has run.
        jumpUrl?.let {
            AppLogger.debug(TAG, "url - $it")
            PushMsgHandleUtils.handleData(context, it)
        }
    }

}
