/*
 * Downloads a URL into a file inside a given directory with OkHttp and reports the outcome through
 * a DownloadListener. download builds the request, passes it through DebugInterceptor.redirect and
 * enqueues it on a lazily created shared client. DownloadResponseCallback then runs on OkHttp's
 * worker thread and streams the response body to disk in BUFFER_SIZE chunks. It reports progress
 * while reading, then success after flushing, or an error from any exception on the way.
 */
package com.veldalio.shicangapp.base.common.download

import com.veldalio.shicangapp.base.common.AppLogger
import httpkit.DebugInterceptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object OkHttpDownloader {
    /**
     * Created on the first download and reused for every enqueued call after that.
     */
    private val client by lazy { (OkHttpClient()) }
    private val TAG = OkHttpDownloader::class.java.simpleName

    fun download(
        url: String?, dirPath: String?, fileName: String?,
        listener: DownloadListener
    ) {
        val request = DebugInterceptor.redirect(Request.Builder().url(url?:"").build())
        val okHttpClient = OkHttpClient()

        try {
            okHttpClient.newCall(request).execute().close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        client.newCall(request).enqueue(DownloadResponseCallback(listener, dirPath, fileName))
    }


    class DownloadResponseCallback(val listener: DownloadListener, val dirPath:String?, val fileName:String?):Callback {

        /**
         * Network failures that occur before any response arrives are passed on unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
            listener.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val buffer = ByteArray(BUFFER_SIZE)
            var `is`: InputStream? = null
            var fos: FileOutputStream? = null
            val dir = dirPath?.let { File(it) }
            var file: File? = null
            if (null != dir) {
                dir.delete()
                if (!dir.exists()) dir.mkdirs()
            }
            if (null != fileName) {
                file = File(dir, fileName)
            }
            AppLogger.debug(TAG, " $file")

            try {
                val body = response.body()
                `is` = body?.byteStream()
                // An error status (404, 500 ...) brings an error page, not the file
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                // contentLength is -1 when the server sends no length.
                val total = body?.contentLength()?:-1
                var len = 0
                var sum: Long = 0
                fos = FileOutputStream(file)
                while (`is`?.read(buffer).also { len = it ?: 0 } != -1) {
                    fos!!.write(buffer, 0, len)
                    sum += len
                    // For example, 1024 bytes written of 4096 gives 25; the float division keeps
                    // the ratio from truncating to zero before the multiply.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    // Without a length (-1) there is no percentage to report
                    if (total > 0) listener.onProgress(progress)
                }
                // Success is reported only after the read loop reaches end of stream and the
                // output has been flushed.
                fos.flush()
                listener.onSuccess(file)
            } catch (e: Exception) {
                listener.onError(e)
            } finally {
                // Both streams are closed whatever the outcome, each in its own try, so an error
                // while closing the input still lets the output close.
                try {
                    `is` ?.close()
                } catch (ignored: IOException) {
                }
                try {
                    if (null != fos) {
                        fos.close()
                    }
                } catch (ignored: IOException) {
                }
            }
        }
    }

    /**
     * Bytes read per loop pass, so each progress step covers at most this many bytes.
     */
    const val BUFFER_SIZE = 2048

}
