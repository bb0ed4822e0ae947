/*
 * Answers the root check from the build tags and from file presence on fixed paths, without
 * running any process.
 */
package com.veldalio.shicangapp.utils.init

import android.os.Build
import java.io.File

/**
 * Root check made at start. It answers from the device it runs on: a build signed with test keys,
 * or an su binary or Superuser app in one of the usual places, counts as rooted.
 */
object RootUtils {

    private val SU_PATHS = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    @JvmStatic
    fun hasRootPrivilege(): Boolean {
        val tags = Build.TAGS
        // A null tag string skips straight to the file checks.
        if (tags != null && tags.contains("test-keys")) {
            return true
        }
        // any stops at the first path that exists, so later paths are not checked.
        return SU_PATHS.any { File(it).exists() }
    }
}
