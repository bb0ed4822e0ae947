/*
 * Mutable record pairing an integer version and type (default 0) with a nullable url and note.
 */
package com.veldalio.shicangapp.entity.privacy

import androidx.annotation.Keep

@Keep
data class PrivacyEntity(
    var version: Int = 0,
    var type: Int = 0,
    var url: String? = null,
    var note: String? = null
)
