/*
 * Checks whether the WeChat and Alipay apps are on the device before a payment starts. WeChat is
 * checked first through its SDK and then by scanning installed package names. Alipay is checked by
 * asking whether any activity can handle its URI scheme.
 */
package com.veldalio.shicangapp.utils.pay

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 判断用户是否安装微信、支付宝客户端
 */
object PayAppUtils {
    // 微信包名
    private const val PACKAGE_TENCENT = "com.tencent.mm"
    fun isWxInstalled(context: Context?): Boolean {
        // 通过openapi判断
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, null)
        var result: Boolean = wxApi.isWXAppInstalled
        // If the SDK reports false, the installed-package list is searched for the WeChat package
        // name, ignoring case, as a second check.
        if (result) {
            return true
        } else {
            // 通过packagemanager
            val pinfo: List<PackageInfo?>? = context?.packageManager
                ?.getInstalledPackages(PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES)
            if (pinfo != null) {
                for (i in pinfo.indices) {
                    val pn: String? = (pinfo.get(i) as PackageInfo).packageName
                    if (pn.equals(PACKAGE_TENCENT, ignoreCase = true)) {
                        result = true
                        break
                    }
                }
            }
        }
        return result
    }

    private const val INTENT_ACTION_VIEW = "android.intent.action.VIEW"
    private const val URI_STRING_ALI = "alipays://platformapi/startApp"
    // 判断支付宝是否安装
    fun isAliPayInstalled(context: Context?): Boolean {
        val uri = Uri.parse(URI_STRING_ALI)
        val intent = Intent(INTENT_ACTION_VIEW, uri)
        // A null context leaves the component null, so the result is false.
        val componentName = context?.let { intent.resolveActivity(it.packageManager) }
        return componentName != null
    }

}
