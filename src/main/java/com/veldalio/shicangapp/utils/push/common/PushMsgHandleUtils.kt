/*
 * Decides where a tapped push message leads. URLs with the shicang scheme and an accepted native
 * value open a native page, and every other URL opens in the web view.
 */
package com.veldalio.shicangapp.utils.push.common

import android.content.Context
import android.text.TextUtils
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.push.entiy.PushJumpEntity
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity

object PushMsgHandleUtils {

    /**
     * Native 0 and 2 qualify on their own, while native 1 also needs a non-empty productCode. Any
     * other case falls back to the web page.
     */
    private fun handleNative(data: PushJumpEntity?): Boolean {
        return when {
            data?.native == "0" -> true
            data != null && data.native == "1" && !TextUtils.isEmpty(data.productCode) -> true
            data?.native == "2" -> true
            else -> false
        }
    }

    private fun jumpOtherPageByType(context: Context?, data: PushJumpEntity){
        if(null == context) return
        when {
            data.native == "0" -> PageJumpUtil.jumpToMainActivity(context)
            data.native == "1" -> PageJumpUtil.jumpToCollectionDetail(context, data.productCode)
            // Native 2 is accepted but opens no page.
            data.native == "2" -> Unit
        }
    }

    private fun jumpWebPage(context: Context?, url: String?){
        if(null == context) return
        // The web view receives the full original url, prefix included.
        PageJumpUtil.jumpToWebViewActivity(context, "", url, WebViewActivity.VALUE_NO, true)
    }

    fun handleData(context: Context?, url: String){
        val data = PushJumpParamsParser.parseParams(url)
        if("shicang" == data.scheme){
            if (handleNative(data)) {
                jumpOtherPageByType(context, data)
            } else {
                jumpWebPage(context, url)
            }
        }else{
            jumpWebPage(context, url)
        }
    }

}
