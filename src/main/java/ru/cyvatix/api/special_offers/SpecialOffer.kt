package ru.cyvatix.api.special_offers

import com.google.gson.annotations.SerializedName

/**
 * A special offer, made of routes with their prices.
 */
class SpecialOffer {

    /**
     * Gson maps the snake_case trip_class key; the other properties match JSON keys by name.
     */
    data class Rote(
        val origin: String,
        val destination: String,
        val price: Long,
        val currency: String,
        @SerializedName("trip_class")
        val tripClass: String
    )
}
