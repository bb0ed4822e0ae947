/*
 * Binds each share target into a grid cell, with userId as the label and type as the icon.
 */
package com.veldalio.shicangapp.adapter.share

import app.databinding.ItemShareGrideBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldalio.shicangapp.R
import com.veldalio.so.sharelib.ShareTarget

class ShareAdapter : BaseQuickAdapter<ShareTarget, BaseViewHolder>(R.layout.item_share_gride) {
    override fun convert(holder: BaseViewHolder?, item: ShareTarget?) {
        holder?.itemView?.let { view ->
            val binding = ItemShareGrideBinding.bind(view)
            item?.let {
                binding.tvShare.text = it.userId
                // type is passed straight to setImageResource, so it must be a drawable resource
                // id.
                binding.ivShare.setImageResource(it.type)
            }
        }
    }
}
