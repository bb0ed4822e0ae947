/*
 * Sends a WeChat pay request built from the given parameters through one shared IWXAPI instance.
 */
package com.veldalio.shicangapp.utils.pay

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeixinPayHelper {

    var mApi: IWXAPI? = null

    @JvmStatic
    fun startPay(context: Context,
                 appId: String? = null,
                 partnerId: String? = null,
                 prepayId: String? = null,
                 packageValue: String? = "Sign=WXPay",
                 nonceStr: String? = null,
                 timeStamp: String? = null,
                 sign: String? = null
    ): Boolean {
        val req = PayReq()
        // The API is created and registered once, with the first call's appId. Later calls reuse
        // it even if they pass a different appId.
        if(null == mApi) {
            mApi = WXAPIFactory.createWXAPI(context, appId)
            mApi?.registerApp(appId)
        }
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        // Returns whether the request was sent, or false if no API exists.
        return mApi?.sendReq(req) ?: false
    }

}
