package com.veldalio.shicangapp.application

import android.content.SharedPreferences
import com.veldalio.basecomponent.utils.SharedPrefsHelper

/**
 * Robolectric starts this in place of CSApplication (its Test<ApplicationName> rule), once per test.
 * Robolectric keeps static state across the tests of a JVM, and SharedPrefsHelper keeps the
 * SharedPreferences of the first test's application (UserInfoPref and others hold that helper), so
 * they are cleared before the app starts: each test starts as a fresh install.
 */
class TestCSApplication : CSApplication() {
    override fun onCreate() {
        val helper = SharedPrefsHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        if (helper != null) {
            val prefs = SharedPrefsHelper::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(helper)
            (prefs as SharedPreferences).edit().clear().commit()
        }
        super.onCreate()
    }
}
