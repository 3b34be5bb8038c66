/*
 * Points every request at a developer-chosen host when the customSearchHost setting is not empty,
 * keeping path and query; otherwise the request passes through unchanged.
 */
package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.Response
import ru.cyvatix.preferences.DevSettings

class DevSettingsHostInterceptor(val devSettings: DevSettings) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request()
            .let { request ->
                devSettings.customSearchHost.get().takeIf { it.isNotEmpty() }?.let { newBaseUrl ->
                    request.newBuilder().apply {
                        url(request.url().toString().replaceFirst(Regex("^[^:]+://[^/]+"), getBaseUrl(newBaseUrl).trimEnd('/')))
                    }.build()
                } ?: request
            }
            .let { return chain.proceed(it) }
    }

    private fun getBaseUrl(newBaseUrl: String) =
        if (newBaseUrl.contains("://")) newBaseUrl else "https://$newBaseUrl"
}
