/*
 * Models one search history entry for Gson. It holds an optional id and price, the passengers, the
 * trip class and the search date, with the date read from "initiated_at". It also holds ordered
 * segments, each a date with origin and destination points given by code and type.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.search.params.Passengers

data class HistoryApiModel(
    val id: Long?,
    @SerializedName("initiated_at") val searchDate: String,
    val passengers: Passengers,
    val price: Price?,
    val segments: List<Segment>,
    @SerializedName("trip_class") val tripClass: String
) {

    data class Price(
        val value: Int?,
        val currency:String = ""
    )

    data class Segment(
        val date: String,
        val origin: IataPoint,
        val destination: IataPoint
    )

    data class IataPoint(
        val code: String,
        val type: String
    )
}
