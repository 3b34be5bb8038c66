package ru.cyvatix.core

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again when it fails with an IOException, up to maxAttempts times in all; the
 * last failure is thrown.
 */
class RetryInterceptor(private val maxAttempts: Int = 3) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 1
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxAttempts) throw e
                attempt++
            }
        }
    }
}
