/*
 * Binds each avatar entity to an item_head_pic cell by binding the item view and loading avator as
 * a circular image with a default drawable. The check icon shows only when isChecked returns true.
 */
package com.veldalio.shicangapp.adapter.avatar

import android.view.View
import app.databinding.ItemHeadPicBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.mine.AvatarPublicEntity
import com.veldalio.shicangapp.utils.MyAppGlideModule

/**
 * Grid cell of one avatar or frame: its picture, with the check mark shown on the chosen one.
 */
class HeadPicAdapter(data: List<AvatarPublicEntity>?) :
    BaseQuickAdapter<AvatarPublicEntity, BaseViewHolder>(R.layout.item_head_pic, data) {

    override fun convert(holder: BaseViewHolder?, item: AvatarPublicEntity?) {
        holder?.itemView?.let { view ->
            val binding = ItemHeadPicBinding.bind(view)
            MyAppGlideModule.loadCircleImageNew(mContext, binding.ivHeadPic, item?.avator, R.drawable.ic_photo_select_default)
            // A null item or a false isChecked hides the icon with GONE, so it takes no space in
            // the cell.
            binding.ivCheck.visibility = if (item?.isChecked() == true) View.VISIBLE else View.GONE
        }
    }
}
