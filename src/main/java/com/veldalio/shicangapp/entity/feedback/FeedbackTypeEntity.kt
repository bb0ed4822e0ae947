/*
 * Pairs a description with a problem-type code; by default content is empty and problemType is -1.
 */
package com.veldalio.shicangapp.entity.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackTypeEntity(
    //问题描述内容
    val content: String? = "",
    //问题类型，-1大类默认类别，1功能建议，2账号问题，3商务合作，4支付问题，5实名认证，6内容举报，7其他
    val problemType: Int = PROBLEM_TYPE_DEFAULT,
) {
    /**
     * Constants for problemType values; keep them in step with the codes listed on that field.
     */
    companion object {
        const val PROBLEM_TYPE_DEFAULT = -1

        const val PROBLEM_TYPE_FUNCTION_SUGGEST = 1
        const val PROBLEM_TYPE_ACCOUNT_PROBLEM = 2
        const val PROBLEM_TYPE_BUSINESS_COOPERATION = 3
        const val PROBLEM_TYPE_PAY_PROBLEM = 4
        const val PROBLEM_TYPE_VERIFIED = 5
        const val PROBLEM_TYPE_CONTENT_REPORTING = 6
        const val PROBLEM_TYPE_OTHERS = 7
    }
}
