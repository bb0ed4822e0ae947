/*
 * Failure variant of HttpResponse, holding code, message and, optionally, the server's body.
 */
package com.veldalio.shicangapp.network

data class HttpError<T>(val errorCode: String, val errorMessage: String, val body: T? = null) :
    HttpResponse<T>()
