/*
 * Declares the one Retrofit call that loads aircraft types, resolved against PlanesApi.BASE_URL.
 */
package ru.cyvatix.api.planes

import io.reactivex.Single
import retrofit2.http.GET
import ru.cyvatix.api.planes.model.AircraftsResponse

interface PlanesService {

    @GET("api/v2/aircraft_types.json")
    fun getAircraftsInfo(): Single<AircraftsResponse>
}
