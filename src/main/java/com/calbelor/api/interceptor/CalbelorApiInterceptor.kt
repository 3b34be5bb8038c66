/*
 * Adds protobuf Accept and Client-Device-Info headers to each request, then sends it down the
 * chain.
 */
package com.calbelor.api.interceptor

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import okhttp3.Interceptor
import okhttp3.Response

class CalbelorApiInterceptor(
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so an existing header of either name stays
        // alongside the new one.
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("Accept", "application/x-protobuf")
            .addHeader("Client-Device-Info", clientDeviceInfoHeaderBuilder.build("search"))
            .build()
        return chain.proceed(newRequest)
    }
}
