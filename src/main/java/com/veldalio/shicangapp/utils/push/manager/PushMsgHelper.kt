/*
 * Turns a pass-through push payload, a JSON string, into a system notification. handleMsg ignores
 * null input, then on the main thread parses the JSON into a PushReceiverEntity and wraps it in an
 * Intent aimed at NotificationClickReceiver. showNotifications builds the notification and
 * attaches that Intent as a broadcast PendingIntent, so tapping the notification delivers the
 * entity to the receiver. The notification id and the PendingIntent request code are the same
 * value.
 */
package com.veldalio.shicangapp.utils.push.manager

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.push.entiy.PushReceiverEntity
import com.veldalio.shicangapp.utils.push.receiver.NotificationClickReceiver
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * Description:通知
 */
object PushMsgHelper {
    private const val CHANNEL_ID = "channel_2"
    private const val CHANNEL_NAME = "shicang"
    private const val TAG = "PushMsgHelper"

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread
     * whichever thread calls handleMsg.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @SuppressLint("LaunchActivityFromNotification", "DiscouragedApi")
    private fun showNotifications(context: Context?, title: String?, des: String?, intent: Intent) {
        AppLogger.debug(TAG, "showNotifications")

        if (null != context) {
            //这个id一定要唯一，如果一致，上一条消息会被覆盖
            val id = System.currentTimeMillis().toInt()
            val notificationManager = NotificationManagerCompat.from(context)
            val builder = NotificationCompat.Builder(
                    context,
                    CHANNEL_ID
            )
            //判断系统版本，如果大于SDK_INT_8.0需要创建渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every call; creating a channel whose id already exists does not make a
                // second channel.
                val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notificationChannel)
                builder.setChannelId(CHANNEL_ID)//设置通知渠道
            }
            builder
                    .setContentTitle(title)//设置标题
                    .setContentText(des)//设置正文
                    .setTicker(title)
                    .setWhen(System.currentTimeMillis()) //设置通知时间
                    .setSmallIcon(R.drawable.icon_logo)//设置小图标【必须设置否则会闪退】
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)//点击通知后自动清除通知
            // 添加点击广播的intent到Notification中
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The analytics push-tracking hooks receive the same context, id, intent and flags,
            // before and after the PendingIntent is created.
            PushAutoTrackHelper.hookIntentGetBroadcast(
                    context, id, intent, flag
            )
            val pendingIntent = PendingIntent.getBroadcast(context, id, intent, flag)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    pendingIntent, context, id, intent, flag
            )

            builder.setContentIntent(pendingIntent)
            notificationManager.notify(id, builder.build())
        }
    }


    /**
     * 处理穿透消息
     */
    fun handleMsg(context: Context?, s: String?) {
        if (null == context || s == null) {
            return
        }
        try {
            //切换到主线程解析并展示通知
            mHandler.post {
                // parsed here on the main thread, so the malformed-payload catch must be here too
                val receiverBean = try { Gson().fromJson(s, PushReceiverEntity::class.java) } catch (e: JsonSyntaxException) { e.printStackTrace(); null }
                // Null when the payload failed to parse; in that case no notification is shown.
                if (null != receiverBean) {
                    val title = receiverBean.title
                    val des = receiverBean.des
                    val intent = Intent(context, NotificationClickReceiver::class.java)
                    intent.putExtra("PARAMS_CLICK_NOTIFY", receiverBean)
                    showNotifications(context, title, des, intent)
                }
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }


}
