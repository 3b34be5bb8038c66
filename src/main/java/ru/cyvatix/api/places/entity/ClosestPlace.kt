/*
 * Gson model of one place record where @field:SerializedName puts each snake_case key on the
 * backing field that Gson fills, and nested coordinates, cases and nearest places map to their own
 * types.
 */
package ru.cyvatix.api.places.entity

import com.google.gson.annotations.SerializedName

/**
 * Only countryCases, mainAirportName and stateCode are nullable, yet Gson sets fields by
 * reflection without checking Kotlin types, so a key absent from the JSON can still leave another
 * property null.
 */
data class ClosestPlace(
    @field:SerializedName("coordinates")
    val coordinates: Coordinates,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("country_code")
    val countryCode: String,

    @field:SerializedName("weight")
    val weight: Int,

    @field:SerializedName("country_cases")
    val countryCases: String?,

    @field:SerializedName("cases")
    val cases: Cases,

    @field:SerializedName("main_airport_name")
    val mainAirportName: String?,

    @field:SerializedName("state_code")
    val stateCode: String?,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("country_name")
    val countryName: String,

    @field:SerializedName("index_strings")
    val indexStrings: List<String>,

    @field:SerializedName("nearest_places")
    val nearestPlaces: List<Place>,

    @field:SerializedName("code")
    val code: String,
) {
    data class Cases(
        @field:SerializedName("vi")
        val vi: String,

        @field:SerializedName("ro")
        val ro: String,

        @field:SerializedName("da")
        val da: String,

        @field:SerializedName("pr")
        val pr: String,

        @field:SerializedName("tv")
        val tv: String,
    )
}
