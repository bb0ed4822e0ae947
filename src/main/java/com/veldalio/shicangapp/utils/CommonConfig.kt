/*
 * Holds encoded configuration strings and exposes each one as a read-only property whose getter
 * decodes it with DecryptUtils.decrypt. Nothing is cached, so every read decodes again, and a null
 * result from decrypt becomes an empty string instead of being passed on.
 */
package com.veldalio.shicangapp.utils

import com.veldalio.basecomponent.utils.DecryptUtils

object CommonConfig {

    @JvmStatic
    val BUGLY_APPID: String
        get() = DecryptUtils.decrypt(ORIGIN_BUGLY_APPID) ?: ""

    @JvmStatic
    val UM_APPID: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_APPID) ?: ""


    @JvmStatic
    val UM_SINA_KEY: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_SINA_KEY) ?: ""


    @JvmStatic
    val UM_SINA_SECRET: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_SINA_SECRET) ?: ""


    @JvmStatic
    val UM_WEIXIN_KEY: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_WEIXIN_KEY) ?: ""


    @JvmStatic
    val UM_WEIXIN_SECRET: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_WEIXIN_SECRET) ?: ""


    @JvmStatic
    val UM_QQ_KEY: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_QQ_KEY) ?: ""


    @JvmStatic
    val UM_QQ_SECRET: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_QQ_SECRET) ?: ""


    @JvmStatic
    val UM_DINGTALK_KEY: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_DINGTALK_KEY) ?: ""


    @JvmStatic
    val UM_PRE_ID: String
        get() = DecryptUtils.decrypt(ORIGIN_UM_PRE_ID) ?: ""

    /**
     * Each ORIGIN_ constant is a comma-separated list of numbers ending with a comma, in the form
     * passed to DecryptUtils.decrypt; the property with the same name minus the prefix reads it.
     */
    private const val ORIGIN_BUGLY_APPID = "140,222,138,131,130,142,130,136,136,223,"

    private const val ORIGIN_UM_APPID = "142,131,141,138,217,216,141,136,141,142,217,141,223,141,143,139,216,137,139,139,139,222,130,131,"

    private const val ORIGIN_UM_SINA_KEY = "137,136,130,141,139,143,138,140,137,138,"

    private const val ORIGIN_UM_SINA_SECRET = "142,139,139,130,218,142,222,137,221,216,222,131,216,139,139,141,138,137,143,218,139,137,138,216,217,139,141,221,137,223,216,223,"

    private const val ORIGIN_UM_WEIXIN_KEY = "204,195,217,142,222,222,221,223,218,141,216,131,138,140,140,140,142,218,"

    private const val ORIGIN_UM_WEIXIN_SECRET = "130,142,222,139,139,131,140,138,130,142,138,223,140,221,139,222,139,131,140,141,130,217,143,130,130,140,138,222,138,131,221,141,"

    private const val ORIGIN_UM_QQ_KEY = "138,139,138,130,130,130,143,143,137,"

    private const val ORIGIN_UM_QQ_SECRET = "218,216,221,221,221,217,136,218,137,218,143,216,143,223,142,217,221,223,217,222,141,138,218,221,136,217,136,141,217,223,139,141,"

    private const val ORIGIN_UM_DINGTALK_KEY = "223,210,213,220,212,218,213,216,213,200,202,195,217,201,210,141,216,217,210,138,222,221,"

    /**
     * Being const, these values are inlined at compile time, so they can be declared after the
     * getters that use them.
     */
    private const val ORIGIN_UM_PRE_ID = "141,137,137,217,138,138,130,142,136,138,140,218,218,131,140,140,141,139,130,138,222,216,218,137,"


}
