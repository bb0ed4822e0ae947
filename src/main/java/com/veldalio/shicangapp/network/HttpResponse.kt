/*
 * Models a Retrofit call's outcome as a sealed set: HttpSuccess, HttpError and HttpLoading. The
 * companion builds these from either a completed Response or a Throwable. A Response counts as
 * success only when HTTP succeeded and the body is non-null, and, if the body is an HttpEntity,
 * its isSuccess check passes. A failed HttpEntity is first passed to
 * HttpHandleHelper.handleGlobalError. Bodies of other types are accepted without inspection.
 */
package com.veldalio.shicangapp.network

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.ResourceUtils
import retrofit2.Response

sealed class HttpResponse<T> {

    companion object {

        private const val HTTP_ERROR_CODE_0 = "0"
        private const val HTTP_ERROR_CODE_1 = "1"

        /**
         * @property STATE_SUCCESS 接口返回的成功状态
         */
        const val STATE_SUCCESS = "0"

        /**
         * 创建带错误信息的Response
         *
         * @param error 异常Throwable
         * @return HttpError
         */
        fun <T> create(error: Throwable): HttpError<T> {
            // Only error.message is kept, so the code that ExceptionConverter stores in the cause
            // does not reach the HttpError; the code here is always "0".
            return HttpError(HTTP_ERROR_CODE_0, error.message ?: ResourceUtils.getString(R.string.http_error_unknown))
        }

        /**
         * 根据接口返回创建不同的HttpResponse
         *
         * @param response 接口返回
         * @return HttpResponse
         */
        fun <T> create(response: Response<T>): HttpResponse<T> {

            if (response.isSuccessful) {
                val body = response.body()

                return if (body == null) {  //判断Http请求成功，但 data == null
                    HttpError(HTTP_ERROR_CODE_1, ResourceUtils.getString(R.string.http_error_data_failed))
                } else if (body is HttpEntity<*>) { //判断Http请求成功，data不为null，继续判断 errorCode
                    if (body.isSuccess()) {    //判断接口逻辑返回成功
                        HttpSuccess(body)
                    } else {                   //判断接口逻辑返回失败
                        HttpHandleHelper.handleGlobalError(body.status)
                        HttpError(body.status, body.msg, body)
                    }
                } else {
                    HttpSuccess(body)          //未使用统一数据结构的接口，直接判定Http请求成功
                }

            }

            //Http 请求失败，返回error.body.string()，为空时返回response.message()
            val errorStr = response.errorBody()?.string()
            // Fallback order: non-empty error body text, then response.message(), then the
            // unknown-error string. Example: a 404 with an empty error body gives code "404" and
            // the reason phrase. The error body can be read only once.
            return HttpError(response.code().toString(), if (errorStr != null && !errorStr.isEmpty()) errorStr else response.message() ?: ResourceUtils.getString(R.string.http_error_unknown))

        }
    }
}
