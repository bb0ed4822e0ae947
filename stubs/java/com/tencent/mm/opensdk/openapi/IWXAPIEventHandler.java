/*
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler (see ConstantsAPI for why the served SDK is
 * not used): receives what IWXAPI.handleIntent finds in WeChat's Intent.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
