/*
 * Static front end over the Umeng social SDK. init configures the SDK and sets the initialized
 * flag, the set*Config methods register platform keys, and share2 builds a ShareAction from a
 * ShareContent and starts it. Every result comes back through one shared UMShareListener, which
 * forwards it to whichever ShareCallback the most recent share2 call stored, so overlapping shares
 * all report to the last caller. Mini program path and user name are also static and must be set
 * through setMiniProgramInfo before a mini program share.
 */
package com.veldalio.so.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import log.LogUtils;

public class ShareManager {

    /**
     * Share type codes for share2; any other value falls to the default branch and nothing is
     * shared.
     */
    public static final int TYPE_IMAGE = 0x0001;
    public static final int TYPE_TEXT = 0x0002;
    public static final int TYPE_WEB = 0x0003;
    public static final int TYPE_MINI_PROGRAM = 0x0004;
    public static final int TYPE_VIDEO = 0x0005;
    public static final int TYPE_MUSIC = 0x0006;
    private static String miniProgramPath;
    private static String miniUserName;
    private static ShareCallback callback;
    /**
     * Set only by init and never reset here; share2 does not check it.
     */
    private static boolean initialized = false;

    /**
     * Shared by every share2 call; its handlers call getCallback() without a null check, so share2
     * must be given a non-null callback.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.log("jdoe", "share start");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getCallback().share_success(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            getCallback().share_fail(share_media, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            getCallback().share_cancel(share_media);
        }

    };

    public static void init(Context context,boolean devStatus,String clientId) {
        // Set before the SDK init runs, so it already reads true if UMConfigure.init throws.
        initialized = true;
        UMConfigure.setLogEnabled(devStatus);
        // clientId is passed as the app key, with channel "umeng", device type 1 and an empty push
        // secret.
        UMConfigure.init(context, clientId, "umeng", 1, "");
        Tencent.setIsPermissionGranted(true);
    }

    /**
     * 初始化状态
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void share2(Activity act, SHARE_MEDIA mediaType, int shareType, final ShareContent content, ShareCallback shareCallback) {
        // Overwrites the callback held from any earlier share, which then receives no further
        // results.
        callback = shareCallback;
        ShareAction shareAction = new ShareAction(act).setPlatform(mediaType).setCallback(shareListener);
        String imagePath = content.getImagePath();
        String targetUrl = content.getTargetUrl();
        String description = content.getDescription();
        String title = content.getTitle();
        // An image is built for every type, including TYPE_TEXT, which ignores it. If a
        // ShareContent has both a file and a path, the file wins; if nothing is set, resource id 0
        // is used.
        UMImage image;
        if (content.getBitmap() != null) {
            image = new UMImage(act, content.getBitmap());
        } else if (content.getFile() != null) {
            image = new UMImage(act, content.getFile());
            // Only file-based images get the SCALE compress style; the other sources keep the SDK
            // default.
            image.compressStyle = UMImage.CompressStyle.SCALE;
        } else if ((!TextUtils.isEmpty(imagePath))) {
            image = new UMImage(act, imagePath);
        } else {
            image = new UMImage(act, content.getImageResId());
        }

        switch (shareType) {
            case TYPE_TEXT:
                // The title is sent as the message text; the description is not used.
                shareAction.withText(title).share();
                break;
            case TYPE_WEB:
                // targetUrl may be an empty string here, because the getter never returns null.
                UMWeb web = new UMWeb(targetUrl);
                web.setTitle(title);
                web.setDescription(description);
                web.setThumb(image);
                shareAction.withMedia(web).share();
                break;
            case TYPE_VIDEO:
                UMVideo video = new UMVideo(targetUrl);
                // 标题
                video.setTitle(title);
                // 缩略图
                video.setThumb(image);
                video.setDescription(description);
                shareAction.withMedia(video).share();
                break;
            case TYPE_MUSIC:
                UMusic music = new UMusic(targetUrl);
                // 标题
                music.setTitle(title);
                music.setThumb(image);
                music.setDescription(description);
                shareAction.withMedia(music).share();
                break;
            case TYPE_MINI_PROGRAM:
                UMMin umMin = new UMMin(targetUrl);
                // 小程序消息封面图片
                umMin.setThumb(image);
                // 小程序消息title
                umMin.setTitle(title);
                // 小程序消息描述
                umMin.setDescription(description);
                // 小程序页面路径
                umMin.setPath(miniProgramPath);
                // 小程序原始id
                umMin.setUserName(miniUserName);
                shareAction.withMedia(umMin).share();
                break;
            case TYPE_IMAGE:
                shareAction.withMedia(image).share();
                break;
            // The callback has already been replaced, but no share starts, so no result reaches
            // it.
            default:
                break;
        }
    }

    /**
     * 微博信息
     */
    public static void setWeiboConfig(String weiboKey, String weiboSecret, String weiboRedirectURL) {
        PlatformConfig.setSinaWeibo(weiboKey, weiboSecret, weiboRedirectURL);
    }

    /**
     * 微信信息
     */
    public static void setWeixinConfig(String wxId, String wxSecret) {
        PlatformConfig.setWeixin(wxId, wxSecret);
    }

    /**
     * 钉钉信息
     */
    public static void setDingTalkKey(String dingDingKey) {
        PlatformConfig.setDing(dingDingKey);
    }

    /**
     * qqzone信息
     */
    public static void setQQZoneConfig(String qId, String qSecret) {
        PlatformConfig.setQQZone(qId, qSecret);
    }

    /**
     * 微信小程序信息
     */
    public static void setMiniProgramInfo(String miniName, String minipPath) {
        // The values persist for all later mini program shares until this is called again.
        miniUserName = miniName;
        miniProgramPath = minipPath;
    }

    public static void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the SDK instance for this activity; the static callback stays set.
     */
    public static void release2(Activity activity){
        UMShareAPI.get(activity).release();
    }

    public static ShareCallback getCallback() {
        return callback;
    }

    /**
     * Each listener event maps to one of these methods; a start event has no counterpart and is
     * only logged.
     */
    public interface ShareCallback {
        /**
         * 成功
         */
        void share_success(SHARE_MEDIA platform);

        /**
         * 失败
         */
        void share_fail(SHARE_MEDIA platform, Throwable t);

        /**
         * 取消
         */
        void share_cancel(SHARE_MEDIA platform);
    }
}
