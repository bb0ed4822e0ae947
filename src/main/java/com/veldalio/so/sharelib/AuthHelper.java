/*
 * Wraps two UMShareAPI authorization calls for one platform: one fetches platform user info and
 * hands its "uid" entry to the caller, the other deletes the stored authorization and notifies the
 * caller. Each call registers its own anonymous UMAuthListener, and only onComplete reaches the
 * caller's callback. Start, error and cancel events are only logged, so the caller hears nothing
 * unless the call succeeds.
 */
package com.veldalio.so.sharelib;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import log.LogUtils;

/**
 * 授权获取用户信息和删除授权
 */
public class AuthHelper {
    /**
     * The callback is called from onComplete without a null check, so it must not be null.
     */
    public static void fetchUserInfo(final Activity act, SHARE_MEDIA mediaType, final UserIdCallback callback){
        UMShareAPI.get(act).getPlatformInfo(act,mediaType,new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtils.log("jdoe","onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // If the returned map has no "uid" entry, the callback receives null.
                callback.onUserIdReceived(data.get("uid"));
                LogUtils.log("jdoe","onComplete授权成功: ");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The Throwable is neither logged nor passed on; the callback is never called on
                // this path.
                LogUtils.log("jdoe","onError授权异常: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.log("jdoe","onCancel授权取消: ");
            }
        });
    }

    /**
     * 删除授权信息
     */
    public static void deleteAuth(final Activity act, SHARE_MEDIA mediaType, final DeleteAuthCallback callback){
        // Follows the same listener pattern as fetchUserInfo, and the callback likewise must not
        // be null.
        UMShareAPI.get(act).deleteOauth(act,mediaType,new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtils.log("jdoe","onStart删除授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The callback runs before the log line, so an exception thrown from it skips the
                // log.
                callback.onAuthDeleted();
                LogUtils.log("jdoe","onComplete删除授权成功: ");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.log("jdoe","onError删除授权异常: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.log("jdoe","onCancel删除授权取消: ");
            }
        });
    }

    /**
     * Receives the "uid" value from the platform info, which may be null.
     */
    public interface UserIdCallback{
        void onUserIdReceived(String userId);
    }

    public interface DeleteAuthCallback{
        void onAuthDeleted();
    }

}
