package com.veldalio.shicangapp

import android.os.Looper
import backend.BackendServer
import httpkit.DebugInterceptor
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, started once per test JVM; the app's hosts point at it through DebugInterceptor's setting. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty(DebugInterceptor.PROPERTY_BACKEND, it.port().toString()) }
    }
}

/**
 * Lets the main looper's clock run until [done] holds (network answers arrive on other threads),
 * failing after [timeoutMs] of real time.
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(5)
    }
}
