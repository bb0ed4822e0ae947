/*
 * Immutable description of a share poster, holding its image data, title, detail text, link URL
 * and a type code.
 */
package com.veldalio.shicangapp.entity.js

data class SharePosterEntity(
        /**
         * 图片资源id
         */
        val imgData: String,
        /**
         * 标题
         */
        val title: String,
        /**
         * 详情
         */
        val detail: String,
        /**
         * 链接
         */
        val url: String,
        /**
         * 海报类型，1合集奖章详情2我的合集奖章详情
         */
        val type: String) {
    /**
     * The type codes are strings, so type must be compared as text against these values.
     */
    companion object {
        /**合集奖章详情*/
        const val TYPE_COLLECTION_DETAIL = "1"

        /**我的合集奖章详情*/
        const val TYPE_MY_COLLECTION_DETAIL = "2"
    }
}
