/*
 * Turns a push-message URL into a PushJumpEntity carrying the scheme and the native and
 * productCode values. A fixed prefix is stripped, the rest is parsed as a URI, and its host part
 * is split as if it were a query string.
 */
package com.veldalio.shicangapp.utils.push.common

import android.net.Uri
import com.veldalio.shicangapp.utils.push.entiy.PushJumpEntity
import java.util.Collections
import java.util.HashMap

object PushJumpParamsParser {

    private const val PREFIX_URL = "https://www.veldalio.com/?url="
    private const val PARAMS_NATIVE = "native"
    private const val PARAMS_PRODUCT_CODE = "productCode"

    private const val SPLIT_AND = "&"
    private const val SPLIT_EQUAL = "="

    /**
     * Splits name=value pairs on & and =, and a later duplicate name overwrites an earlier one.
     * For example, in a=1&b the name a maps to the decoded 1 and b gets no value, since a value
     * needs at least one character after =.
     */
    private fun getQueryParams(query: String): Map<String,String> {
        val params = HashMap<String, String>()
        var pos = 0
        do {
            var ampReal = query.indexOf(SPLIT_AND, pos)
            if (ampReal == -1) {
                ampReal = query.length
            }
            var equalsReal = query.indexOf(SPLIT_EQUAL, pos)
            if (equalsReal > ampReal || equalsReal == -1) {
                equalsReal = ampReal
            }
            val name = query.substring(pos, equalsReal)
            val value = if (equalsReal + 1 < ampReal) query.substring(equalsReal + 1, ampReal) else null
            params[Uri.decode(name)] = Uri.decode(value)
            // Next iteration
            pos = ampReal + 1
        } while (pos < query.length)
        return Collections.unmodifiableMap(params)
    }

    fun parseParams(url: String): PushJumpEntity {
        val data = Uri.parse(url.replace(PREFIX_URL, ""))
        val scheme = data.scheme
        val host = data.host
        val output = if (host != null) getQueryParams(host) else null
        var native: String? = null
        var productCode: String? = null
        output?.forEach { (key, value) ->
            if (key == PARAMS_NATIVE) {
                native = value
            }
            if (key == PARAMS_PRODUCT_CODE) {
                productCode = value
            }
        }
        // The entity keeps the original url, not the stripped one.
        return PushJumpEntity(url, scheme, native, productCode)
    }
}
