/*
 * Both methods show a short toast with the application context; showMessage resolves a string
 * resource and hands the text to showShortText.
 */
package com.veldalio.basecomponent.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldalio.basecomponent.base.BaseApplication;

/**
 * Toast工具：使用全局context显示短Toast，非主线程调用时切到主线程显示
 */
public class ToastUtils {

    public void showShortText(CharSequence text) {
        // Empty text shows nothing.
        if (TextUtils.isEmpty(text) || BaseApplication.context == null) {
            return;
        }
        // Comparing loopers tells whether this is the main thread. Calls from any other thread are
        // posted to the main looper, so the toast is always created there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public void showMessage(int resId) {
        if (BaseApplication.context == null) {
            return;
        }
        showShortText(BaseApplication.context.getString(resId));
    }
}
