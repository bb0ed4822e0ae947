/*
 * Turns any failure from a network call into a new Throwable. Its message is a user-facing string
 * resource, and its cause's message holds a numeric code as text. An HttpException keeps its real
 * HTTP status code. Other exceptions are grouped into fixed codes: 1280 for parse errors, 1024 for
 * connection, timeout and unknown-host errors, and 1536 for anything else. LiveDataCallAdapter
 * sends call failures through here before HttpResponse.create turns the result into an HttpError.
 */
package com.veldalio.shicangapp.network

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.utils.ResourceUtils
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

object ExceptionConverter {

    private const val HTTP_CODE_401 = 401
    private const val HTTP_CODE_408 = 408
    private const val HTTP_CODE_500 = 500
    private const val HTTP_CODE_403 = 403
    private const val HTTP_CODE_404 = 404
    private const val HTTP_CODE_502 = 502
    private const val HTTP_CODE_503 = 503
    private const val HTTP_CODE_504 = 504
    private const val HTTP_CODE_1024 = 1024
    private const val HTTP_CODE_1280 = 1280
    private const val HTTP_CODE_1536 = 1536


    /**
     * A null e matches none of the type checks, so it falls to the last branch and gets the retry
     * message with code 1536.
     */
    fun convertException(e: Throwable?): Throwable {
        return if (e is HttpException) {
            // Example: a 502 yields the check message with cause "502". An unlisted status such as
            // 400 falls to else and yields the retry message with cause "400".
            val httpCode = e.code()
            Throwable(when (httpCode) {
                HTTP_CODE_401 -> ResourceUtils.getString(R.string.http_error_retry)
                HTTP_CODE_408 -> ResourceUtils.getString(R.string.http_error_time_out)
                HTTP_CODE_500,
                HTTP_CODE_403,
                HTTP_CODE_404 -> ResourceUtils.getString(R.string.http_error_retry)
                HTTP_CODE_502,
                HTTP_CODE_504 -> ResourceUtils.getString(R.string.http_error_check)
                HTTP_CODE_503 -> ResourceUtils.getString(R.string.http_error_retry)
                else -> ResourceUtils.getString(R.string.http_error_retry)
            }, Throwable(httpCode.toString()))
        } else if (e is HttpException) {
            Throwable(e.message, Throwable(e.code().toString()))
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            // JsonParseException, JSON and parse failures share code 1280.
            Throwable(ResourceUtils.getString(R.string.http_error_retry), Throwable(HTTP_CODE_1280.toString()))
        } else if (e is ConnectException || e is SocketTimeoutException) {
            // Connection and timeout failures get the same message and code as an unknown host
            // below.
            Throwable(ResourceUtils.getString(R.string.http_error_check), Throwable(HTTP_CODE_1024.toString()))
        } else if (e is UnknownHostException) {
            Throwable(ResourceUtils.getString(R.string.http_error_check), Throwable(HTTP_CODE_1024.toString()))
        } else {
            Throwable(ResourceUtils.getString(R.string.http_error_retry), Throwable(HTTP_CODE_1536.toString()))
        }
    }


}
