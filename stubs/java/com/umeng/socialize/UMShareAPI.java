/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served by any registry).
 * The platform apps are outside this host: a test signs an account in with
 * UMShareAPI.setPlatformAccount(platform, data) (e.g. {"uid": "..."}); getPlatformInfo reports that
 * data through onComplete, or onError when the platform has no account; deleteOauth signs it out
 * and reports onComplete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public static synchronized void setPlatformAccount(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(data));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = ACCOUNTS.get(platform);
        }
        listener.onStart(platform);
        if (data == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("no account on " + platform));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(data));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        setPlatformAccount(platform, null);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /** Results of platform activities: the stand-in platforms report at once, so nothing is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
