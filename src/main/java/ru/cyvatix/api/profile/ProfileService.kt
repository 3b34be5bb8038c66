/*
 * Retrofit endpoints of the profile API: reads return the decoded body as a Single, and writes
 * return a Completable that only signals success or error. Paths are relative to the base URL set
 * by ProfileApi. Requests run only when the returned Single or Completable is subscribed.
 */
package ru.cyvatix.api.profile

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.api.profile.entity.PassengersRequestBody
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.api.profile.entity.Promo
import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.api.profile.entity.UserSettingsParams

interface ProfileService {

    @GET("user.json")
    fun getProfile(): Single<Profile>

    @GET("user/passengers.json")
    fun getPassengers(): Single<List<PassengerApiModel>>

    @PUT("user/passengers/actualize.json")
    fun updatePassengers(@Body body: PassengersRequestBody): Completable

    @GET("user/settings.json")
    fun getUserSettings(): Single<UserSettings>

    @PATCH("user/settings/actualize.json")
    fun actualizeSettings(@Body body: UserSettingsParams): Completable

    @GET("user/promos.json")
    fun getPromos(): Single<List<Promo>>

    /**
     * Uses the same path that getPromos reads, but with POST and the promo as the body.
     */
    @POST("user/promos.json")
    fun registerInPromo(@Body promoCode: Promo): Completable
}
