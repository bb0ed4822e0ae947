/*
 * Wraps the Alipay SDK payment call; callers read resultStatus from the returned map.
 */
package com.veldalio.shicangapp.utils.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask

object AlipayHelper {
    const val MAP_KEY_ALI_PAY_RESULT_STATUS = "resultStatus"
    const val RESULT_STATUS_SUCCESS = "9000"
    const val RESULT_STATUS_CANCEL = "6001"

    @JvmStatic
    fun startPay(activity: Activity, orderInfo: String?): Map<String, String> {
        val alipay = PayTask(activity)
        // payV2 blocks until the Alipay flow ends; true shows its loading view.
        return alipay.payV2(orderInfo, true)
    }


}
