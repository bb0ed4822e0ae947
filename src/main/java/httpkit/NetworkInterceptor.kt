package httpkit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: gives each network response the cache policy its request asked for (the
 * services send "Cache-Control: no-cache"), so the client's HTTP cache follows the request rather
 * than whatever the server sent.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.cacheControl().toString()
        // A request with no cache directives gives an empty string, and then the response passes
        // untouched.
        if (cacheControl.isEmpty()) {
            return response
        }
        return response.newBuilder().header(HEADER_CACHE_CONTROL, cacheControl).removeHeader(HEADER_PRAGMA).build()
    }

    companion object {
        const val HEADER_CACHE_CONTROL = "Cache-Control"
        const val HEADER_PRAGMA = "Pragma"
    }
}
