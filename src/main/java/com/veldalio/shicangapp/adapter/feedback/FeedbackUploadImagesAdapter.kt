/*
 * Manages a grid of picked feedback images plus a single placeholder entry, and wires up each
 * tile's clicks. The addData override drops the last row once the list exceeds MAX_COUNT while the
 * placeholder is present. The remove override puts the placeholder back at the end once the list
 * falls below MAX_COUNT. Tapping the add tile opens a picker dialog, and tapping an image previews
 * it. An image's delete button posts a FeedbackDeleteImageEvent and then removes the row, so
 * listeners can keep their own image lists in step. The adapter's context must be an
 * AppCompatActivity for these dialogs to show.
 */
package com.veldalio.shicangapp.adapter.feedback

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.LayoutItemUploadImageBinding
import app.feedback.dialog.FeedbackAddPicDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldalio.shicangapp.base.common.DensityUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.feedback.FeedbackUploadImageEntity
import com.veldalio.shicangapp.utils.ResourceUtils
import event.FeedbackDeleteImageEvent
import org.greenrobot.eventbus.EventBus
import preview.ImagePreviewDialog

class FeedbackUploadImagesAdapter : BaseQuickAdapter<FeedbackUploadImageEntity, BaseViewHolder>(R.layout.layout_item_upload_image) {
    companion object {
        /**
         * This is the row threshold. More rows than this drops the placeholder, and fewer rows
         * than this restores it.
         */
        const val MAX_COUNT = 5
    }

    /**
     * Kept as one instance so that the contains and !in checks in addData and remove can find it.
     */
    private val placeholderItem: FeedbackUploadImageEntity by lazy {
        FeedbackUploadImageEntity(1, null)
    }

    init {
        // The list starts with only the placeholder, so an empty form shows a single tile.
        mData.add(placeholderItem)
    }

    override fun addData(position: Int, data: FeedbackUploadImageEntity) {
        super.addData(position, data)
        // Example: four images plus the placeholder make 5 rows. Inserting a fifth image at
        // position 4 gives 6 rows, so the last row, the placeholder, is removed and five images
        // remain. This works only when new images are inserted ahead of the placeholder, because
        // the last row is what gets removed.
        if (mData != null && mData.size > MAX_COUNT) if (mData.contains(placeholderItem)) remove(mData.size - 1)
    }

    override fun convert(holder: BaseViewHolder?, entity: FeedbackUploadImageEntity?) {
        if (holder == null) return
        holder.itemView?.let { view ->
            val binding = LayoutItemUploadImageBinding.bind(view)
            // A null entity leaves the recycled row with whatever visibility and listeners it
            // already had.
            if (entity == null) return@let
            when (entity.uploadImageItemType) {
                //is add pic icon
                FeedbackUploadImageEntity.TYPE_ADD -> {
                    binding.layoutImage.visibility = View.GONE
                    binding.layoutAdd.visibility = View.VISIBLE

                    binding.layoutAdd.setOnClickListener {
                        FeedbackAddPicDialog().show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            ResourceUtils.getString(R.string.text_feedback_dialog_tag)
                        )
                    }
                }

                //is image
                FeedbackUploadImageEntity.TYPE_PIC -> {
                    binding.layoutAdd.visibility = View.GONE
                    binding.layoutImage.visibility = View.VISIBLE
                    binding.ivImage.setOnClickListener {
                        //show preview
                        entity.imageUri?.let {
                            ImagePreviewDialog.show((mContext as AppCompatActivity).supportFragmentManager, it)
                        }
                    }

                    binding.ivDeleteImage.setOnClickListener {
                        // The event carries the entity's URI, which may be null, and is posted
                        // before the row is removed.
                        EventBus.getDefault().post(FeedbackDeleteImageEvent(entity.imageUri))
                        // adapterPosition is read at click time rather than bind time, so the
                        // correct row is removed even after earlier rows have shifted.
                        remove(holder.adapterPosition)
                    }

                    entity.imageUri?.let {
                        // A failed load shows the default placeholder drawable. Corners are
                        // rounded by 2 dp converted to pixels.
                        Glide.with(mContext)
                            .load(it)
                            .error(R.drawable.default_placeholder)
                            .transform(RoundedCorners(DensityUtils.dpToPx(mContext, 2f)))
                            .into(binding.ivImage)
                    }
                }

                else -> {}
            }
        }
    }

    override fun remove(position: Int) {
        super.remove(position)
        // Example: five images with no placeholder, after one is deleted, leave 4 rows. That is
        // below MAX_COUNT, so the placeholder is appended at the end. The !in check stops a second
        // copy from being added.
        if (mData != null && mData.size < MAX_COUNT) if (placeholderItem !in mData) addData(placeholderItem)
    }
}
