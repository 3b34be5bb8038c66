/*
 * Gson model of one entry from prices.json. Gson builds instances without running the Kotlin
 * constructor, so the departDate and returnDate defaults apply only when Kotlin code creates the
 * object.
 */
package ru.cyvatix.api.price_map.objects

import com.google.gson.annotations.SerializedName

data class PriceMapPriceObject(
    @SerializedName(value = "trip_class")
    val tripClass: String,
    @SerializedName(value = "depart_date")
    val departDate: String = "",
    @SerializedName(value = "return_date")
    val returnDate: String? = null,
    @SerializedName(value = "number_of_changes")
    val numberOfChanges: Int,
    @SerializedName(value = "visa_types")
    val visaTypes: List<String>,
    val destination: String,
    val value: Int
)
