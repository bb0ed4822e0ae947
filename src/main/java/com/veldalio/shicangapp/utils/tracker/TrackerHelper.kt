/*
 * Entry point for app tracking. init configures and starts the SensorsDataAPI SDK that every later
 * event goes through, then runs the channel upload. Screens call the on* methods, which turn an
 * Int type code into a cached string from StatisticNameCommon through a when block and hand it to
 * DataStatisticHelper as a title or as element content.
 */
package com.veldalio.shicangapp.utils.tracker

import android.content.Context

import com.veldalio.shicangapp.utils.init.InitTrackerUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import httpkit.DebugInterceptor
import kotlin.jvm.JvmStatic

object TrackerHelper {
    /**
     * The three constant groups reuse 0, 1 and 2, and each group is read only by its own method.
     * For example, passing TYPE_AGREEMENT_BTN_AGREE (0) to onAccountAndSecureItemClick reports the
     * head portrait item.
     */
    const val TYPE_ACCOUNT_AND_SECURE_HEAD_PORTRAIT = 0
    const val TYPE_ACCOUNT_AND_SECURE_PHONE_NUM = 1
    const val TYPE_ACCOUNT_AND_SECURE_CERT = 2
    const val TYPE_ACCOUNT_AND_SECURE_ACCOUNT_CANCELLATION = 3

    const val TYPE_AGREEMENT_PRIVACY = 0
    const val TYPE_AGREEMENT_SERVICE = 1

    const val TYPE_AGREEMENT_BTN_AGREE = 0
    const val TYPE_AGREEMENT_BTN_REFUSE = 1
    const val TYPE_AGREEMENT_BTN_EXIT = 2

    @JvmStatic
    fun init(context: Context) {
        val saConfigOptions = SAConfigOptions(DebugInterceptor.redirect(StatisticNameCommon.URL))
        saConfigOptions.enableLog(true)
        // The SDK is started before the channel step, so anything uploadChannel reports goes
        // through an SDK that init has already started.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

        // 渠道数据上报
        InitTrackerUtils.uploadChannel()
    }

    /**
     * 统计账号与安全界面显示
     */
    fun onAccountAndSecurePageShow() {
        // No screen name is passed, so the event carries only $title.
        DataStatisticHelper.onAppViewScreen(StatisticNameCommon.VALUE_ACCOUNT_CANCELLATION_TITTLE)
    }

    /**
     * 统计账号与安全中的点击事件
     * @param type 类型
     */
    fun onAccountAndSecureItemClick(type: Int) {
        var elementcontent: String? = null
        // A type outside 0..3 matches no branch, so elementcontent stays null. The $AppClick event
        // is still sent, just without $element_content.
        when (type) {
            TYPE_ACCOUNT_AND_SECURE_HEAD_PORTRAIT -> {
                elementcontent = StatisticNameCommon.VALUE_SETTING_ITEM_HEAD_PORTRAIT
            }
            TYPE_ACCOUNT_AND_SECURE_PHONE_NUM -> {
                elementcontent = StatisticNameCommon.VALUE_SETTING_ITEM_PHONE_NUM
            }
            TYPE_ACCOUNT_AND_SECURE_CERT -> {
                elementcontent = StatisticNameCommon.VALUE_SETTING_ITEM_CERT
            }
            TYPE_ACCOUNT_AND_SECURE_ACCOUNT_CANCELLATION -> {
                elementcontent = StatisticNameCommon.VALUE_SETTING_ITEM_ACCOUNT_CANCELLATION
            }
        }
        DataStatisticHelper.onAppClick(elementcontent)
    }

    @JvmStatic
    fun onHeadPortraitItemClick() {
        DataStatisticHelper.onAppClick(StatisticNameCommon.VALUE_HEAD_PROTYAIT)
    }

    /**
     * Agreement taps are reported as $pageview events with a title, not as clicks. A type other
     * than 0 or 1 sends a $pageview with no $title.
     */
    fun onAgreementClick(type: Int) {
        var title: String? = null
        when (type) {
            TYPE_AGREEMENT_PRIVACY -> {
                title = StatisticNameCommon.VALUE_AGREEMNT_PRIVACY
            }
            TYPE_AGREEMENT_SERVICE -> {
                title = StatisticNameCommon.VALUE_AGREEMNT_SERVICE
            }
        }
        DataStatisticHelper.onPageView(title)
    }

    /**
     * Buttons in the agreement tip are reported as $WebClick events, not $AppClick. An unknown
     * type sends the event with no element content.
     */
    fun onAgreementTipBtnClick(type: Int) {
        var elementcontent: String? = null
        when (type) {
            TYPE_AGREEMENT_BTN_AGREE -> {
                elementcontent = StatisticNameCommon.VALUE_AGREEMNT_BTN_AGREE
            }
            TYPE_AGREEMENT_BTN_REFUSE -> {
                elementcontent = StatisticNameCommon.VALUE_AGREEMNT_BTN_REFUSE
            }
            TYPE_AGREEMENT_BTN_EXIT -> {
                elementcontent = StatisticNameCommon.VALUE_AGREEMNT_BTN_EXIT
            }
        }
        DataStatisticHelper.onWebClick(elementcontent)
    }

    /**
     * 统计渠道
     * @param channel 渠道
     */
    @JvmStatic
    fun uploadChannel(channel: String?) {
        // Hands the channel to DataStatisticHelper, where it goes out as the DownloadChannel
        // property of the AppInstall event.
        DataStatisticHelper.uploadInstallChannel(channel)
    }

}
