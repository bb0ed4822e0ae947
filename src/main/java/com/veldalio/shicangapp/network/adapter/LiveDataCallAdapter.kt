/*
 * Adapts a Retrofit Call into a LiveData that runs the request once and publishes the result as an
 * HttpResponse. The request starts the first time the LiveData gets an active observer. Responses
 * go through HttpResponse.create, and thrown failures go through ExceptionConverter first. Results
 * are set with postValue, so it does not matter which thread runs the callback.
 */
package com.veldalio.shicangapp.network.adapter

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.network.ExceptionConverter
import com.veldalio.shicangapp.network.HttpResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<T>(private val responseType: Type) : CallAdapter<T, LiveData<HttpResponse<T>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<T>): LiveData<HttpResponse<T>> {
        return object : LiveData<HttpResponse<T>>() {
            /**
             * Stops later inactive/active cycles from enqueuing the same Call again; a Retrofit
             * Call can run only once, and a second enqueue throws.
             */
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<T> {
                        override fun onResponse(call: Call<T>, response: Response<T>) {
                            postValue(HttpResponse.create(response))
                        }

                        override fun onFailure(call: Call<T>, throwable: Throwable) {
                            postValue(HttpResponse.create(ExceptionConverter.convertException(throwable)))
                        }
                    })
                }
            }
        }
    }
}
