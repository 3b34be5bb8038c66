/*
 * Adds an "Authorization: Bearer <token>" header to each request when the stored JWT is non-empty.
 * The token is read again on every call, so a change in stored token applies to the next request.
 */
package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.cyvatix.repositories.profile.ProfileStorage

class JwtHeaderInterceptor constructor(val profileStorage: ProfileStorage) : Interceptor {

    companion object {
        const val AUTHORIZATION: String = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val jwtToken = profileStorage.jwtToken
        return if (jwtToken.length > 0) {
            val request = chain.request()
            chain.proceed(addJwtHeaderToRequest(request, jwtToken))
        } else {
            chain.proceed(chain.request())
        }
    }

    private fun addJwtHeaderToRequest(request: Request, jwtToken: String): Request {
        // addHeader appends, so any Authorization header already on the request stays alongside
        // this one.
        return request.newBuilder()
            .addHeader(AUTHORIZATION, "Bearer $jwtToken")
            .build()
    }
}
