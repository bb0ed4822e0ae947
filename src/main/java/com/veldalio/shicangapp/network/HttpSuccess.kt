/*
 * Success variant of HttpResponse; HttpResponse.create builds it only with a non-null body.
 */
package com.veldalio.shicangapp.network

data class HttpSuccess<T>(val body: T) : HttpResponse<T>()
