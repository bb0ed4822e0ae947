/*
 * Immutable holder of a target URL and a show-bar flag that is kept as a String.
 */
package com.veldalio.shicangapp.entity.js

data class JumpToPageEntity(
        /**
         * 地址
         */
        val url: String,
        /**
         * 是否显示 bar
         */
        @JvmField val isShowBar: String)
