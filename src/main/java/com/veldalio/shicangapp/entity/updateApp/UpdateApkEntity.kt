/*
 * Holds app-update details, including the download URL, version code and forced-update flag, as a
 * Parcelable value that can pass between Android components.
 */
package com.veldalio.shicangapp.entity.updateApp

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UpdateApkEntity(
    val aid: Int?,
    val appname: String?,
    val createtime: Long?,
    val description: String?,
    val filelength: Int?,
    @JvmField val isforced: Int?, // 是否强制更新
    val name: String?,
    val title: String?,
    val updatetime: Long?,
    val url: String?, //apk包下载地址
    val versioncode: Int?,
    val versionname: String?
) : Parcelable
