/*
 * Builds a timestamped JPEG File path for camera output under an Image folder in the app's
 * external Pictures directory. The folder is created if it is missing, but the file itself is not
 * created.
 */
package com.veldalio.shicangapp.base.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
object CameraFileUtils {

    private const val IMAGE_PREFIX = "IMG_"
    private const val IMAGE_SUFFIX = ".jpg"
    private const val IMAGE_DIR = "Image"

    /**
     * The format has second-level precision, so two calls within the same second produce the same
     * file name.
     */
    private val timestampFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyyMMdd_HHmmss")
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun createImageFile(context: Context): File {
        // If getExternalFilesDir returns null, the concatenation produces a relative path that
        // begins with the text "null".
        val dirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath +
                File.separator + IMAGE_DIR + File.separator

        val directory = File(dirPath)
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure shows up only when the caller writes the file.
            directory.mkdirs()
        }

        val timestamp = timestampFormat.format(Date())
        val fileName = directory.absolutePath + File.separator + IMAGE_PREFIX + timestamp + IMAGE_SUFFIX

        return File(fileName)
    }
}
