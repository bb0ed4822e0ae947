/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk; the served 6.8.34 AAR's
 * core classes fail the JVM verifier, see ConstantsAPI). WeChat is an outside app, and payment is
 * billing, so this plays WeChat's part and answers unpaid:
 * - isWXAppInstalled() is true only when the package com.tencent.mm is installed (a test can install
 *   it through Robolectric's package manager); registerApp and sendReq do nothing without it;
 * - sendReq keeps the request (getLastRequest()) and, for a PayReq, WeChat answers by starting the
 *   app's <package>.wxapi.WXPayEntryActivity with a PayResp whose errCode is ERR_COMM (not paid)
 *   unless a test has called setPayResult(code);
 * - handleIntent hands a response found in the Intent's extras (BaseResp.toBundle) to the handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static volatile int payResult = BaseResp.ErrCode.ERR_COMM;
    private static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context == null ? null : context.getApplicationContext(), appId);
    }

    /** The errCode WeChat answers a PayReq with: a test's own call only. */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            if (context == null) {
                return false;
            }
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String id) {
            if (!isWXAppInstalled()) {
                return false;
            }
            appId = id;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) {
                return false;
            }
            lastRequest = req;
            if (req instanceof PayReq) {
                PayResp resp = new PayResp();
                resp.errCode = payResult;
                resp.transaction = req.transaction;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                String pkg = context.getPackageName();
                Intent intent = new Intent()
                        .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                        .putExtras(extras)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay responses reach the handler: requests and other response types return
            // false, whereas the SDK also passes requests to onReq and handles other responses.
            if (intent == null || handler == null || !intent.hasExtra(BaseResp.KEY_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(BaseResp.KEY_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
