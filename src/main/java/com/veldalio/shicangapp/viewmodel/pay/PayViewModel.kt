/*
 * Starts an Alipay or WeChat payment from an Activity. The Alipay call runs on the IO dispatcher,
 * and its returned map is posted to resultLiveData for observers. The WeChat path only hands the
 * entity's fields to the helper on the main thread and publishes nothing here.
 */
package com.veldalio.shicangapp.viewmodel.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldalio.shicangapp.entity.pay.WinxinPayEntity
import com.veldalio.shicangapp.utils.pay.AlipayHelper
import com.veldalio.shicangapp.utils.pay.WeixinPayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayViewModel : ViewModel() {
    /**
     * Created lazily on first access; it receives one posted map per Alipay call.
     */
    val resultLiveData : MutableLiveData<Map<String, String>> by lazy {
        MutableLiveData<Map<String, String>>()
    }

    /**
     * 启动支付宝
     */
    fun startAliPay(activity: Activity, payInfo: String?) {

        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                val map = AlipayHelper.startPay(activity, payInfo)
                // postValue is needed because this runs off the main thread; if several posts land
                // before the main thread runs, observers may see only the last.
                resultLiveData.postValue(map)
            }
        }

    }

    fun startWeixinPay(activity: Activity, weixinPayEntity: WinxinPayEntity?) {

        viewModelScope.launch {

            withContext(Dispatchers.Main) {
                // Every argument becomes null when weixinPayEntity is null.
                WeixinPayHelper.startPay(
                    activity, weixinPayEntity?.appId, weixinPayEntity?.partnerid,
                    weixinPayEntity?.prepayid, weixinPayEntity?.wxPackage,
                    weixinPayEntity?.nonceStr, weixinPayEntity?.timeStamp,
                    weixinPayEntity?.paySign
                )

            }
        }

    }

}
