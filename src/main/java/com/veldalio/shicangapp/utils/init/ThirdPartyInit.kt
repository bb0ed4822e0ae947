/*
 * Starts third-party SDKs. Push is set up on the calling thread, then a background thread
 * initialises the X5 web kernel, Umeng share settings, Bugly crash reporting and the tracker, in
 * that order. Keys come from CommonConfig, and one file provider authority is shared by the
 * WeChat, QQ and Sina share settings.
 */
package com.veldalio.shicangapp.utils.init

import android.app.Application
import android.os.Process
import com.veldalio.shicangapp.utils.CommonConfig
import com.veldalio.shicangapp.utils.push.manager.CommonPushManager
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.veldalio.so.sharelib.ShareManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import log.LogUtils
import java.util.HashMap

object ThirdPartyInit : IInit {

    private const val TAG = "ThirdPartyInit"

    private const val PROVIDER = "com.veldalio.shicangapp.fileprovider"

    private fun initDoKit(application: Application) {
    }

    private fun initGTPush(application: Application) {
        //初始化推送
        CommonPushManager.initPush(application)
        CommonPushManager.debug(application)
    }

    private fun initTencentBugly(application: Application) {
        CrashReport.initCrashReport(application, CommonConfig.BUGLY_APPID, false)
    }

    private fun initThird(application: Application) {
        // The work runs on a new background-priority thread, so startInit returns before it
        // finishes.
        Thread {
            // Only InterruptedException, which this sleep can throw, is caught. Any other
            // exception from these SDK calls ends the thread and skips the steps after it.
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                initX5(application)
                Thread.sleep(100)
                initUMShare(application)
                initTencentBugly(application)
                TrackerHelper.init(application)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun initUMShare(application: Application) {
        // Umeng pre-initialisation runs before ShareManager is set up.
        UMConfigure.preInit(application, CommonConfig.UM_PRE_ID, null)
        ShareManager.init(application, false, CommonConfig.UM_APPID)
        //微信分享设置
        ShareManager.setWeixinConfig(CommonConfig.UM_WEIXIN_KEY, CommonConfig.UM_WEIXIN_SECRET)
        PlatformConfig.setWXFileProvider(PROVIDER)
        //QQ分享设置
        ShareManager.setQQZoneConfig(CommonConfig.UM_QQ_KEY, CommonConfig.UM_QQ_SECRET)
        PlatformConfig.setQQFileProvider(PROVIDER)
        //新浪分享设置
        ShareManager.setWeiboConfig(CommonConfig.UM_SINA_KEY, CommonConfig.UM_SINA_SECRET,
                "http://sns.whalecloud.com")
        PlatformConfig.setSinaFileProvider(PROVIDER)
        ShareManager.setDingTalkKey(CommonConfig.UM_DINGTALK_KEY)
    }

    private fun initX5(application: Application) {
        //x5内核初始化接口
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // 传入PreInitCallback参数以获取初始化结果
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                // 内核初始化完成
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            override fun onViewInitFinished(isX5: Boolean) {
                // The callback only logs whether the X5 kernel ended up in use; nothing in this
                // object waits for this result.
                LogUtils.a(TAG, "initX5 onViewInitFinished is $isX5")
            }
        })
    }

    override fun startInit(application: Application) {
        // Push setup runs synchronously here, before the background thread is started.
        initGTPush(application)
        initDoKit(application)
        initThird(application)
    }

}
