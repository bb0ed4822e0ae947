/*
 * Receives WeChat's callback intent, lets the WeChat SDK parse it, maps a payment response's error
 * code to a result string posted on the default EventBus, and finishes. onCreate and onNewIntent
 * both feed the intent to handleIntent, which calls back onReq or onResp.
 */
package com.veldalio.shicangapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldalio.shicangapp.entity.pay.PayEntity;
import com.veldalio.shicangapp.utils.CommonConfig;
import com.veldalio.shicangapp.utils.pay.WeixinPayHelper;

import org.greenrobot.eventbus.EventBus;

import event.WechatResultEvent;

/**
 * WeChat opens this page with the result of a payment; the result goes to PayHelper as a
 * WechatResultEvent ("success", "cancel" or "fail") and the page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the IWXAPI held by WeixinPayHelper and only creates one from the app key when
        // none exists.
        api = WeixinPayHelper.INSTANCE.getMApi();
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, CommonConfig.getUM_WEIXIN_KEY());
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when this page is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result = PayEntity.PAY_RESULT_ACTION_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                result = PayEntity.PAY_RESULT_ACTION_CANCEL;
            } else {
                result = PayEntity.PAY_RESULT_ACTION_FAIL;
            }
            EventBus.getDefault().post(new WechatResultEvent(result));
        }
        // The page closes after every response, payment or not.
        finish();
    }
}
