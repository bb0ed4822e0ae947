/*
 * Receives callbacks from the igexin push SDK and has no state shared between them. Command
 * results are dispatched by action code to small logging helpers. Notification arrival and click
 * both log the message fields and send a feedback report, each with its own code. Transmitted
 * messages are tracked and reported, and then their payload is decoded as UTF-8 text and handed to
 * PushMsgHelper.handleMsg.
 */
package com.veldalio.shicangapp.utils.push.service

import android.content.Context
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.push.manager.PushMsgHelper
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class CommonIntentService : GTIntentService() {

    companion object {

        const val LOG_TAG = "CommonIntentService"
        /**
         * Feedback codes passed to sendFeedbackMessage: 90001 for transmitted data, 90052 for a
         * click and 90051 for arrival.
         */
        const val MSG_CODE_90001 = 90001
        const val MSG_CODE_90052 = 90052
        const val MSG_CODE_90051 = 90051

    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        super.onReceiveServicePid(context, pid)
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    /**
     * The client id is only logged; nothing here stores it.
     */
    override fun onReceiveClientId(context: Context?, clientId: String) {
        AppLogger.error(LOG_TAG, "onReceiveClientId -> clientId = $clientId")
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {

        AppLogger.error(LOG_TAG, "onReceiveCommandResult -> $cmdMessage")
        // A null message gives a null action, which matches no branch, so nothing happens; any
        // other action value is ignored as well.
        val action = cmdMessage?.action
        // Each branch casts to the message class that goes with its action, so that pairing must
        // hold or the cast throws ClassCastException.
        when (action) {
            // 反馈结果
            10006 -> feedbackResult(cmdMessage as FeedbackCmdMessage)
            // 绑定别名结果
            10010 -> bindAliasResult(cmdMessage as BindAliasCmdMessage)
            // 解绑别名结果
            10011 -> unbindAliasResult(cmdMessage as UnBindAliasCmdMessage)
        }
    }

    /**
     * Writes all the feedback result fields as one multi-line log entry; nothing else reacts to
     * the result.
     */
    private fun feedbackResult(cmdMessage: FeedbackCmdMessage) {

        val appId = cmdMessage.appid
        val taskId = cmdMessage.taskId
        val actionId = cmdMessage.actionId
        val result = cmdMessage.result
        val cid = cmdMessage.clientId
        val timestamp = cmdMessage.timeStamp

        AppLogger.error(
            LOG_TAG,
            "onReceiveCommandResult -> " +
                    "appId = $appId\n" +
                    "taskId = $taskId\n" +
                    "actionId = $actionId\n" +
                    "result = $result\n" +
                    "cid = $cid\n" +
                    "timestamp = $timestamp"
        )
    }

    /**
     * Logs sn and code of the alias bind; no code path acts on a failing code.
     */
    private fun bindAliasResult(cmdMessage: BindAliasCmdMessage) {
        val sn = cmdMessage.sn
        val code = cmdMessage.code
        AppLogger.debug(LOG_TAG, "bind alias result sn = $sn, code = $code")
    }

    private fun unbindAliasResult(cmdMessage: UnBindAliasCmdMessage) {
        val sn = cmdMessage.sn
        val code = cmdMessage.code
        AppLogger.debug(LOG_TAG, "unbindAlias result sn = $sn, code = $code")
    }

    /**
     * Every field is read null-safely, so a null msg still logs and still reports, with null task
     * and message ids.
     */
    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {

        val appId = msg?.appid
        val taskId = msg?.taskId
        val messageId = msg?.messageId
        val pkg = msg?.pkgName
        val cid = msg?.clientId
        val title = msg?.title
        val content = msg?.content

        AppLogger.debug(
            LOG_TAG,
            "onNotificationMessageArrived -> " +
                    "appId = $appId\n" +
                    "taskId = $taskId\n" +
                    "messageId = $messageId\n" +
                    "pkg = $pkg\n" +
                    "cid = $cid\n" +
                    "title = $title\n" +
                    "content = $content"
        )
        // Arrival is reported back with code 90051 after the log entry is written.
        PushManager.getInstance()
            .sendFeedbackMessage(context, taskId, messageId, MSG_CODE_90051)

    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        // The click is tracked first; logging and a feedback report with code 90052 follow, in the
        // same way as the arrival handler.
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg)
        val appId = msg?.appid
        val taskId = msg?.taskId
        val messageId = msg?.messageId
        val pkg = msg?.pkgName
        val cid = msg?.clientId
        val title = msg?.title
        val content = msg?.content

        AppLogger.debug(
            LOG_TAG,
            "onNotificationMessageClicked -> " +
                    "appId = $appId\n" +
                    "taskId = $taskId\n" +
                    "messageId = $messageId\n" +
                    "pkg = $pkg\n" +
                    "cid = $cid\n" +
                    "title = $title\n" +
                    "content = $content"
        )
        PushManager.getInstance()
            .sendFeedbackMessage(context, taskId, messageId, MSG_CODE_90052)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg)
        AppLogger.error(LOG_TAG, "msg - $msg")
        val appId = msg?.appid
        val taskId = msg?.taskId
        val messageId = msg?.messageId
        val pkg = msg?.pkgName
        val cid = msg?.clientId

        // 上报收消息
        val handleResult = PushManager.getInstance()
            .sendFeedbackMessage(context, taskId, messageId, MSG_CODE_90001)
        // sendFeedbackMessage returns a Boolean that is only logged; a failed report does not stop
        // the payload handling below.
        AppLogger.debug(LOG_TAG, "call sendFeedbackMessage = ${if (handleResult) "success" else "failed"}")

        AppLogger.error(
            LOG_TAG,
            "onReceiveMessageData -> appId = $appId\n" +
                    "taskId = $taskId\n" +
                    "messageId = $messageId\n" +
                    "pkg = $pkg\n" +
                    "cid = $cid"
        )

        // A null payload skips handling, but the feedback above has already been sent. The text is
        // logged after handleMsg, so the log shows exactly what the handler received.
        msg?.payload?.let {

            val appData = String(it, Charsets.UTF_8)
            PushMsgHelper.handleMsg(context, appData)

            AppLogger.debug(LOG_TAG, "receiver payload = $appData")

        }
    }
}
