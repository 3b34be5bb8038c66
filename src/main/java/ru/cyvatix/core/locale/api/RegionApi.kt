/*
 * Builds a Retrofit service for one POST endpoint that sends region details and returns the parsed
 * reply as an RxJava Single. Each makeService call builds a fresh OkHttp client with a retry
 * interceptor and TLS protocol setup.
 */
package ru.cyvatix.core.locale.api

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.core.RetryInterceptor
import ru.cyvatix.core.TLSSocketFactory

object RegionApi {
    interface Service {
        @POST("region_activation_details")
        fun requestGeoIpRegion(
            @Body detailsParams: RegionDetailsParams,
        ): Single<RegionDetailsResponse>
    }

    fun makeService(): Service {
        val httpClient = OkHttpClient.Builder()

        // Both limits are 45 000 ms, so a stalled connect or read fails after 45 seconds.
        httpClient.readTimeout(45_000, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(45_000, TimeUnit.MILLISECONDS)

        httpClient.addInterceptor(RetryInterceptor())

        TLSSocketFactory.addTlsProtocolSupport(httpClient)

        val builder = Retrofit.Builder()
            .client(httpClient.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://mobile-intelligence.travel.example/adaptors/chains/")

        // Gson handles both the request body and the reply, and the call runs when the Single is
        // subscribed.
        return builder.build().create(Service::class.java)
    }
}
