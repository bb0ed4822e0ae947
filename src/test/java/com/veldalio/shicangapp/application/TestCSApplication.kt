/*
 * Runs before each Robolectric test to give it the state of a fresh install, then hands over to
 * the app's own start-up. The order matters: register the crypto provider, point the app at the
 * test backend, wait for the earlier test's HTTP calls to end, run what they posted to the main
 * thread, and only then clear the shared preferences. Clearing before the wait would let a late
 * answer from the earlier test write into the new test's preferences.
 */
package com.veldalio.shicangapp.application

import android.content.SharedPreferences
import android.os.Looper
import com.veldalio.basecomponent.utils.SharedPrefsHelper
import com.veldalio.shicangapp.TestBackend
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.robolectric.Shadows.shadowOf
import java.security.Security

/**
 * Robolectric starts this in place of CSApplication (its Test<ApplicationName> rule), once per test,
 * so that each test starts as a fresh install. Robolectric keeps static state across the tests of a
 * JVM: SharedPrefsHelper keeps the SharedPreferences of the first test's application (UserInfoPref
 * and others hold that helper), and the previous test's requests may still be answering into them
 * (a 401 logs the session out). Those requests end first, and what they handed to the main thread
 * runs, then the preferences are cleared.
 * Android's platform has the "BC" provider that AesEncryptor asks for; this JVM host registers it here.
 */
class TestCSApplication : CSApplication() {
    override fun onCreate() {
        // Security providers belong to the whole JVM, so BC is added only once rather than once
        // per test.
        if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
        TestBackend.server // the app's hosts point at the backend stand-in before anything can call them
        // The wait is capped at five seconds, so a call that never ends cannot stall the next test
        // for good.
        val end = System.currentTimeMillis() + 5_000
        // OkHttp names a call's thread after its URL while it runs the call and its callback
        while (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") } && System.currentTimeMillis() < end) {
            // Checks every 10 ms until no OkHttp call thread remains or the deadline passes.
            Thread.sleep(10)
        }
        // Runs the callbacks the finished calls posted to the main looper, so any logout they
        // cause happens before the clear and not after it.
        shadowOf(Looper.getMainLooper()).idle()
        // The helper singleton is read by reflection from its private static field; it stays null
        // until a test has created it.
        val helper = SharedPrefsHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        if (helper != null) {
            // commit writes synchronously, so the preferences are empty before super.onCreate
            // reads them.
            val prefs = SharedPrefsHelper::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(helper)
            (prefs as SharedPreferences).edit().clear().commit()
        }
        super.onCreate()
    }
}
