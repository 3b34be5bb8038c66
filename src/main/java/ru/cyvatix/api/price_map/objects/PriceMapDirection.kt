/*
 * Gson model of one map point. The iata, name and country_name keys are renamed, while country,
 * coordinates and weight keep their JSON names.
 */
package ru.cyvatix.api.price_map.objects

import com.google.gson.annotations.SerializedName

data class PriceMapDirection(
    val country: String,
    val coordinates: List<Double>,
    val weight: Int,
    @SerializedName(value = "iata")
    val destination: String,
    @SerializedName(value = "name")
    val destinationName: String,
    @SerializedName(value = "country_name")
    val countryName: String
)
