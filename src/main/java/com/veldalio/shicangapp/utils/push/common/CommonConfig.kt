/*
 * Holds a debug flag for push code, fixed at false.
 */
package com.veldalio.shicangapp.utils.push.common

object CommonConfig {
    // debug开关
    val mDebuggable: Boolean = false
}
