/*
 * Plain Keep-annotated holder of optional push jump fields; each of the four defaults to null.
 */
package com.veldalio.shicangapp.utils.push.entiy

import androidx.annotation.Keep

@Keep
data class PushJumpEntity(var url: String? = null,
                          var scheme: String? = null,
                          var native: String? = null,
                          var productCode: String? = null)
