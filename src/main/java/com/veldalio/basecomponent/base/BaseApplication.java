/*
 * Stores the running Application in two static fields when onCreate runs, so code without an
 * Activity can reach it through context, getContext or getInstance.
 */
package com.veldalio.basecomponent.base;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application：保存全局context，供工具类在没有Activity时使用
 */
public class BaseApplication extends Application {

    // 全局context，onCreate之后可用
    public static Context context;
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
    }

    /**
     * 全局context；onCreate之前为null
     */
    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
