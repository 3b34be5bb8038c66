/*
 * Resolves a short link by making a blocking OkHttp call when the Single is subscribed. It emits
 * the response's Location header as the full URL.
 */
package com.calbelor.api

import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class DeeplinkDecoder(val client: OkHttpClient) {

    fun decode(shortUrl: String): Single<String> =
        Single.fromCallable {
            val request = Request.Builder()
                .url(shortUrl)
                .build()
            client.newCall(request).execute().use { it.header("Location") }?.let { fullUrl ->
                return@fromCallable fullUrl
            }
            // Reached only when the response has no Location header.
            throw IOException("Can't load full URL")
        }
}
