/*
 * Shows a picture Uri passed in arguments in a full-screen dialog fragment, loaded with Glide into
 * the zoom view.
 */
package preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogZoomImageViewerBinding
import com.bumptech.glide.Glide

/**
 * Full-screen preview of a picked picture, zoomable with two fingers; the back arrow closes it.
 */
class ImagePreviewDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogZoomImageViewerBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { dismiss() }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(arguments?.getParcelable<Uri>(KEY_URI)).into(binding.ivZoom)
        return binding.root
    }

    companion object {
        private const val KEY_URI = "KEY_URI"
        private const val TAG = "ImagePreviewDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, uri: Uri) {
            // The Uri travels in the arguments bundle, which the fragment manager restores after
            // recreation; TAG names the fragment in the manager.
            ImagePreviewDialog().apply { arguments = bundleOf(KEY_URI to uri) }.show(fragmentManager, TAG)
        }
    }
}
