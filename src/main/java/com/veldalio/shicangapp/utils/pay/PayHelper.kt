/*
 * Routes a payment to WeChat or Alipay and reports the outcome through one string callback. pay
 * stores the callback and starts the chosen channel through PayViewModel. Alipay results arrive
 * through the view model's LiveData, and WeChat results arrive as EventBus events. The constructor
 * registers with EventBus, so destroy must be called to unregister.
 */
package com.veldalio.shicangapp.utils.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.entity.pay.PayEntity
import com.veldalio.shicangapp.entity.pay.PayParamsEntity
import com.veldalio.shicangapp.viewmodel.pay.PayViewModel
import event.WechatResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发起支付并回调支付结果
 */
class PayHelper constructor(val activity: FragmentActivity) {

    private var mPayParams: PayParamsEntity? = null
    private var mPayChannel: String? = null

    /**
     * Replaced on each pay call, so results from either channel go to whichever callback was set
     * last.
     */
    private var mOnPayResult: ((String) -> Unit)? = null

    val mViewModel by lazy {
        PayViewModel()
    }

    init {
        EventBus.getDefault().register(this)
        initListener()
    }

    private fun initListener() {
        mViewModel.resultLiveData.observe(activity, Observer {
            // Maps the Alipay resultStatus: 9000 reports success, 6001 reports cancel, and any
            // other code reports fail. A map without the key is ignored.
            val status = it[AlipayHelper.MAP_KEY_ALI_PAY_RESULT_STATUS] ?: return@Observer
            when(status) {
                AlipayHelper.RESULT_STATUS_SUCCESS -> mOnPayResult?.invoke(PayEntity.PAY_RESULT_ACTION_SUCCESS)
                AlipayHelper.RESULT_STATUS_CANCEL -> mOnPayResult?.invoke(PayEntity.PAY_RESULT_ACTION_CANCEL)
                else -> mOnPayResult?.invoke(PayEntity.PAY_RESULT_ACTION_FAIL)
            }
        })
    }

    fun destroy(){
        EventBus.getDefault().unregister(this)
    }

    // 微信支付的回调
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = false
    )
    /**
     * Passes the WeChat result string straight through, without the mapping applied to Alipay
     * codes.
     */
    fun onWechatResultEvent(wechatResult: WechatResultEvent){
        mOnPayResult?.invoke(wechatResult.result)
    }

    fun pay(entity: PayEntity?, mOnPayResult: ((String) -> Unit)?){
        if(null == entity){
            return
        }
        mPayParams = entity.payParams
        mPayChannel = entity.payMethod
        this.mOnPayResult = mOnPayResult
        // If the channel matches neither constant, the callback is never invoked. If the app is
        // not installed, only a toast is shown and the callback is not invoked.
        if(PayEntity.PAYMENT_CHANNEL_WINXIN == mPayChannel) {
            if(PayAppUtils.isWxInstalled(activity)){
                mViewModel.startWeixinPay(activity, mPayParams?.wxAppPayParam)
            }else{
                activity.showToastRes(R.string.shicang_pay_channle_select_uninstakll_winxin_tip)
            }
        }else if(PayEntity.PAYMENT_CHANNEL_ALIPAY == mPayChannel){
            if(PayAppUtils.isAliPayInstalled(activity)){
                mViewModel.startAliPay(activity, mPayParams?.alipayAppPayParam?.orderInfo)
            }else{
                activity.showToastRes(R.string.shicang_pay_channle_select_uninstakll_alipay_tip)
            }
        }
    }

}
