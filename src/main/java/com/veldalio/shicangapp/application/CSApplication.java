/*
 * Application class that keeps weak static references to itself and to the activity most recently
 * resumed. In onCreate it registers itself for activity lifecycle callbacks, then starts
 * connectivity listening, preference storage and SDK initialisation.
 */
package com.veldalio.shicangapp.application;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldalio.basecomponent.base.BaseApplication;
import com.veldalio.basecomponent.utils.SharedPrefsHelper;
import com.veldalio.shicangapp.utils.ConnectivityUtils;
import com.veldalio.shicangapp.utils.init.MainModuleInit;

import java.lang.ref.WeakReference;

import lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * 应用的Application类
 */
public class CSApplication extends BaseApplication implements SimpleActivityLifecycleCallbacks {
    private static WeakReference<CSApplication> instance;//存储当前程序的context,跟随生命周期
    private static WeakReference<Activity> currentActivity;//存储最近一次resume的activity，跟随生命周期

    /**
     * Valid only after onCreate has set instance; before that the field is null and this call
     * throws NullPointerException.
     */
    public static CSApplication getInstance() {
        return instance.get();
    }

    /**
     * 获取当前存活的activity
     */
    public static Activity getCurrentActivity() {
        // Copies the field to a local so the null check and get use the same reference. Returns
        // null before any activity has resumed, or once that activity has been garbage-collected.
        WeakReference<Activity> activityRef = currentActivity;
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Replaced on every resume, so it follows the foreground activity without keeping it
        // alive.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = new WeakReference<>(this);
        registerActivityLifecycleCallbacks(this);
        ConnectivityUtils.registerConnectivityChangeListener(this);
        SharedPrefsHelper.init(this);
        //SDK初始化
        MainModuleInit.INSTANCE.startInit(this);
    }
}
