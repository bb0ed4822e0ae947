/*
 * Callback contract the downloader uses to report percentage progress, a failure with its
 * exception, or the finished file.
 */
package com.veldalio.shicangapp.base.common.download

import java.io.File

interface DownloadListener {
    fun onProgress(progress: Int)
    fun onError(e: java.lang.Exception?)
    fun onSuccess(file: File?)
}
