/*
 * Turns views into bitmaps and stores images in the device's shared Pictures collection through
 * MediaStore. captureView yields a bitmap that saveBitmap can store. saveBitmap is a PNG shortcut
 * over saveImage, which creates the gallery entry first and then streams content into it, removing
 * the entry if writing fails.
 */
package utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.OutputStream

object ScreenshotUtils {

    /**
     * Draws the view, as it is laid out now, into a new bitmap of its size.
     */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        // Bitmap.createBitmap throws on a zero width or height, so a view that has not been laid
        // out (0×0) yields a blank 1×1 bitmap instead.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Saves the bitmap to the gallery as a PNG. Returns its uri, or null when nothing was written.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?): Uri? {
        bitmap ?: return null
        // PNG is lossless, so the quality value 100 has no effect.
        return saveImage(context, "image/png") { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Adds an image entry to MediaStore (Pictures) and lets write fill it. A failed write removes
     * the entry again and returns null.
     */
    @JvmStatic
    fun saveImage(context: Context, mimeType: String, write: (OutputStream) -> Unit): Uri? {
        val values = ContentValues().apply {
            // The name is built from the current time in milliseconds and has no extension; the
            // type comes from MIME_TYPE.
            put(MediaStore.Images.Media.DISPLAY_NAME, "shicang_${System.currentTimeMillis()}")
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // RELATIVE_PATH exists only from API 29 (Q). On older versions the entry goes to
            // MediaStore's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        // If the provider refuses the insert, nothing is written and null is returned.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null stream fails the `!!` inside the try, so it is handled like a failed write.
            // use closes the stream even when write throws.
            resolver.openOutputStream(uri)!!.use(write)
            uri
        } catch (e: Exception) {
            // Without this delete a failed save would leave an empty entry in the gallery.
            resolver.delete(uri, null, null)
            null
        }
    }
}
