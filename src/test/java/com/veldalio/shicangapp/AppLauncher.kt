/*
 * Boots the whole app in Robolectric the way a real launch would, then prints and screenshots the
 * result. It starts the test backend, creates the manifest's providers, starts the launcher
 * activity, and lets the main looper run. It then prints the visible view tree, draws the window
 * and every showing dialog into one PNG, and writes the PNG to disk. main lets the class run as a
 * plain program with JUnit's exit status.
 */
package com.veldalio.shicangapp

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app's launcher activity inside Robolectric, as a user would open it, with the backend stand-in
 * running, and shows what it shows (the activity and any dialog on top of it).
 * Not picked up by Surefire (name does not match *Test); run with: mvn test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        // Touching the lazy property starts the server and sets the port property before any app
        // code makes a request.
        TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        // a real process start creates the manifest's ContentProviders (androidx.startup etc.); Robolectric does not
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            // Each provider class is loaded by name and created with its own ProviderInfo.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The launcher activity is found from the manifest, so the screen opened is always the one
        // the launcher icon would open.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // This runs 150 rounds of 10 ms looper time plus 10 ms real time, about 1.5 s of each. The
        // real sleep lets answers from network threads arrive and be handled.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(10) }
        println("application: ${app.javaClass.name}, launcher: ${cls.name}, process lifecycle: " +
            androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState)
        dump(activity.window.decorView, 0)
        val root = activity.window.decorView
        // The bitmap has the decor view's laid-out size; the dialogs are drawn on top of the
        // window.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        // Only dialogs still showing are drawn; dismissed ones stay in ShadowDialog's list.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val view = dialog.window!!.decorView
            println("dialog ${dialog.javaClass.name}:")
            dump(view, 1)
            canvas.save()
            // This centres the dialog on the window. For example, a 1080×1920 root with a 900×600
            // dialog gives an offset of (90, 660). save/restore keeps each dialog's offset from
            // adding up for the next one.
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // The system property launcher.screenshot chooses the output file; without it the default
        // path is used.
        val out = File(System.getProperty("launcher.screenshot", "target/launcher.png"))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${root.width}x${root.height}: ${out.absolutePath}")
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with a TextView's text in
     * quotes. A view that is invisible or gone is skipped together with its whole subtree.
     */
    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Failure traces go to stderr, and the exit code is 0 only when the test passed.
            val result = JUnitCore().run(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
