/*
 * Builds the two Retrofit services for the discovery backend, both rooted at DISCOVER_BASE_URL
 * plus SUFFIX. getService goes through the shared base builder with one-minute timeouts, while
 * getMinPriceService sets up Retrofit by hand so that request bodies keep their null fields.
 */
package ru.cyvatix.api.discover

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder
import java.util.concurrent.TimeUnit

object DiscoverApi {

    const val DISCOVER_BASE_URL = "https://mobile-discovery.travelapp.example"

    /**
     * Computed once when the object initialises; the trailing slash keeps relative paths under the
     * app-name segment.
     */
    @JvmField
    val SUFFIX = "/api/v2/android/" + BuildManager.getApplicationName() + "/"

    fun getService(okHttpBuilder: OkHttpClient.Builder): DiscoverService {
        // The timeouts are set on the caller's builder, so they stay on it after this returns.
        okHttpBuilder.connectTimeout(1, TimeUnit.MINUTES)
        okHttpBuilder.readTimeout(1, TimeUnit.MINUTES)
        val builder = BaseRetrofitBuilder.create(okHttpBuilder.build())
        builder.baseUrl(DISCOVER_BASE_URL + SUFFIX)
        return builder.build().create(DiscoverService::class.java)
    }

    fun getMinPriceService(okHttpClient: OkHttpClient): DiscoverMinPricesService {
        val builder = Retrofit.Builder()
        builder.client(okHttpClient)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        val gsonBuilder = GsonBuilder()
        // Gson omits null properties by default; this sends them as JSON null instead.
        gsonBuilder.serializeNulls()
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        builder.baseUrl(DISCOVER_BASE_URL + SUFFIX)
        return builder.build().create(DiscoverMinPricesService::class.java)
    }
}
