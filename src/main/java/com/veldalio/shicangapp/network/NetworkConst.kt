package com.veldalio.shicangapp.network

object NetworkConst {

    const val HEADER_NAME_SC_DEVICE_ID = "Sc-deviceid"           /*设备码*/
    const val HEADER_NAME_SC_VERSION = "Sc-version"                 /*版本号*/
    const val HEADER_NAME_SC_PLATFORM = "Sc-platform"           /*终端类型*/
    const val HEADER_NAME_SC_SOURCE = "Sc-source"                  /*登录平台类型*/

    /**
     * Header配置  Android 平台标识
     */
    const val HEADER_NAME_SC_PLATFORM_VALUE = "1"       /*Android 平台标识*/

}
