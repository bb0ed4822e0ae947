/*
 * Bottom sheet offering cancel, camera or album. createContentView must set the lateinit binding
 * before initViews attaches this sheet as the listener for all three buttons. Camera and album
 * pass the host activity to CamaraAndGalleryUtil and then close the sheet.
 */
package app.feedback.dialog

import android.view.View
import app.databinding.FeedbackAddPicDialogBinding
import app.ui.base.BaseBottomSheetFragment
import com.veldalio.shicangapp.utils.CamaraAndGalleryUtil

/**
 * 反馈弹窗：添加图片
 */
class FeedbackAddPicDialog : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: FeedbackAddPicDialogBinding

    override fun initViews() {
        bindClickListeners()
    }

    override fun createContentView(): View {
        binding = FeedbackAddPicDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    fun bindClickListeners() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvCamera.setOnClickListener(this)
        binding.tvAlbum.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the bound views, so a click from any other view does
        // nothing.
        when (v) {
            binding.tvCancel -> dismiss()
            binding.tvCamera -> {
                CamaraAndGalleryUtil.gotoCameraWithPermission(activity)
                // Closes right after starting the camera request, without waiting for its result.
                dismiss()
            }
            binding.tvAlbum -> {
                CamaraAndGalleryUtil.gotoImageAlbumWithPermission(activity)
                dismiss()
            }
        }
    }
}
