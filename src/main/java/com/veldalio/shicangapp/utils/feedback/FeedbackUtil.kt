/*
 * Joins the URLs of uploaded images into one comma-separated string.
 */
package com.veldalio.shicangapp.utils.feedback

import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity

object FeedbackUtil {

    /**
     * 拼接已上传的图片路径，用,分隔
     */
    @JvmStatic
    fun buildUploadImageFileString(uploadedImageResultList: List<UploadImageResponseEntity>): String {
        val stringBuilder = StringBuilder("")
        val tempList = uploadedImageResultList
        for (temp in tempList) {
            // Every URL is followed by a comma, so entries "a" and "b" give "a,b," with a trailing
            // comma, and an empty list gives an empty string.
            stringBuilder.append(temp.url).append(",")
        }
        return stringBuilder.toString()
    }
}
