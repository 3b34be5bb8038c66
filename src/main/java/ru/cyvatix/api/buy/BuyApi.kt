/*
 * Builds a Retrofit client for the endpoints that return the order and redirect data for a search
 * result. getService puts four interceptors on an OkHttp builder: error handling, the appsflyer
 * header, the JWT header and the dev-settings host. It then adds TLS protocol support and passes
 * the built client to BaseRetrofitBuilder with the given base URL. The three Service methods
 * differ only in path segment and query parameters, and each returns an Observable of BuyData.
 */
package ru.cyvatix.api.buy

import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import ru.cyvatix.api.AppsflyerHeaderInterceptor
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.DevSettingsHostInterceptor
import ru.cyvatix.api.JwtHeaderInterceptor
import ru.cyvatix.api.buy.entity.BuyData
import ru.cyvatix.core.TLSSocketFactory

object BuyApi {

    fun getService(
            apiUrl: String,
            loggingInterceptor: Interceptor,
            errorInterceptor: Interceptor,
            appsflyerInterceptor: AppsflyerHeaderInterceptor,
            jwtHeaderInterceptor: JwtHeaderInterceptor,
            devSettingsInterceptor: DevSettingsHostInterceptor
    ): Service {
        val builder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order they are added, so the error
        // interceptor sees each request first and each response last, around the header and host
        // interceptors.
        builder.addInterceptor(errorInterceptor)
        builder.addInterceptor(appsflyerInterceptor)
        builder.addInterceptor(jwtHeaderInterceptor)
        builder.addInterceptor(devSettingsInterceptor)

        // This must come before build(), because the client copies the builder's settings when it
        // is built.
        TLSSocketFactory.addTlsProtocolSupport(builder)

        return BaseRetrofitBuilder.create(builder.build())
                .baseUrl(apiUrl)
                .build()
                .create(Service::class.java)
    }

    interface Service {

        /**
         * For example, searchId "abc" and orderUrl "7" resolve to searches/abc/order_urls/7.json
         * relative to apiUrl.
         */
        @GET("searches/{SearchId}/order_urls/{OrderURL}.json")
        fun getBuyData(
                @Header("Accept") infoHeader: String,
                @Header("Client-Device-Info") deviceInfo: String,
                @Path("SearchId") searchId: String,
                @Path("OrderURL") orderUrl: String,
                @Query("marker") markerWithSource: String,
                @Query("host") host: String,
                @Query("unique") unique: Int,
                @Query("assisted_fallback") assistedFallback: Boolean
        ): Observable<BuyData>

        @GET("searches/{SearchId}/ad_order_urls/{OrderURL}.json")
        fun getAdvertTicketBuyData(
                @Header("Accept") infoHeader: String,
                @Header("Client-Device-Info") deviceInfo: String,
                @Path("SearchId") searchId: String,
                @Path("OrderURL") orderUrl: String,
                @Query("marker") markerWithSource: String,
                @Query("host") host: String,
                @Query("unique") unique: Int
        ): Observable<BuyData>

        @GET("searches/{SearchId}/assisted_order_urls/{OrderURL}.json")
        fun getWebAssistedBookingData(
                @Header("Accept") infoHeader: String,
                @Header("Client-Device-Info") deviceInfo: String,
                @Path("SearchId") searchId: String,
                @Path("OrderURL") orderUrl: String,
                @Query("marker") markerWithSource: String,
                @Query("unique") unique: Int,
                @Query("gate_id") gateId: String,
                @Query("assisted") assistedString: String?,
                @Query("gate_label") gateLabel: String
        ): Observable<BuyData>
    }
}
