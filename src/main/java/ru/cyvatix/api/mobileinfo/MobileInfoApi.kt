/*
 * Builds a Retrofit client for a JSON info service and declares the service's endpoints.
 * getService hands the caller's OkHttpClient to BaseRetrofitBuilder, sets BASE_URL and creates a
 * Service proxy. Each call returns an RxJava Single that emits the parsed body once or fails with
 * an error. Four endpoints take a locale query parameter; the other four take no arguments.
 */
package ru.cyvatix.api.mobileinfo

import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query

import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.api.mobileinfo.model.BuyRegexp
import ru.cyvatix.api.mobileinfo.model.FaqApiModel
import ru.cyvatix.api.mobileinfo.model.GateScripts
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel

object MobileInfoApi {

    /**
     * Relative paths in Service resolve against this URL, and Retrofit rejects a base URL that
     * lacks the trailing slash.
     */
    const val BASE_URL = "https://mobile-info.example/v1/"

    fun getService(okHttpClient: OkHttpClient): Service {
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)
    }

    interface Service {

        @GET("gates.json")
        fun loadPartnersInfo(@Query("locale") locale: String): Single<List<PartnerApiModel>>

        @GET("airlines.json")
        fun loadAirlinesInfo(@Query("locale") locale: String): Single<List<AirlineApiModel>>

        @GET("frequently_asked_questions.json")
        fun getFaq(@Query("locale") locale: String): Single<List<FaqApiModel>>

        @GET("autofill_gates.json")
        fun getAutofillGates(): Single<List<AutofillGateId>>

        @GET("booking_confirmation_pages.json")
        fun getBookingConfirmationInfo(): Single<List<BuyRegexp>>

        /**
         * HEAD request on the same file as getAutofillGates, so only status and headers come back,
         * wrapped in Response with a Void body.
         */
        @HEAD("autofill_gates.json")
        fun getAutofillGateasHead(): Single<Response<Void>>

        @GET("android/gates_client_scripts.json")
        fun getGatesScripts(): Single<List<GateScripts>>

        /**
         * Parsed straight into a map from string keys to numeric rates.
         */
        @GET("currency_rates.json")
        fun loadCurrencyRates(@Query("locale") locale: String): Single<Map<String, Double>>
    }
}
