/*
 * Registers and unregisters one shared ConnectivityChangeReceiver for the connectivity-change
 * broadcast action on a given Context.
 */
package com.veldalio.shicangapp.utils

import android.content.Context
import android.content.IntentFilter
import com.veldalio.shicangapp.network.ConnectivityChangeReceiver

/**
 * <pre>
 *     desc   : 网络状态相关工具类
 * </pre>
 */
object ConnectivityUtils {

    private var mReceiver = ConnectivityChangeReceiver()

    @JvmStatic
    fun registerConnectivityChangeListener(context: Context) {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

        context.registerReceiver(mReceiver, filter)
    }

    @JvmStatic
    fun unRegisterConnectivityChangeListener(context: Context) {
        // Throws IllegalArgumentException if the receiver is not currently registered, so each
        // call must pair with an earlier register.
        context.unregisterReceiver(mReceiver)
    }
}
