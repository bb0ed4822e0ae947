/*
 * Saves one picture to the gallery on a new background thread, from an inline data URL or by
 * downloading it.
 */
package download

import android.app.Activity
import android.util.Base64
import utils.ScreenshotUtils
import java.net.URL

/**
 * Saves a picture of the web page (an http(s) address or a base64 data: URL) to the gallery, off
 * the main thread.
 */
object ImageDownloader {

    @JvmStatic
    fun download(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        // Only the application context enters the thread, so the activity is not held while it
        // runs.
        val context = activity.applicationContext
        Thread {
            try {
                if (url.startsWith("data:")) {
                    // Example: "data:image/png;base64,..." gives mime type image/png, and
                    // everything after the first comma is Base64-decoded.
                    val mimeType = url.substringAfter("data:").substringBefore(";")
                    val bytes = Base64.decode(url.substringAfter(","), Base64.DEFAULT)
                    ScreenshotUtils.saveImage(context, mimeType) { it.write(bytes) }
                } else {
                    val connection = URL(url).openConnection()
                    // A missing or non-image content type falls back to image/jpeg.
                    val mimeType = connection.contentType?.takeIf { it.startsWith("image/") } ?: "image/jpeg"
                    connection.getInputStream().use { input -> ScreenshotUtils.saveImage(context, mimeType) { input.copyTo(it) } }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
