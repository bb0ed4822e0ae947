/*
 * Drives the feedback screen as a user reaches it, from the settings screen after signing in, and
 * checks what arrives at the test backend. A picture is added by tapping the add tile and a source
 * in a dialog. The test answers the started intent by writing bytes to a FileProvider uri or by
 * returning one, then waits until the view model reports that upload. The helpers cell, chooseType
 * and pickPicture each wait with idleUntil for the views or fragments they touch, so every tap
 * lands on something already on screen. Rules on type, text length and the five-picture limit are
 * checked so that nothing is sent.
 */
package com.veldalio.shicangapp.services

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.ui.activity.feedback.FeedbackActivity
import com.veldalio.shicangapp.ui.activity.setting.SettingActivity
import com.veldalio.shicangapp.viewmodel.feedback.FeedbackViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 18: settings -> feedback page; type, text, pictures (camera and album) uploaded, previewed, deleted; opinion sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: FeedbackActivity
    /**
     * A getter, so each use looks the grid up again in whatever page currently holds.
     */
    private val grid get() = page.findViewById<RecyclerView>(R.id.rvUploadImages)

    @Before
    fun openFeedbackFromSettings() {
        // Sign-in and consent are stored before the settings screen is built, so it starts as a
        // logged-in user's screen.
        signIn(PHONE)
        // Drops FileProvider roots cached by an earlier test, whose storage directories differ
        // from this test's.
        forgetFileProviderRoots()
        // Permissions are granted up front, so the camera and album paths don't rely on a
        // permission request being answered during the test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layoutFeedback).performClick()
        // nextActivity takes the activity that the click on the feedback row started.
        page = nextActivity(FeedbackActivity::class.java)
    }

    @Test
    fun opinionIsSentWithTheRemainingPictures() {
        // Position 1 of the type list shows "Account problem" and is sent as problemType "2", as
        // the later assertions show.
        chooseType(1)
        assertEquals("Account problem", page.findViewById<TextView>(R.id.tvSelectedType).text.toString())
        // The album picture is picked after the camera photo and ends up at position 0. The camera
        // photo sits at position 1 and the add tile at 2.
        pickPicture(R.id.tvCamera, png(64, 48))
        val albumBytes = png(32, 32)
        pickPicture(R.id.tvAlbum, albumBytes)
        // the thumbnails show the picked pictures, not the error placeholder
        idleUntil { (0..1).all { cell(it).findViewById<ImageView>(R.id.ivImage).drawable is BitmapDrawable } }

        // Tapping the first thumbnail opens the preview dialog. Its zoom view must finish loading
        // the picture before the back button closes it.
        cell(0).findViewById<View>(R.id.ivImage).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("ImagePreviewDialog") != null }
        val preview = page.supportFragmentManager.findFragmentByTag("ImagePreviewDialog") as DialogFragment
        assertTrue(preview.requireDialog().isShowing)
        idleUntil { preview.requireDialog().findViewById<ImageView>(R.id.iv_zoom).drawable is BitmapDrawable }
        preview.requireDialog().findViewById<View>(R.id.iv_back).performClick()

        // The count taken before sending lets the wait below spot the new feedback record.
        val sentBefore = server.feedback().size
        cell(1).findViewById<View>(R.id.ivDeleteImage).performClick() // the camera photo
        // With one picture left, the adapter holds that picture plus the add tile, hence 2.
        idleUntil { grid.adapter!!.itemCount == 2 }
        page.findViewById<EditText>(R.id.etFeedbackContent).setText(TEXT)
        page.findViewById<View>(R.id.tvSubmit).performClick()

        idleUntil { server.feedback().size > sentBefore }
        val sent = server.feedback().last()
        assertEquals(PHONE, sent.phone)
        assertEquals(TEXT, sent.content)
        assertEquals("2", sent.problemType)
        // files is a comma-separated list of uploaded URLs; empty pieces are dropped so a trailing
        // comma adds nothing. Since the camera photo was deleted, only the album picture remains.
        val urls = sent.files.split(",").filter { it.isNotEmpty() }
        assertEquals(1, urls.size)
        // Downloading the URL and comparing the bytes proves the stored file is the album picture
        // itself.
        assertArrayEquals(albumBytes, OkHttpClient().newCall(Request.Builder().url(urls[0]).build()).execute().body()!!.bytes())
        // After a successful send the screen finishes.
        idleUntil { page.isFinishing }
    }

    @Test
    fun typeTextAndPictureRulesHoldTheOpinionBack() {
        // Nothing in this test may reach the backend; the count is compared again at the end.
        val sentBefore = server.feedback().size
        page.findViewById<EditText>(R.id.etFeedbackContent).setText(TEXT)
        // Text without a chosen type is rejected first, before any length check is reached.
        page.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("Please choose a feedback type", ShadowToast.getTextOfLatestToast())

        chooseType(0)
        // This text is 19 characters, one under the minimum of 20.
        page.findViewById<EditText>(R.id.etFeedbackContent).setText("too short, 19 chars")
        page.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("Please write at least 20 characters", ShadowToast.getTextOfLatestToast())

        // Five pictures fill the grid. The bytes need not be a valid image, because only the
        // upload result is waited on.
        repeat(5) { pickPicture(R.id.tvAlbum, "picture $it".toByteArray()) }
        idleUntil { grid.childCount == 5 }
        assertEquals(5, grid.adapter!!.itemCount)
        // With five pictures the adapter holds exactly five items and no cell shows the add tile,
        // so no further picture can be added.
        assertFalse((0 until 5).any { cell(it).findViewById<View>(R.id.layoutAdd).visibility == View.VISIBLE })
        assertEquals(sentBefore, server.feedback().size)
    }

    @Test
    fun typeDialogComesBackWhenTheScreenIsRecreated() {
        // A second activity is built from the same intent, so recreate can be applied through its
        // controller.
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, page.intent).setup()
        screen.get().findViewById<View>(R.id.layoutFeedbackType).performClick()
        idleUntil { screen.get().supportFragmentManager.findFragmentByTag(FeedbackActivity.TYPE_DIALOG_TAG) != null }

        screen.recreate() // a rotation: the system makes the shown dialog again
        // After recreation the fragment manager restores the dialog fragment under its tag. The
        // wait checks that its dialog is actually showing, not merely present.
        idleUntil { (screen.get().supportFragmentManager.findFragmentByTag(FeedbackActivity.TYPE_DIALOG_TAG) as? DialogFragment)?.dialog?.isShowing == true }
    }

    /**
     * RecyclerView has a holder only for positions it has laid out, so this waits until one exists
     * before returning its view.
     */
    private fun cell(position: Int): View {
        idleUntil { grid.findViewHolderForAdapterPosition(position) != null }
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Opens the type dialog and taps the row at position. It returns only once the dialog has
     * closed, so the next step sees the chosen type.
     */
    private fun chooseType(position: Int) {
        page.findViewById<View>(R.id.layoutFeedbackType).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag(FeedbackActivity.TYPE_DIALOG_TAG) != null }
        val dialog = (page.supportFragmentManager.findFragmentByTag(FeedbackActivity.TYPE_DIALOG_TAG) as DialogFragment).requireDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvFeedbackType)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { !dialog.isShowing }
    }

    /** Taps the add tile, then camera or album; the camera/gallery app answers with a picture; waits for its upload. */
    private fun pickPicture(source: Int, bytes: ByteArray) {
        // While fewer than five pictures are held, the last adapter position is the add tile;
        // tapping its layoutAdd opens the source dialog.
        cell(grid.adapter!!.itemCount - 1).findViewById<View>(R.id.layoutAdd).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("FeedbackAddPicDialog") != null }
        (page.supportFragmentManager.findFragmentByTag("FeedbackAddPicDialog") as DialogFragment)
            .requireDialog().findViewById<View>(source).performClick()
        // The tap on camera or album starts an activity for result. Its request is captured so the
        // test can answer it as the other app would.
        val request = shadowOf(page).nextStartedActivityForResult
        val picked: Uri
        val result: Intent?
        if (source == R.id.tvCamera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            // For the camera, the page supplies the output uri. The test writes the picture into
            // it as a camera app would, and the result carries no intent.
            picked = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.veldalio.shicangapp.fileprovider", picked.authority)
            app.contentResolver.openOutputStream(picked)!!.use { it.write(bytes) }
            result = null
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.action)
            // For the album, the picture goes into a new file in the external cache and comes back
            // as a FileProvider uri in the result's data. nanoTime keeps file names apart across
            // picks.
            val file = File(app.externalCacheDir, "gallery-${System.nanoTime()}.jpg").apply { writeBytes(bytes) }
            picked = FileProvider.getUriForFile(app, "com.veldalio.shicangapp.fileprovider", file)
            result = Intent().setData(picked)
        }
        // Delivers RESULT_OK to the page as the answer to exactly this request.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, result)
        val viewModel = ViewModelProvider(page)[FeedbackViewModel::class.java]
        // Waits until the upload result names the uri just picked, so an earlier upload's success
        // does not end the wait early.
        idleUntil { (viewModel.uploadImageResult.value as? HttpSuccess)?.body?.data?.uri == picked }
        // The source dialog must be gone before another pick taps the add tile again.
        idleUntil { page.supportFragmentManager.findFragmentByTag("FeedbackAddPicDialog") == null }
    }

    companion object {
        private const val PHONE = "13800000018"
        private const val TEXT = "The poster page keeps loading forever."
    }
}
