/*
 * Builds the assisted booking Retrofit service on an OkHttp builder the caller supplies, adding
 * long timeouts and an error interceptor.
 */
package ru.cyvatix.api.assistedbooking

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.cyvatix.api.BaseRetrofitBuilder
import java.util.concurrent.TimeUnit

object AssistedBookingApi {

    const val ASSISTED_BOOKING_BASE_URL = "https://booking-api.example/adaptors/chains/"

    fun getService(builder: OkHttpClient.Builder,
                   errorInterceptor: Interceptor): AssistedBookingService {
        // Sets three-minute connect and read timeouts; the caller's builder itself is changed, so
        // these settings stay on it.
        builder.connectTimeout(3, TimeUnit.MINUTES)
        builder.readTimeout(3, TimeUnit.MINUTES)
        builder.addInterceptor(errorInterceptor)
        // Sorting runs after the error interceptor is added, so that interceptor is part of the
        // ordering.
        BaseRetrofitBuilder.sortInterceptors(builder.interceptors())
        return BaseRetrofitBuilder
                .create(okHttpClient = builder.build())
                .baseUrl(ASSISTED_BOOKING_BASE_URL)
                .build()
                .create(AssistedBookingService::class.java)
    }
}
