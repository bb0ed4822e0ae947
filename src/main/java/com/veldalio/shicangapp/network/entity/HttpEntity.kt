/*
 * Generic server reply envelope; since status defaults to empty, a reply without a status is not a
 * success.
 */
package com.veldalio.shicangapp.network.entity

/**
 * The server's envelope {"status","msg","data"}; status "0" is success.
 */
data class HttpEntity<T>(
    var status: String = "",
    var msg: String = "",
    var data: T? = null
) {
    fun isSuccess() = status == STATUS_SUCCESS

    companion object {
        const val STATUS_SUCCESS = "0"
    }
}
