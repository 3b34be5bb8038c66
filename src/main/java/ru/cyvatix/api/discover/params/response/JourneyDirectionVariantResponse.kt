/*
 * Gson-mapped shape of one direction variant: its price, the dated flight segments between two
 * places, and a trip class.
 */
package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.discover.params.JourneyPlace

/**
 * Price is nullable, so a variant can arrive without one; the snake_case JSON key trip_class maps
 * to tripClass.
 */
data class JourneyDirectionVariantResponse(val price: Price?,
                                           val segments: List<Segment>,
                                           @SerializedName("trip_class") val tripClass: String) {
    data class Price(val value: Int)

    data class Segment(val date: String,
                       val destination: JourneyPlace,
                       val origin: JourneyPlace)
}
