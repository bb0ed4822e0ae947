/*
 * Rewrites requests for three fixed hosts to a local port read from a system property; the
 * interceptor and both helpers share one HttpUrl rewrite.
 */
package httpkit

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Backend switch for debugging and tests: with the system property "shicang.backend" set to a port
 * (e.g. -Dshicang.backend=8080), requests to https://server.example, https://update.example and the
 * tracker's https://stats.tracker.example go
 * to http://127.0.0.1:<port> instead, path and query unchanged. Without it every URL stays as
 * written.
 */
class DebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(redirect(chain.request()))

    companion object {
        const val PROPERTY_BACKEND = "shicang.backend"
        private val HOSTS = listOf("server.example", "update.example", "stats.tracker.example")

        private fun redirect(url: HttpUrl): HttpUrl {
            // An absent property or one that is not an integer, e.g. "abc", leaves the URL as is.
            val port = System.getProperty(PROPERTY_BACKEND)?.trim()?.toIntOrNull() ?: return url
            if (url.host() !in HOSTS) return url
            // Example with port 8080: a URL on one of the hosts with path /a and query b=1 becomes
            // plain http on the loopback host and port 8080, still with /a and b=1.
            return url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
        }

        @JvmStatic
        fun redirect(request: Request): Request {
            val url = redirect(request.url())
            // The identity check returns the same Request object when nothing changed.
            return if (url === request.url()) request else request.newBuilder().url(url).build()
        }

        @JvmStatic
        fun redirect(url: String): String = HttpUrl.parse(url)?.let { redirect(it).toString() } ?: url
    }
}
