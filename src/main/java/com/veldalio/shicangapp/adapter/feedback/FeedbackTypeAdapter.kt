/*
 * Supplies a fixed list of seven feedback categories to a list and binds each category's text into
 * a row. The list is built in the constructor from string resources, each paired with a code from
 * 1 to 7, so callers do not have to set any data before the list is displayed.
 */
package com.veldalio.shicangapp.adapter.feedback

import app.databinding.ItemFeedbackTypeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.feedback.FeedbackTypeEntity
import com.veldalio.shicangapp.utils.ResourceUtils

class FeedbackTypeAdapter : BaseQuickAdapter<FeedbackTypeEntity, BaseViewHolder>(R.layout.item_feedback_type) {

    init {
        // Codes run from 1 to 7 in display order. Each string is resolved when the adapter is
        // constructed, so the text follows the locale active at that moment.
        mData = mutableListOf(
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_function_suggest), 1),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_account_problem), 2),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_business_cooperation), 3),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_pay_problem), 4),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_verified), 5),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_content_reporting), 6),
            FeedbackTypeEntity(ResourceUtils.getString(R.string.text_feedback_type_others), 7)
        )
    }

    override fun convert(
        holder: BaseViewHolder?,
        entity: FeedbackTypeEntity?
    ) {
        holder?.itemView?.let { view ->
            val binding = ItemFeedbackTypeBinding.bind(view)
            // A null entity sets the text to null, which shows an empty row.
            binding.tvContent.text = entity?.content
        }
    }
}
