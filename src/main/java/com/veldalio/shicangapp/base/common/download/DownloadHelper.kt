/*
 * Adapts optional Kotlin lambdas into a DownloadListener and hands the download to
 * OkHttpDownloader, logging each progress, success and error event.
 */
package com.veldalio.shicangapp.base.common.download

import com.veldalio.shicangapp.base.common.AppLogger
import java.io.File

object DownloadHelper {

    const val logTag = "DownloadHelper"

    /**
     * APP内下载
     * @param url String?
     * @param dirPath String?
     * @param fileName String?
     * @param onSuccess ((File) -> Unit)?
     * @param onError (() -> Unit)?
     * @param onProgress ((Int) -> Unit)?
     */
    fun download(
        url: String?, dirPath: String?, fileName: String?,
        onSuccess: ((File) -> Unit)?,
        onError: (() -> Unit)?,
        onProgress: ((Int) -> Unit)?
    ) {
        val listener = DownloadListenerAdapter(onSuccess = onSuccess, onProgress = onProgress, onError = onError)
        OkHttpDownloader.download(url, dirPath, fileName, listener)
    }

    /**
     * Every callback is optional. They run on the thread OkHttpDownloader reports from, which for
     * enqueued OkHttp calls is a worker thread, not the main thread.
     */
    class DownloadListenerAdapter(
        private val onSuccess: ((File) -> Unit)?,
        private val onProgress: ((Int) -> Unit)?,
        private val onError: (() -> Unit)?
    ) : DownloadListener {
        override fun onProgress(progress: Int) {
            AppLogger.debug(logTag, "onDownloading:..............................文件下载中................................")
            onProgress?.invoke(progress)
        }

        override fun onSuccess(file: File?) {
            AppLogger.debug(logTag, "onDownloadSuccess:....... ..................文件下载成功..............................")
            // A null file is still logged as a success but invokes nothing, neither onSuccess nor
            // onError.
            if (onSuccess != null && file != null) onSuccess.invoke(file)
        }

        override fun onError(e: Exception?) {
            AppLogger.error(logTag, "onDownloadFailed:..........................下载文件失败...............................")
            // The exception is dropped here, so callers learn only that the download failed.
            onError?.invoke()
        }
    }
}
