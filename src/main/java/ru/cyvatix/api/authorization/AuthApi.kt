/*
 * Builds the Retrofit AuthService on an OkHttp client with added TLS protocol support and a base
 * URL that includes the application name.
 */
package ru.cyvatix.api.authorization

import okhttp3.OkHttpClient
import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.core.TLSSocketFactory

object AuthApi {
    private val AUTH_BASE_URL = "https://auth.avs.io/api/v2/android/" + BuildManager.getApplicationName() + "/"

    fun getAuthService(builder: OkHttpClient.Builder): AuthService {
        // Must run before builder.build() so the built client carries the TLS setup.
        TLSSocketFactory.addTlsProtocolSupport(builder)
        val retrofitBuilder = BaseRetrofitBuilder.create(builder.build())
        retrofitBuilder.baseUrl(AUTH_BASE_URL)
        return retrofitBuilder.build().create(AuthService::class.java)
    }
}
