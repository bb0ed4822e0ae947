/*
 * Stand-in for the WeChat open SDK's BaseReq (see ConstantsAPI for why the served SDK is not used):
 * a request the app sends to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
