/*
 * Builds the minimum-prices Retrofit service: it starts from the builder that
 * BaseRetrofitBuilder.create returns for the given OkHttp client, then adds a Gson converter that
 * parses dates as year-month-day and sets the base URL.
 */
package ru.cyvatix.api.min_prices

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.cyvatix.api.BaseRetrofitBuilder

object MinPricesApi {

    /**
     * Read on every getService call, so a change affects only services built afterwards.
     */
    @JvmField
    var MIN_PRICES_BASE_URL = "https://min-prices.cyvatix.ru/v1/"

    @JvmStatic
    fun getService(okHttpClient: OkHttpClient): MinPricesService {

        val retrofitBuilder = BaseRetrofitBuilder.create(okHttpClient)

        val retrofit = retrofitBuilder
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .baseUrl(MIN_PRICES_BASE_URL)
            .build()

        return retrofit.create(MinPricesService::class.java)
    }

    private fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setDateFormat("yyyy-MM-dd")
        return gsonBuilder.create()
    }
}
