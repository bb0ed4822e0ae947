/*
 * Runs ShareManager and AuthHelper from the share library against the share SDK classes available
 * in tests, which record the platform configs and the last ShareAction. Initialisation and
 * per-platform keys come first. Then comes one share per content type, each checked through the
 * media object it built, followed by the result and release hooks, and finally fetching and
 * deleting an authorisation. Order matters: the mini program info must be set before the mini
 * program share, and the bitmap is added only before the image share.
 */
package com.veldalio.shicangapp.services

import android.app.Activity
import android.graphics.Bitmap
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMusic
import com.veldalio.so.sharelib.AuthHelper
import com.veldalio.so.sharelib.ShareContent
import com.veldalio.so.sharelib.ShareManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 26: the share library's public calls, through the share SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareLibraryTest {
    @Test
    fun shareManagerAndAuthHelperRunThroughTheShareSdk() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Initialises the library before any platform configuration is set.
        ShareManager.init(activity, false, "um-key")
        ShareManager.setWeixinConfig("wx-id", "wx-secret")
        ShareManager.setQQZoneConfig("qq-id", "qq-secret")
        ShareManager.setWeiboConfig("wb-key", "wb-secret", "https://collection.example/wb")
        ShareManager.setDingTalkKey("ding-key")
        // A single check that ShareManager, UMConfigure and the Tencent permission flag are all
        // set after init.
        assertTrue(ShareManager.isInitialized() && UMConfigure.getInitStatus() && Tencent.isPermissionGranted())
        // Each platform keeps its values under named keys. The Weibo value checked is the redirect
        // URL, the third argument of setWeiboConfig.
        assertEquals(listOf("wx-id", "qq-id", "https://collection.example/wb", "ding-key"),
            listOf("weixin.appId", "qq.appId", "sina.redirectUrl", "ding.appKey").map { PlatformConfig.get(it) })

        val results = mutableListOf<String>()
        val callback = object : ShareManager.ShareCallback {
            override fun share_success(platform: SHARE_MEDIA) { results += "ok $platform" }
            override fun share_fail(platform: SHARE_MEDIA, t: Throwable) { results += "fail $platform" }
            override fun share_cancel(platform: SHARE_MEDIA) { results += "cancel $platform" }
        }
        // The file is used as the mini program thumbnail, as the thumbImage assertion below shows.
        val content = ShareContent().apply { title = "Medal"; description = "No. 8"; targetUrl = "https://collection.example/m/8"; file = File("poster.png") }
        ShareManager.setMiniProgramInfo("gh_01", "pages/medal?id=8")
        // For TYPE_MINI_PROGRAM the media is a UMMin built from the mini program info and the
        // content's target URL.
        ShareManager.share2(activity, SHARE_MEDIA.WEIXIN, ShareManager.TYPE_MINI_PROGRAM, content, callback)
        val mini = ShareAction.getLastShare().media as UMMin
        assertEquals(listOf("pages/medal?id=8", "gh_01", "https://collection.example/m/8"), listOf(mini.path, mini.userName, mini.toUrl()))
        assertTrue(mini.thumbImage.source is File)
        // TYPE_TEXT puts the title into the share's text rather than into a media object.
        ShareManager.share2(activity, SHARE_MEDIA.QQ, ShareManager.TYPE_TEXT, content, callback)
        assertEquals("Medal", ShareAction.getLastShare().text)
        // The video share carries the description in UMVideo, while the music share carries the
        // title in UMusic.
        ShareManager.share2(activity, SHARE_MEDIA.SINA, ShareManager.TYPE_VIDEO, content, callback)
        assertEquals("No. 8", (ShareAction.getLastShare().media as UMVideo).description)
        ShareManager.share2(activity, SHARE_MEDIA.QQ, ShareManager.TYPE_MUSIC, content, callback)
        assertEquals("Medal", (ShareAction.getLastShare().media as UMusic).title)
        // The bitmap is set only now, so the image share uses it as its source.
        content.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        ShareManager.share2(activity, SHARE_MEDIA.WEIXIN_CIRCLE, ShareManager.TYPE_IMAGE, content, callback)
        assertTrue((ShareAction.getLastShare().media as UMImage).source is Bitmap)
        // Each share reports success at once, so the callbacks arrive in call order with their
        // platforms.
        assertEquals(listOf("ok WEIXIN", "ok QQ", "ok SINA", "ok QQ", "ok WEIXIN_CIRCLE"), results)
        assertEquals(callback, ShareManager.getCallback())
        // Passes an activity result through to the SDK and then releases the library; the test
        // only requires that neither call throws.
        ShareManager.onActivityResult2(activity, 10103, Activity.RESULT_OK, null)
        ShareManager.release2(activity)

        // uid starts as a non-null value, so the first fetch visibly changes it.
        var uid: String? = "none"
        // Registers a WeChat account, so fetchUserInfo has a uid to report.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, mapOf("uid" to "wx-user-1"))
        AuthHelper.fetchUserInfo(activity, SHARE_MEDIA.WEIXIN) { uid = it }
        assertEquals("wx-user-1", uid)
        var deleted = false
        AuthHelper.deleteAuth(activity, SHARE_MEDIA.WEIXIN) { deleted = true }
        assertTrue(deleted)
        // uid is reset to null first, so after deleteAuth the assertion holds whether the fetch
        // reports null or reports nothing.
        uid = null
        AuthHelper.fetchUserInfo(activity, SHARE_MEDIA.WEIXIN) { uid = it }
        assertNull(uid)
    }
}
