/*
 * Interceptor whose state outlives each call: it remembers the last known remote and local socket
 * addresses. It also merges request and response header names into two maps that are never
 * cleared, so they accumulate across requests. Failures go to the optional callback and exceptions
 * are rethrown.
 */
package ru.cyvatix.api

import java.io.IOException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Records connection addresses and headers of search requests and reports failed ones

class SearchInterceptor @JvmOverloads constructor(
    private val errorsCallback: ErrorsCallback? = null
) : Interceptor {
    /**
     * Same-named headers are overwritten by the latest request, while names seen only earlier stay
     * in the map.
     */
    val requestHeaders: HashMap<String, String> = HashMap()
    val responseHeaders: HashMap<String, String> = HashMap()

    var inetAddr: String = "n/a"
        private set
    var localAddr: String = "n/a"
        private set

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val connection = chain.connection()
        val socket = connection?.socket()
        val request = chain.request()

        // The connection is null for application interceptors, so the previously seen address is
        // kept.
        inetAddr = socket?.inetAddress?.hostAddress ?: inetAddr
        localAddr = socket?.localAddress?.hostAddress ?: localAddr

        if (request.headers() != null) {
            setHeaders(requestHeaders, request.headers())
        }

        val response: Response
        try {
            response = chain.proceed(request)
            setHeaders(responseHeaders, response.headers())
            if (!response.isSuccessful) {
                // A non-2xx response is reported but still returned normally.
                errorsCallback?.onNetworkError(request, response = response)
            }

            return response
        } catch (e: Exception) {
            errorsCallback?.onNetworkError(request, exception = e)
            throw e
        }
    }

    private fun setHeaders(map: MutableMap<String, String>, headers: Headers) {
        // Writers lock on the map itself, so readers need the same lock for a consistent view.
        synchronized(map) {
            headers.names().forEach {
                // For a repeated header, Headers.get yields the last value, and an absent one
                // becomes an empty string.
                map[it] = headers[it].orEmpty()
            }
        }
    }

    interface ErrorsCallback {
        fun onNetworkError(request: Request, response: Response? = null, exception: Exception? = null)
    }

}
