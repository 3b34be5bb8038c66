/*
 * In debug builds where the developer forceABValue preference is set, this appends that value to
 * each request URL as the force_ab_mobile query parameter; otherwise it forwards the request
 * unchanged.
 */
package com.calbelor.api.interceptor

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import okhttp3.Interceptor
import okhttp3.Response

class ForceABInterceptor(
    private val buildInfo: BuildInfo,
    private val developerPreferences: DeveloperPreferences,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both conditions are required, so a non-debug build never adds the parameter, whatever
        // the preference holds.
        return if (buildInfo.debug && developerPreferences.forceABValue.isSet()) {
            val originalRequest = chain.request()
            val originalHttpUrl = originalRequest.url()
            val url =
                originalHttpUrl.newBuilder().addQueryParameter(FORCE_AB_MOBILE, developerPreferences.forceABValue.get()).build()

            val request = originalRequest.newBuilder().url(url).build()

            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }

    private companion object {
        const val FORCE_AB_MOBILE = "force_ab_mobile"
    }
}
