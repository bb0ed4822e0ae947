package com.veldalio.shicangapp.services
import android.content.ContentUris
import android.graphics.Bitmap
import android.provider.MediaStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
@RunWith(RobolectricTestRunner::class)
class ProbeT9Test {
    @Test fun probe() {
        val c = RuntimeEnvironment.getApplication()
        val r = shadowOf(c.contentResolver)
        r.setNextDatabaseIdForInserts(7)
        val out = ByteArrayOutputStream()
        r.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), out)
        val b = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        val direct = ByteArrayOutputStream(); b.compress(Bitmap.CompressFormat.PNG, 100, direct)
        println("PROBE direct=" + direct.size())
        try { println("PROBE uri=" + utils.ScreenshotUtils.saveBitmap(c, b)) } catch (e: Throwable) { e.printStackTrace() }
        println("PROBE out=" + out.size() + " deletes=" + r.deletedUris)
        val u = c.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues())
        println("PROBE u=" + u)
        try { c.contentResolver.openOutputStream(u!!)!!.use { it.write(1) } ; println("PROBE ok") } catch (e: Throwable) { println("PROBE ex $e") }
    }
}
