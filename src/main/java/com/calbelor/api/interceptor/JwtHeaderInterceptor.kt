/*
 * Adds an Authorization Bearer header with the provider's JWT to each request, or sends it
 * unchanged when the provider returns null.
 */
package com.calbelor.api.interceptor

import com.calbelor.api.di.provider.AuthJwtProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtHeaderInterceptor(
    private val authJwtProvider: AuthJwtProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is fetched per request, so a changed token takes effect on the next call.
        val authJwt = authJwtProvider.authJwt()
        return if (authJwt != null) {
            val request = addJwtHeader(chain.request(), authJwt)
            chain.proceed(request) ?: chain.proceed(chain.request())
        } else {
            chain.proceed(chain.request())
        }
    }

    fun addJwtHeader(request: Request, jwt: String): Request {
        return request.newBuilder()
            .addHeader("Authorization", "Bearer $jwt")
            .build()
    }
}
