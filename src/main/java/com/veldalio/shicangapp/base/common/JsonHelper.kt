/*
 * Converts to and from JSON using one lazily created Gson instance. It returns null without
 * calling Gson when the input or the target class is null.
 */
package com.veldalio.shicangapp.base.common

import com.google.gson.Gson

object JsonHelper {
    private val gson: Gson by lazy { Gson() }

    fun <T> fromJson(json: String?, classOfT: Class<T>?): T? {
        return if (json != null && classOfT != null) {
            // Only null inputs are screened here. Malformed JSON still throws from Gson.
            gson.fromJson(json, classOfT)
        } else {
            null
        }
    }

    fun toJson(src: Any?): String? {
        return if (src != null) {
            gson.toJson(src)
        } else {
            null
        }
    }
}
