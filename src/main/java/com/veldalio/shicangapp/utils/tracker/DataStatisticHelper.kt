/*
 * Turns tracking calls into SensorsDataAPI events. Each public on* method puts preset property
 * keys from StatisticNameCommon into an ArrayMap, and onEvent copies that map into a JSONObject
 * and tracks it under a fixed event name. uploadInstallChannel skips onEvent and reports the
 * channel through trackInstallation.
 */
package com.veldalio.shicangapp.utils.tracker

import android.util.ArrayMap

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

object DataStatisticHelper {


    fun onAppViewScreen(title: String?, screenName: String? = null) {
        val param = ArrayMap<String, Any?>()
        param[StatisticNameCommon.PARAMS_TITLE] = title
        // screenName defaults to null, and JSONObject.put with a null value removes the key, so
        // $screen_name is left out of the event rather than sent as null.
        param[StatisticNameCommon.PARAMS_SCREEN_NAME] = screenName
        onEvent(StatisticNameCommon.EVENT_APP_VIEW_SCREEN, param)
    }


    fun onPageView(title: String?) {
        val param = ArrayMap<String, Any?>()
        param[StatisticNameCommon.PARAMS_TITLE] = title
        onEvent(StatisticNameCommon.EVENT_PAGE_VIEW, param)
    }

    fun onAppClick(content: String?) {
        val param = ArrayMap<String, Any?>()
        param[StatisticNameCommon.PARAMS_ELEMENT_CONTENT] = content
        onEvent(StatisticNameCommon.EVENT_APP_CLICK, param)
    }

    fun onWebClick(content: String?) {
        val param = ArrayMap<String, Any?>()
        param[StatisticNameCommon.PARAMS_ELEMENT_CONTENT] = content
        onEvent(StatisticNameCommon.EVENT_WEB_CLICK, param)
    }


    private fun onEvent(eventName: String?, param: ArrayMap<String, Any?>?) {
        val eventInfo = JSONObject()
        // If param is null, the event is still tracked, with an empty property object.
        if (param != null) {
            for (keyWord in param.entries) {
                // Null values are dropped here as well. For example, onPageView(null) tracks
                // $pageview with no $title property at all.
                eventInfo.put(keyWord.key, keyWord.value)
            }
        }
        SensorsDataAPI.sharedInstance().track(eventName, eventInfo)
    }

    fun uploadInstallChannel(channel: String?) {
        val eventInfo = JSONObject()
        eventInfo.put(StatisticNameCommon.PARAMS_DOWNLOAD_CHANNEL, channel)
        SensorsDataAPI.sharedInstance().trackInstallation(StatisticNameCommon.EVENT_APP_INSTALL, eventInfo)
    }
}
