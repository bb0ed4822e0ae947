/*
 * Drives the home WebViewActivity's chrome client as a page would: a file input answered from the
 * camera or the gallery, a long-press image save into MediaStore, and a custom view shown full
 * screen. chooseFile opens the app's chooser dialog and clicks one row. Each test then takes the
 * activity started for result, feeds a result back through Robolectric and reads what reached the
 * page's ValueCallback in answers. Gallery results go through FileChooserParams.parseResult, so
 * that test swaps a proxy WebView provider into WebViewFactory only while the result is delivered.
 */
package com.veldalio.shicangapp.home

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebViewFactory
import android.webkit.WebViewFactoryProvider
import androidx.appcompat.app.AlertDialog
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.app
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.ui.activity.webview.WebViewActivity
import com.veldalio.shicangapp.webview.view.FullscreenHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** Job 24: the page's file input, long-press image save and full-screen video on the home page. */
@RunWith(RobolectricTestRunner::class)
class WebPageMediaTest {

    /**
     * Params for an image-only input with capture off; the app's chooser offers the camera at row
     * 0 and the gallery at row 1, as the tests below use them.
     */
    private val fileInput = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /** The page's <input type=file> asks for a file; the user picks [option] in the chooser. */
    private fun chooseFile(home: WebViewActivity, option: Int, answers: MutableList<Array<Uri>?>) {
        // The chrome client takes the framework WebView type, so the page's view is cast; the cast
        // throws if page.view is any other view type.
        val system = home.page.view as android.webkit.WebView
        // Every value handed to the page, null included, is appended, so a test can require
        // exactly one answer with single().
        home.page.shadow.webChromeClient.onShowFileChooser(system, ValueCallback { answers += it }, fileInput)
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the row at position option with no view; the item id is the same number.
        chooser.listView.performItemClick(null, option, option.toLong())
    }

    @Test
    fun fileInputReturnsThePictureChosenFromTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val home = openHome()
        val answers = mutableListOf<Array<Uri>?>()

        chooseFile(home, 1, answers)

        // nextStartedActivityForResult pops the request; its intent must be passed back to
        // receiveResult so the result reaches the waiting chooser.
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = Uri.parse("content://media/external/images/media/7")
        withSystemWebViewParsingChooserResults {
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        }
        assertArrayEquals(arrayOf(picture), answers.single())
    }

    /**
     * FileChooserParams.parseResult asks the system WebView's provider, which a device has and Robolectric
     * lacks; this one answers as the WebView does: the picked uri of a RESULT_OK.
     */
    private fun withSystemWebViewParsingChooserResults(block: () -> Unit) {
        val loader = javaClass.classLoader
        // The Statics proxy answers only parseFileChooserResult with RESULT_OK, returning the
        // intent's data as a one-element array; a null intent or data, any other result code and
        // any other method all give null.
        val statics = Proxy.newProxyInstance(loader, arrayOf(WebViewFactoryProvider.Statics::class.java)) { _, method, args ->
            if (method.name == "parseFileChooserResult" && args[0] == Activity.RESULT_OK) (args[1] as Intent?)?.data?.let { arrayOf(it) } else null
        }
        // The provider proxy serves only getStatics; every other provider call returns null.
        val provider = Proxy.newProxyInstance(loader, arrayOf(WebViewFactoryProvider::class.java)) { _, method, _ ->
            if (method.name == "getStatics") statics else null
        }
        // The static is reset to null in finally, so a later test never sees this proxy, even when
        // block throws.
        ReflectionHelpers.setStaticField(WebViewFactory::class.java, "sProviderInstance", provider)
        try {
            block()
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory::class.java, "sProviderInstance", null)
        }
    }

    @Test
    fun fileInputReturnsThePhotoTakenWithTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = openHome()
        val answers = mutableListOf<Array<Uri>?>()

        // With CAMERA granted, row 0 starts an image capture at once.
        chooseFile(home, 0, answers)

        val capture = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The capture carries the uri the camera writes to, from the app's FileProvider authority.
        // A RESULT_OK capture with no data intent must hand this same uri to the page.
        val photo = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.veldalio.shicangapp.fileprovider", photo.authority)
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertArrayEquals(arrayOf(photo), answers.single())
    }

    @Test
    fun anInterruptedPermissionRequestOpensNoCamera() {
        val home = openHome()

        chooseFile(home, 0, mutableListOf()) // no camera permission yet: the system asks
        // Empty permission and result arrays are how Android reports a request cut short; they
        // must count as not granted.
        home.onRequestPermissionsResult(PermissionFacade.PERMISSION_REQUEST_CODE, arrayOf(), IntArray(0)) // asking was interrupted

        // Drains every started-for-result activity until the queue yields null, then checks that
        // none was a capture.
        val started = generateSequence { shadowOf(home).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertFalse(started.toString(), MediaStore.ACTION_IMAGE_CAPTURE in started)
    }

    @Test
    fun longPressOnAnImageSavesItToTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO)
        val home = openHome()
        // A backend URL that serves a picture, checked below to be a PNG.
        val image = TestBackend.server.baseUrl() + "/passportservice/passport/picCode?msisdn=13800000024"
        val system = home.page.view
        // Makes the WebView report an image under the finger, so the long press offers a save.
        home.page.shadow.setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, image))

        // Runs the listener the app put on the WebView; the negative button of the dialog it shows
        // is the save choice.
        shadowOf(system).onLongClickListener.onLongClick(system) // what the WebView's long press runs
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Waits for more than eight bytes, the PNG signature length, so a file still being written
        // is not read too early.
        idleUntil { (savedImage()?.size ?: 0) > 8 }
        // The first four bytes of the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), savedImage()!!.copyOf(4))
    }

    /** The picture the app put in the gallery (MediaStore), if any. */
    private fun savedImage(): ByteArray? {
        // Takes the id of the first row in the external images table; an empty table returns null
        // at once, through the non-local return inside use.
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = app.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
            .use { if (it.moveToFirst()) it.getLong(0) else return null }
        // the entry comes before its file
        return runCatching { app.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!.use { it.readBytes() } }.getOrNull()
    }

    @Test
    fun videoGoesFullScreenAndBack() {
        val home = openHome()
        val client = home.page.webChromeClient
        val video = View(home)
        // Set by the callback the app calls once it dismisses the custom view.
        var hidden = false

        client.onShowCustomView(video, IX5WebChromeClient.CustomViewCallback { hidden = true })
        // onShowCustomView wraps the video in a FullscreenHolder attached straight to the decor
        // view, above the page's own layout.
        val holder = video.parent as FullscreenHolder
        assertTrue(holder.parent === home.window.decorView)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        client.onHideCustomView()
        // Idles the main looper before checking, so any work the hide posts has run.
        ShadowLooper.idleMainLooper()
        assertNull(holder.parent)
        assertTrue(hidden)
        // Orientation goes back to unspecified, not to any earlier value, and the fullscreen flag
        // is cleared.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.requestedOrientation)
        assertFalse(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }
}
