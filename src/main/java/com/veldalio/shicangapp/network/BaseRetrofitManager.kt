/*
 * Builds the Retrofit setup that the app's service managers extend. A lazily created OkHttpClient
 * in the companion holds the timeouts, interceptor chain and disk cache. The retrofit getter wraps
 * that client with a Gson converter carrying custom adapters and two call adapter factories, so
 * service methods can return RxJava2 types or LiveData. Subclasses create their service proxies
 * from retrofit.
 */
package com.veldalio.shicangapp.network

import com.veldalio.basecomponent.base.BaseApplication
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.network.adapter.IntegerDefaultAdapter
import com.veldalio.shicangapp.network.adapter.StringDefaultAdapter
import com.veldalio.shicangapp.network.factory.GsonTypeAdapterFactory
import com.veldalio.shicangapp.network.factory.LiveDataCallAdapterFactory
import com.veldalio.shicangapp.network.interceptor.AddCookiesInterceptor
import com.veldalio.shicangapp.network.interceptor.AuthorizationInterceptor
import com.veldalio.shicangapp.network.interceptor.CommonLogInterceptor
import com.veldalio.shicangapp.network.interceptor.HeaderTokenInterceptor
import com.veldalio.shicangapp.network.interceptor.ReceivedCookiesInterceptor
import com.veldalio.shicangapp.network.interceptor.UaInterceptor
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import httpkit.DebugInterceptor
import httpkit.NetworkInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class BaseRetrofitManager {

    companion object{
        /**
         * All three timeouts are counted in seconds, because they are passed with TimeUnit.SECONDS
         * below.
         */
        private const val CONNECT_TIMEOUT = 10L
        private const val READ_TIMEOUT = 10L
        private const val WRITE_TIMEOUT = 10L

        private const val FILE_CHILD = "cache"
        /**
         * 50 * 1024 * 1024 = 52,428,800 is computed as an Int, which fits, and only then widened
         * to Long.
         */
        private const val CACHE_MAX = (50*1024*1024).toLong()

        /**
         * Built once and shared by every manager (CommonRetrofitManagerNew.instance() makes a new
         * one per call): one connection pool, and one Cache over the "cache" directory.
         */
        private val mOkHttpClient: OkHttpClient by lazy {
            // BaseApplication.getContext() must already be usable when mOkHttpClient is first
            // read, which happens the first time any retrofit getter runs.
            val file = File(BaseApplication.getContext().cacheDir, FILE_CHILD)
            val cache = Cache(file, CACHE_MAX) //50MB缓存大小
            val builder = OkHttpClient.Builder().apply {
                connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                // A network interceptor runs only for requests that reach the network, after the
                // cache. The application interceptors added below run once per call, in the order
                // they are added, before the cache.
                addNetworkInterceptor(NetworkInterceptor())
                addInterceptor(UaInterceptor())
                addInterceptor(HeaderTokenInterceptor())
                addInterceptor(ReceivedCookiesInterceptor())
                addInterceptor(AddCookiesInterceptor())
                addInterceptor(AuthorizationInterceptor())
                cache(cache)
                retryOnConnectionFailure(true)
                // The debug interceptors are added last, so they see each request after the UA,
                // token, cookie and authorization interceptors have changed it.
                if (AppLogger.isDebug()) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                    addInterceptor(loggingInterceptor)
                    addInterceptor(DebugInterceptor())
                    addInterceptor(CommonLogInterceptor())
                }
            }

            builder.build()
        }
    }

    /**
     * A getter, so each read creates a new Gson and Retrofit over the shared client.
     */
    val retrofit: Retrofit
        get() {
            // Int::class.java is the primitive int type, so IntegerDefaultAdapter applies to
            // non-null Kotlin Int properties.
            val gson = GsonBuilder()
                    .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                    .registerTypeAdapter(Int::class.java, IntegerDefaultAdapter())
                    .registerTypeAdapter(String::class.java, StringDefaultAdapter())
                    .create()

             // Call adapter factories are tried in the order they are added. The RxJava2 factory
             // only handles Rx return types, and other return types fall through to
             // LiveDataCallAdapterFactory.
             return Retrofit.Builder()
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                    .baseUrl("https://collection.example")
                    .build()
        }

}
