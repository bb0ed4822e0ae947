/*
 * Reports the download channel to tracking, reading it from MMKV's default store and falling back
 * to a default name when none is stored.
 */
package com.veldalio.shicangapp.utils.init

import android.text.TextUtils
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.tencent.mmkv.MMKV

object InitTrackerUtils {
    /**
     * 埋点上传下载渠道，未保存时使用默认渠道
     */
    fun uploadChannel() {
        try {
            val mmkv = MMKV.defaultMMKV()
            val cos_app_channel = mmkv?.decodeString("DOWNLOAD_CHANNEL")
            // A missing or empty value selects the default and writes it back, so later calls read
            // it from MMKV. If defaultMMKV returns null, the default is still reported but not
            // stored.
            var channel: String = if (TextUtils.isEmpty(cos_app_channel)) {
                "veldalio".also {
                    mmkv?.encode("DOWNLOAD_CHANNEL", it)
                }
            } else {
                cos_app_channel!!
            }
            TrackerHelper.uploadChannel(channel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
