/*
 * Listens for connectivity broadcasts and passes whether the active network is connected to
 * PrivacyCheckHelper.checkPrivacyAgreement. Before that, it hands each broadcast to the analytics
 * SDK's tracking helper.
 */
package com.veldalio.shicangapp.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.veldalio.shicangapp.utils.privacy.PrivacyCheckHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ConnectivityChangeReceiver : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        // This tracking call runs even when context is null. The connectivity check below is
        // skipped in that case.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        context?.let {
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
            // A missing service, no active network or one not yet connected all count as
            // disconnected.
            val isConnected = activeNetwork?.isConnected ?: false
            PrivacyCheckHelper.checkPrivacyAgreement(isConnected)
        }
    }
}
