/*
 * Builds the bookings service for a given HTTP client on a per-application user base URL.
 */
package ru.cyvatix.api.bookings

import okhttp3.OkHttpClient
import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder

object BookingsApi {

    /**
     * The application name is spliced in once, when this object is initialised, and the trailing
     * slash makes every relative endpoint resolve under user/.
     */
    @JvmField
    val BASE_URL = "https://mobile-personal-account.travelsite.example/api/v1/android/${BuildManager.getApplicationName()}/user/"

    fun getService(httpClient: OkHttpClient): BookingsService {
        val retrofit = BaseRetrofitBuilder.create(httpClient)
                .baseUrl(BASE_URL)
                .build()
        return retrofit.create(BookingsService::class.java)
    }
}
