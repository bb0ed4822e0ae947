/*
 * Variant of HttpResponse that carries no code, message or body.
 */
package com.veldalio.shicangapp.network

class HttpLoading<T> : HttpResponse<T>()
