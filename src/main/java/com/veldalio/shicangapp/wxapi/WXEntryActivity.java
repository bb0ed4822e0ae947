/*
 * Empty subclass that inherits all its behavior from WXCallbackActivity.
 */
package com.veldalio.shicangapp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
