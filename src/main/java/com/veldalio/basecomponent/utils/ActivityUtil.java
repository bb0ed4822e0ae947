/*
 * Finds the Activity behind a Context, if there is one.
 */
package com.veldalio.basecomponent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity工具
 */
public class ActivityUtil {

    /**
     * Unwraps ContextWrappers until an Activity is found.
     *
     * @return the Activity behind context, or null if there is none
     */
    public static Activity getActivity(Context context) {
        // Each wrapper is checked before it is unwrapped. The loop stops at the first base context
        // that is not a ContextWrapper and returns null there.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
