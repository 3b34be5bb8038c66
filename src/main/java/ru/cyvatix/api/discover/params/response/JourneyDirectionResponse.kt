/*
 * Origin-destination pair with an id and optional minimum and average minimum prices, each wrapped
 * in AveragePrice.
 */
package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.discover.params.JourneyPlace

data class JourneyDirectionResponse(
        @SerializedName("average_min_price")
        val averageMinPrice: AveragePrice?,
        @SerializedName("min_price")
        val minPrice: AveragePrice?,
        val origin: JourneyPlace,
        val destination: JourneyPlace,
        val id: String
) {
    /**
     * Matches a JSON object holding one integer value field.
     */
    data class AveragePrice(val value: Int)
}
