/*
 * Adds HTTP Basic credentials to every outgoing request. header replaces any existing
 * Authorization value, and Credentials.basic base64-encodes name and password joined by a colon.
 */
package com.ixdelia.core.socialauth.mailru

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val name: String,
    private val password: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        requestBuilder.header("Authorization", Credentials.basic(name, password))
        return chain.proceed(requestBuilder.build())
    }
}
