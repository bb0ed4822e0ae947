/*
 * Retrofit call adapter factory that claims LiveData return types, checks that they wrap
 * HttpResponse, and hands the inner type to LiveDataCallAdapter.
 */
package com.veldalio.shicangapp.network.factory

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.adapter.LiveDataCallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Serves service methods returning LiveData<HttpResponse<X>> with LiveDataCallAdapter; Retrofit
 * reads the body as X. Other return types are left to the other factories.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // Example: LiveData<HttpResponse<HttpEntity<User>>> gives observableType
        // HttpResponse<HttpEntity<User>>, and its own argument HttpEntity<User> becomes the
        // adapter's body type.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        // A LiveData of anything else, or a raw HttpResponse, throws IllegalArgumentException
        // while Retrofit builds the service method.
        require(getRawType(observableType) == HttpResponse::class.java && observableType is ParameterizedType) {
            "LiveData must hold HttpResponse<X>"
        }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }

    companion object {
        @JvmStatic
        fun create() = LiveDataCallAdapterFactory()
    }
}
