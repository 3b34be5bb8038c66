package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.cyvatix.api.assistedbooking.OkhttpAssistedErrorInterceptor

/**
 * The common Retrofit setup of the flight APIs: Gson bodies and RxJava 1 or 2 results.
 */
object BaseRetrofitBuilder {

    @JvmStatic
    fun create(okHttpClient: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

    /**
     * Puts the error interceptors first, so they see every failure and the final response, and the
     * logging interceptor last, so it logs the request as the others leave it. The rest keep their
     * order.
     */
    @JvmStatic
    fun sortInterceptors(interceptors: MutableList<Interceptor>) {
        interceptors.sortBy {
            when (it) {
                is OkhttpErrorInterceptor, is OkhttpAssistedErrorInterceptor -> 0
                is HttpLoggingInterceptor -> 2
                else -> 1
            }
        }
    }
}
