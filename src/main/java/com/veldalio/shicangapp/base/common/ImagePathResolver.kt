/*
 * Turns files into shareable URIs and turns content, file and document URIs back into filesystem
 * paths, choosing the strategy by API level. getRealPathFromUri is the entry point. Below API 19
 * it reads the path straight from the URI or its _data column. On API 19 to 28 it decodes the
 * document ids of the storage, downloads and media providers. On API 29 and up it copies the
 * content into the external cache and returns the copy's path. The provider checks compare the URI
 * authority with the constants at the end, and getDataColumn runs the shared _data query.
 */
package com.veldalio.shicangapp.base.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * URI地址转换
 *
 */
object ImagePathResolver {
    /*
     * Returns the authority of the app's androidx FileProvider, or an empty
     * string if none is declared.
     */
    private const val fileProviderClass = "androidx.core.content.FileProvider"
    /**
     * Reads this app's declared providers through GET_PROVIDERS and returns the authority of the
     * first one whose class name exactly equals the androidx FileProvider name; a subclass under
     * another name is not matched.
     */
    private fun getProviderAuthority(activity: Activity): String {
        try {
            val componentName = activity.componentName
            val info: PackageInfo? = if (componentName != null) activity.packageManager.getPackageInfo(
                componentName.packageName,
                PackageManager.GET_PROVIDERS
            ) else null
            val providers: Array<ProviderInfo>? = info?.providers
            if (providers != null) {
                for (provider in providers) {
                    if (fileProviderClass == provider.name) {
                        return provider.authority
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    private const val publicDownloadsUri = "content://downloads/public_downloads"

    /**
     * 获取文件uri
     * @param activity
     * @param file File?
     * @return Uri?
     */
    @JvmStatic
    fun getUriForFile(
        activity: Activity,
        file: File?,
    ): Uri? {
        // From API 24 a content URI is built through the app's FileProvider, and a null file gives
        // null; below that a plain file URI is returned.
        return if (AndroidVersion.isAtLeastSdk(Build.VERSION_CODES.N)) {
            if (file != null) FileProvider.getUriForFile(
                activity,
                getProviderAuthority(activity),
                file
            ) else null
        } else {
            Uri.fromFile(file)
        }
    }


    /**
     * 根据Uri获取文件所在的分区路径path(不是绝对路径，与设备有关)
     * @param context
     * @param uri
     * @return
     */
    private fun getPathFromScheme(context: Context, uri: Uri): String? {
        var path: String? = null
        val scheme = uri.scheme
        // A URI with no scheme or with the file scheme is taken as a bare path, a content URI is
        // resolved by querying its _data column, and any other scheme leaves the result null.
        if (scheme == null) path = uri.path else if (fileScheme == scheme) {
            path = uri.path
        } else if (contentScheme == scheme) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val resolver = context.contentResolver
            val cursor = resolver.query(uri, proj, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return path
    }

    /**
     * 根据uri判断当前的主机类型为DownloadsDocument
     * @param uri
     * @return Boolean
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        // Each of these checks matches the URI authority exactly against one known provider; a
        // null authority never matches because equals with null returns false.
        return downloadsAuthority.equals(uri.authority)
    }

    /**
     * 根据uri判断当前的主机类型为ExternalStorageDocument
     * @param uri
     * @return Boolean
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return externalStorageAuthority.equals(uri.authority)
    }

    /**
     * 根据uri判断当前的主机类型为GooglePhotos
     * @param uri
     * @return Boolean
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return photosAuthority.equals(uri.authority)
    }

    /**
     * 根据uri判断当前的主机类型为media Document
     * @param uri
     * @return Boolean
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return mediaAuthority.equals(uri.authority)
    }

    /**
     * Copies a file from a given URI to the local app cache
     * @param context
     * @param uri
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @SuppressLint("Range", "Recycle")
    private fun copyContentToCache(context: Context, uri: Uri): String? {
        // A file URI needs no copy and returns its own path, a content URI is copied byte for byte
        // into the external cache, and any other scheme returns null.
        var file: File? = null
        if (fileScheme.equals(uri.scheme)) {
            val path = uri.path ?: return null
            file = File(path)
        } else if (contentScheme.equals(uri.scheme)) {
            val resolver = context.contentResolver
            val cursor = resolver.query(uri, null, null, null, null) ?: return null
            // Return early if file could not be read
            if (!cursor.moveToFirst()) return null.also { cursor.close() }
            // DISPLAY_NAME from the first row names the copy, and the cursor is closed before the
            // input stream is opened.
            val fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            cursor.close()
            try {
                var inputStream: InputStream? = null
                inputStream = resolver.openInputStream(uri)
                // File(it).name keeps only the last path segment of the display name, so a name
                // that holds separators still yields a single file name.
                val baseName = fileName?.let { File(it).name }
                // The prefix is a number from 1000 to 2000 that lowers the chance of two copies
                // with the same name colliding; for example, random 0.25 gives 1250, so photo.jpg
                // becomes 1250photo.jpg.
                val distPath = (((Math.random() + 1) * 1000).roundToInt()).toString() + baseName
                // Create file path inside the app's external cache dir
                file = File(context.externalCacheDir?.absolutePath, distPath)
                val output: OutputStream = FileOutputStream(file)
                // FileUtils.copy is the API 29 helper behind the RequiresApi annotation, and it
                // streams the whole input into the cache file.
                inputStream?.let { FileUtils.copy(it, output) }
                try {
                    output.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: IOException) {
                // Any IOException while opening or copying discards the file reference, so the
                // method returns null.
                file = null
                e.printStackTrace()
            }
        }
        return file?.absolutePath ?: null
    }

    /**
     * 根据Uri获取文件的绝对路径
     * @param context 上下文对象
     * @param imageUri 文件的Uri
     * @return 文件路径，无法解析时为null
     */
    fun getRealPathFromUri(context: Context, imageUri: Uri): String? {
        // DocumentsContract arrived in API 19, so older versions can only use the scheme-based
        // lookup.
        if (!AndroidVersion.isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            //SDK < API19
            return getPathFromScheme(context, imageUri)
        }

        //4.4 4.4.2
        if (AndroidVersion.isAtLeastSdk(Build.VERSION_CODES.KITKAT)
            && !AndroidVersion.isAtLeastSdk(Build.VERSION_CODES.Q)
            && DocumentsContract.isDocumentUri(context, imageUri)
        ) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(imageUri)) {
                // An external-storage document id has the form volume:relativePath; for example,
                // primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, giving the external
                // storage root plus /DCIM/a.jpg. Other volumes leave this branch and reach the
                // general content lookup below.
                val docId = DocumentsContract.getDocumentId(imageUri)
                val split = docId.split(colon).toTypedArray()
                val type = split[0]
                if (primaryVolume.equals(type, ignoreCase = true)) { //内置SD卡中的资源文件
                    return (Environment.getExternalStorageDirectory().toString() + File.separator
                            + split[1])
                }

                // TODO handle non-primary volumes
            } else if (isDownloadsDocument(imageUri)) {
                // The document id is used as a numeric row id under the public downloads URI. A
                // prefixed id ("raw:...", "msf:...") is no row id and falls through to the general
                // lookup below.
                val id = DocumentsContract.getDocumentId(imageUri)
                val rowId = id.toLongOrNull()
                if (rowId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(publicDownloadsUri),
                        rowId
                    )
                    return getDataColumn(context, contentUri, null, null)
                }
            } else if (isMediaDocument(imageUri)) {
                // A media document id looks like image:42. The prefix picks the MediaStore table
                // and the number is matched against _id, so image:42 queries row 42 of the images
                // table. An unknown prefix leaves contentUri null, and getDataColumn then returns
                // null without querying.
                val docId = DocumentsContract.getDocumentId(imageUri)
                val split = docId.split(colon).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    imageType -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    videoType -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    audioType -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        // From API 29 every URI, document or not, is copied into the cache; the document branch
        // above excludes these versions, so this is the only route on them.
        if (AndroidVersion.isAtLeastSdk(Build.VERSION_CODES.Q)) {
            return copyContentToCache(context, imageUri)
        }
        // MediaStore (and general)
        if (contentScheme.equals(imageUri.scheme, ignoreCase = true)) { // Return the remote address
            // For Google Photos content URIs the last path segment is returned as is, without a
            // query; other content URIs are resolved through their _data column.
            return if (isGooglePhotosUri(imageUri)) imageUri.lastPathSegment else getDataColumn(
                context,
                imageUri,
                null,
                null
            )
        } else if (fileScheme.equals(imageUri.scheme, ignoreCase = true)) {
            return imageUri.path //文件绝对路径
        }
        return null
    }

    /**
     * 注意：使用getContentResolver().query()方法时需要CP支持
     * 获取数据库表中的_data列，返回Uri对应的文件路径
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            // A null uri skips the query, and the method falls through to null.
            if (uri != null) {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            }
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no _data column. Only the first
                // row is read, and the finally block closes the cursor on every exit, including
                // that throw.
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            if (cursor != null) cursor.close()
        }
        return null
    }


    /**
     * These are the authorities of the system storage, downloads and media document providers and
     * of the Google Photos content provider, compared by the authority checks above.
     */
    private const val externalStorageAuthority = "com.android.externalstorage.documents"
    private const val downloadsAuthority = "com.android.providers.downloads.documents"
    private const val mediaAuthority = "com.android.providers.media.documents"
    private const val photosAuthority = "com.google.android.apps.photos.content"
    /**
     * This is the volume prefix in an external-storage document id that marks the built-in
     * storage.
     */
    private const val primaryVolume = "primary"
    private const val contentScheme = "content"
    private const val fileScheme = "file"
    /**
     * This separates the type or volume from the rest of a document id.
     */
    private const val colon = ":"
    private const val equalsPlaceholder = "=?"
    /**
     * These media document id prefixes are mapped to MediaStore tables in getRealPathFromUri.
     */
    private const val imageType = "image"
    private const val videoType = "video"
    private const val audioType = "audio"
}
