/*
 * Drives the web page bridge's sharePoster call, which opens ShareFromH5Dialog showing the page's
 * poster, and then picks a share target or save. Each share's platform and media are read from the
 * last ShareAction the share SDK recorded. Saving is observed through Gallery, a ContentProvider
 * registered under MediaStore's authority that keeps inserted rows and file bytes. openShareDialog
 * returns only once a new dialog has drawn the poster, and choose taps a target by adapter
 * position.
 */
package com.veldalio.shicangapp.services

import android.Manifest
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.view.share.ShareFromH5Dialog
import com.veldalio.shicangapp.webview.view.CommonWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

/** Job 21: the page calls sharePoster -> ShareFromH5Dialog -> a share platform, or "save" to the gallery. */
@RunWith(RobolectricTestRunner::class)
class SharePosterTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: WebViewActivity
    private val webView get() = page.findViewById<CommonWebView>(R.id.web_view)
    /**
     * The poster JSON carries a 60 by 40 PNG as single-line Base64, along with title, detail, url
     * and type.
     */
    private val poster = """{"imgData":"${Base64.encodeToString(png(60, 40), Base64.NO_WRAP)}","title":"Dragon medal",""" +
        """"detail":"No. 8 of 100","url":"https://collection.example/front/detail/8","type":"1"}"""

    @Before
    fun openCollectionPage() {
        // Consent is stored before the activity is built.
        consented()
        val intent = Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.KEY_URL, "https://collection.example/front/detail/8")
        page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun posterIsHandedToEachSharePlatform() {
        // Adapter positions 0 to 3 of the target list map, in order, to these four platforms.
        listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ).forEachIndexed { position, platform ->
            val dialog = openShareDialog()
            choose(dialog, position)
            // Waits for both the share and the dialog closing, so the next round finds only its
            // own new dialog.
            idleUntil { ShareAction.getLastShare()?.platform == platform && !dialog.isShowing }
            val media = ShareAction.getLastShare().media
            // Weibo receives a web link instead of an image: the page URL, title and detail joined
            // by " - ", and the poster bitmap as its thumbnail.
            if (platform == SHARE_MEDIA.SINA) {
                assertEquals("https://collection.example/front/detail/8", (media as UMWeb).toUrl())
                assertEquals("Dragon medal - No. 8 of 100", media.title)
                assertTrue(media.thumbImage.source is Bitmap)
            } else {
                // the poster as shown: the page's picture, not an empty box
                assertTrue(((media as UMImage).source as Bitmap).height > 1)
            }
            // Every platform ends with the same toast after success.
            assertEquals("Shared", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun saveWritesThePosterToTheGallery() {
        // Media permissions are granted so that saving is not held back by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        // Registers Gallery for MediaStore's authority, so the insert and the file write of the
        // save land in it.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)

        // Position 4, after the four platforms, is save.
        choose(openShareDialog(), 4)

        // The first insert gets id 1, so its bytes are in the file gallery-1 once written.
        idleUntil { gallery.written(1).isNotEmpty() }
        assertTrue(ImageIO.read(ByteArrayInputStream(gallery.written(1))).height > 1)
        // single() also shows that saving inserted exactly one entry.
        assertEquals("image/png", gallery.entries.single().getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", gallery.entries.single().getAsString(MediaStore.Images.Media.RELATIVE_PATH))
    }

    private fun openShareDialog(): Dialog {
        // Dialogs already shown are remembered, so a dialog from an earlier round is never picked
        // up again.
        val shown = ShadowDialog.getShownDialogs().toSet()
        webView.mJsBridge.sharePoster(poster)
        idleUntil { ShadowDialog.getShownDialogs().any { it is ShareFromH5Dialog && it !in shown } }
        val dialog = ShadowDialog.getShownDialogs().first { it is ShareFromH5Dialog && it !in shown }
        // the user sees the page's poster before choosing
        val box = dialog.findViewById<ViewGroup>(R.id.layout_poster)
        // The poster image is the box's last child. Waiting for its drawable and a height over 1
        // means the poster has been laid out.
        idleUntil { (box.getChildAt(box.childCount - 1) as ImageView).drawable != null && box.height > 1 }
        return dialog
    }

    private fun choose(dialog: Dialog, position: Int) {
        val targets = dialog.findViewById<RecyclerView>(R.id.rv_share)
        idleUntil { targets.findViewHolderForAdapterPosition(position) != null }
        targets.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Plays the system gallery (MediaStore): keeps each inserted entry and the bytes written to it. */
    class Gallery : ContentProvider() {
        /**
         * Every ContentValues passed to insert, in order; an entry's id is its list position plus
         * one.
         */
        val entries = mutableListOf<ContentValues>()
        /**
         * A missing file yields an empty array, so idleUntil can poll before the save has written
         * anything.
         */
        fun written(id: Long) = file(id).takeIf { it.exists() }?.readBytes() ?: ByteArray(0)
        private fun file(id: Long) = File(context!!.cacheDir, "gallery-$id")
        /**
         * The id is the list size after adding, so the first row gets 1 and the second gets 2.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            entries += values!!
            return ContentUris.withAppendedId(uri, entries.size.toLong())
        }
        /**
         * Opens the cache file for the uri's id in the requested mode; for "w", parseMode also
         * creates and truncates the file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun onCreate() = true
        /**
         * Queries return no cursor, and delete and update change nothing.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
