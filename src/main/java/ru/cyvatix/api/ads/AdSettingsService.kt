/*
 * Retrofit contract for the ad settings endpoint: a single POST that sends the request as its body
 * and emits the parsed response once.
 */
package ru.cyvatix.api.ads

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.ads.model.AdSettingsRequest
import ru.cyvatix.api.ads.model.AdSettingsResponse

interface AdSettingsService {

    @POST("/v1/ad_settings_receiving")
    fun emplacements(@Body adSettingsRequest: AdSettingsRequest): Single<AdSettingsResponse>

    companion object {
        const val BASE_URL = "https://ads-api.example"
    }
}
