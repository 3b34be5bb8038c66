/*
 * Builds the Retrofit client for the mobile-intelligence chain endpoints, each sent as a POST with
 * a JSON body under one host. getService puts the caller's OkHttp client, an RxJava 2 call adapter
 * and a Gson converter that understands threetenbp LocalTime onto a new Retrofit, then returns the
 * Service proxy. Endpoint paths are relative, so they resolve under the host's adaptors/chains/
 * path; three of them are named by public constants.
 */
package ru.cyvatix.api.mobile_intelligence

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.threeten.bp.LocalTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.cyvatix.api.directflights.DirectFlightsRequestBody
import ru.cyvatix.api.directflights.DirectFlightsResponse
import ru.cyvatix.api.mobile_intelligence.deserializer.LocalTimeJsonDeserializer
import ru.cyvatix.api.mobile_intelligence.objects.EquipmentTransitResponse
import ru.cyvatix.api.mobile_intelligence.objects.SearchRecommendations
import ru.cyvatix.api.mobile_intelligence.objects.SmartCardsResponse
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse
import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.api.mobile_intelligence.params.EquipmentTransitParams
import ru.cyvatix.api.mobile_intelligence.params.SearchRecommendationsParams
import ru.cyvatix.api.mobile_intelligence.params.SmartCardsRequestBody
import ru.cyvatix.api.mobile_intelligence.params.SmartFiltersRequest
import ru.cyvatix.api.mobile_intelligence.params.TicketHintsParams
import ru.cyvatix.api.mobile_intelligence.params.TrackingEventsRequestBody
import ru.cyvatix.api.mobile_intelligence.params.VoiceSearchRequestBody

object MobileIntelligenceApi {

    /**
     * The trailing slash is required: Retrofit rejects a base URL whose path does not end in /,
     * and the relative paths resolve after it.
     */
    const val HOST = "https://mobile-intelligence.cyvatix.ru/adaptors/chains/"

    const val SMART_CARDS_SEARCH = "smart_cards_search"
    const val DIRECT_FLIGHTS_DATES_SEARCH = "direct_flights_dates_search"
    const val SMART_CARD_TRACKING_EVENT = "smart_card_tracking_event"

    fun getService(okHttpClient: OkHttpClient): Service {

        // A new Retrofit and Gson are built on each call, and the adapter from create() runs each
        // request synchronously on the subscribing thread.
        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .baseUrl(HOST)
                .build()
        return retrofit.create(Service::class.java)
    }

    private fun createGson(): Gson {
        // Any LocalTime in a response is built by LocalTimeJsonDeserializer instead of by Gson's
        // reflection.
        return GsonBuilder()
            .registerTypeAdapter(LocalTime::class.java, LocalTimeJsonDeserializer())
            .create()
    }

    interface Service {

        @POST(SMART_CARDS_SEARCH)
        fun searchSmartCards(@Body body: SmartCardsRequestBody): Observable<SmartCardsResponse>

        @POST(DIRECT_FLIGHTS_DATES_SEARCH)
        fun searchForDirectFlights(@Body body: DirectFlightsRequestBody): Observable<DirectFlightsResponse>

        /**
         * Completable ignores the response body: it completes on a 2xx status and errors
         * otherwise.
         */
        @POST(SMART_CARD_TRACKING_EVENT)
        fun trackEvent(@Body body: TrackingEventsRequestBody): Completable

        @POST("filtration_settings_search")
        fun getSmartFilters(@Body request: SmartFiltersRequest): Observable<SmartFiltersResponse>

        @POST("search_options_recommendation_search")
        fun getSearchRecommendations(@Body searchRecommendationsParams: SearchRecommendationsParams): Observable<SearchRecommendations>

        /**
         * This header replaces the Gson converter's media type for this body, so the charset
         * parameter is not sent.
         */
        @Headers("Content-Type: application/json")
        @POST("search_options_voice_recognition")
        fun getSearchParams(@Body body: VoiceSearchRequestBody): Observable<Any>

        @POST("free_equipment_transit_airlines_search")
        fun getTransitEquipmentInfo(@Body param: EquipmentTransitParams): Single<EquipmentTransitResponse>

        @POST("ticket_hints_search")
        fun getTicketHints(@Body body: TicketHintsParams?): Single<TicketHintsApiModel>
    }
}
