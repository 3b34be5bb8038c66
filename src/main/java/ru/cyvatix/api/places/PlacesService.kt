/*
 * Retrofit lookups of places, each wrapped in an RxJava Single that emits one parsed list or an
 * error. Search calls send term and locale as query parameters. Vararg type filters become
 * repeated types[] parameters, and an empty vararg sends none.
 */
package ru.cyvatix.api.places

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query
import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Place

interface PlacesService {

    /**
     * Each value in types adds its own types[]=value pair; for example, two types give two such
     * pairs in the query.
     */
    @GET("v2/flightable_places.json")
    fun getFlightablePlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    @GET("v2/nearest_places.json")
    fun getNearestPlaces(
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    @GET("v2/non_flightable_places.json")
    fun getNonFlightablePlaces(@Query("term") term: String): Single<List<ClosestPlace>>

    /**
     * Downloads the whole dump for a locale; getPlacesHead hits this same URL, so its headers
     * describe this body.
     */
    @GET("v2/client_side_data/places_dumps/latest.json")
    fun getPlaces(@Query("locale") locale: String): Single<List<Place>>

    @GET("v2/places.json")
    fun getPlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    // Fetches only the headers of the places dump, without its body
    @HEAD("v2/client_side_data/places_dumps/latest.json")
    fun getPlacesHead(@Query("locale") locale: String): Single<Response<Void>>
}
