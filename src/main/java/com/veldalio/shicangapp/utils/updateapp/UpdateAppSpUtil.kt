/*
 * Keeps the update dialog's throttle state in SharedPrefsHelper: how many times it was shown, the
 * last server version code seen and when it was last shown. Each property reads or writes storage
 * on every access and falls back to its default when nothing is stored. The getters cast the
 * result to the declared type.
 */
package com.veldalio.shicangapp.utils.updateapp

import com.veldalio.basecomponent.utils.SharedPrefsHelper

object UpdateAppSpUtil {
    private const val SP_KEY_UPDATE_DIALOG_SHOWED_TIMES_COUNT = "SP_KEY_UPDATE_APP_DIALOG_SHOWED_TIMES_COUNT"
    /**
     * Stored values live under these exact key strings; changing one loses the value already
     * saved.
     */
    private const val SP_KEY_LATEST_APP_VERSION = "SP_KEY_LASTED_APP_VERSION"
    private const val SP_KEY_LAST_SHOW_DATE_TIME_STAMP = "SP_KEY_LASTED_SHOW_DATE_TIME_STAMP"

    const val DEFAULT_SHOWED_TIMES_COUNT = 0
    private const val DEFAULT_LATEST_APP_VERSION = 0
    const val DEFAULT_LAST_SHOW_DATE_TIME_STAMP = 0L

    //请求更新apk接口失败错误处理
    private const val HTTP_ERROR_CODE_60 = "60"
    /**
     * For example "500" returns true and "60" returns false.
     */
    @JvmStatic
    fun isErrorNeedTip(errorCode: String) = errorCode != HTTP_ERROR_CODE_60

    //升级数据弹窗显示次数
    @JvmStatic
    var dialogShowedTimesCount: Int
        get() {
            return SharedPrefsHelper.getInstance().get(SP_KEY_UPDATE_DIALOG_SHOWED_TIMES_COUNT, DEFAULT_SHOWED_TIMES_COUNT) as Int
        }
        set(value) {
            SharedPrefsHelper.getInstance().put(SP_KEY_UPDATE_DIALOG_SHOWED_TIMES_COUNT, value)
        }

    //最新的更新数据版本号
    @JvmStatic
    var latestAppVersion: Int
        get() {
            return SharedPrefsHelper.getInstance().get(SP_KEY_LATEST_APP_VERSION, DEFAULT_LATEST_APP_VERSION) as Int
        }
        set(value) {
            SharedPrefsHelper.getInstance().put(SP_KEY_LATEST_APP_VERSION, value)
        }

    //最新一次显示升级弹窗的时间戳
    @JvmStatic
    var lastShowDateTimeStamp: Long
        get() {
            return SharedPrefsHelper.getInstance().get(SP_KEY_LAST_SHOW_DATE_TIME_STAMP, DEFAULT_LAST_SHOW_DATE_TIME_STAMP) as Long
        }
        set(value) {
            SharedPrefsHelper.getInstance().put(SP_KEY_LAST_SHOW_DATE_TIME_STAMP, value)
        }

}
