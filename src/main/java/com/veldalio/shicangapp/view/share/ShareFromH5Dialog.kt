/*
 * Adds a poster image, decoded from the Base64 data in sharePosterEntity, to the share sheet's
 * layoutPoster. Before showing, it repositions the poster by the entity's type. On each share tap
 * it fills the share content from the poster and the entity.
 */
package com.veldalio.shicangapp.view.share

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.js.SharePosterEntity
import com.veldalio.shicangapp.utils.GlideApp
import com.veldalio.shicangapp.utils.ResourceUtils
import utils.ScreenshotUtils

class ShareFromH5Dialog(ctx: Context, private var sharePosterEntity: SharePosterEntity?) :
    ShareDialog(ctx) {
    private lateinit var mImageView: ImageView

    /**
     * This runs after ShareDialog's constructor, so mViewBinding already exists and layoutPoster
     * can take the new view.
     */
    init {
        initImageView()
    }

    private fun initImageView() {
        mImageView = ImageView(context)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        mImageView.layoutParams = layoutParams
        updateImage()
        mViewBinding.layoutPoster.addView(mImageView)
    }

    private fun updateImage() {
        sharePosterEntity?.imgData?.let {
            // Base64.decode throws IllegalArgumentException on malformed input; when imgData is
            // null, the view is left empty.
            val imgBytes = Base64.decode(it, Base64.DEFAULT)
            GlideApp.with(context).load(imgBytes).into(mImageView)
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        var margin =
            context.resources.getDimensionPixelOffset(R.dimen.shicang_share_dialog_margin_horizon_large)
        val layoutParams: ConstraintLayout.LayoutParams =
            mViewBinding.layoutPoster.layoutParams as ConstraintLayout.LayoutParams
        // The defaults are a large horizontal margin, a hidden close icon and the layout's own
        // constraints; any type other than the two below, including a null entity, keeps them.
        var closeIvVisibility = View.GONE
        when (sharePosterEntity?.type) {
            // The poster hangs above the share panel: its top constraint is dropped and its bottom
            // is tied to layout_share_panel.
            SharePosterEntity.TYPE_COLLECTION_DETAIL -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToTop = R.id.layout_share_panel
            }
            // Here the poster is pinned to the parent's top instead, with the small margin, a
            // tinted window background and a visible close icon.
            SharePosterEntity.TYPE_MY_COLLECTION_DETAIL -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                margin =
                    context.resources.getDimensionPixelOffset(R.dimen.shicang_share_dialog_margin_horizon_small)
                window?.setBackgroundDrawable(
                    ColorDrawable(
                        context.resources.getColor(
                            R.color.color_share_share_dialog_bg,
                            null
                        )
                    )
                )
                closeIvVisibility = View.VISIBLE
            }
        }
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        mViewBinding.layoutPoster.layoutParams = layoutParams
        mViewBinding.ivClose.visibility = closeIvVisibility
        super.show()
    }

    override fun updateShareInfo() {
        super.updateShareInfo()
        // The bitmap is taken on every tap, as rendered then; the title is formatted from the
        // entity's title and detail, and the description copies it. Without an entity, only the
        // bitmap is set.
        mShareEntity?.let { shareContent ->
            shareContent.bitmap = ScreenshotUtils.captureView(mViewBinding.layoutPoster)
            sharePosterEntity?.let {
                shareContent.title =
                    ResourceUtils.getString(R.string.shicang_share_describe, it.title, it.detail)
                shareContent.description = shareContent.title
                shareContent.targetUrl = it.url
            }
        }
    }
}
