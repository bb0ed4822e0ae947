/*
 * Mutable data class pairing feedback content with a numeric problem type and a files string.
 */
package com.veldalio.shicangapp.entity.feedback

import androidx.annotation.Keep

@Keep
data class AddUserOpinionRequestEntity(
    // 反馈内容
    var content: String,
    var problemType: Int,
    var files:String
)
