/*
 * Fills item_block_chain_address rows from BlockChainInfoEntity items, choosing the row text from
 * count and the check icon from checked.
 */
package com.veldalio.shicangapp.adapter.blockchain

import android.view.View
import app.databinding.ItemBlockChainAddressBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.utils.ResourceUtils

/**
 * One row per chain record count: "recent N" for a positive count, "all" otherwise, with the check
 * mark on the chosen row.
 */
class BlockChainSetAdapter : BaseQuickAdapter<BlockChainInfoEntity, BaseViewHolder>(R.layout.item_block_chain_address) {

    override fun convert(holder: BaseViewHolder?, item: BlockChainInfoEntity?) {
        holder?.itemView?.let { view ->
            val binding = ItemBlockChainAddressBinding.bind(view)
            // A missing item or count becomes -1 and so shows the "all" text; 0 and negative
            // counts do too, while a count of 20 formats the recent string with "20".
            val count = item?.count ?: -1
            binding.tvContent.text = if (count > 0)
                ResourceUtils.getString(R.string.shicang_block_chain_address_recent, count.toString())
            else
                ResourceUtils.getString(R.string.shicang_block_chain_address_all)
            // INVISIBLE keeps the icon's space, so checked and unchecked rows line up.
            binding.ivCheck.visibility = if (item?.checked == true) View.VISIBLE else View.INVISIBLE
        }
    }
}
