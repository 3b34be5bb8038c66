/*
 * Nested data classes that hold a ticket and its hints, with Gson's SerializedName mapping
 * snake_case keys onto the properties. A Ticket groups segments, each a list of flights, with its
 * terms (price, gate and nested baggage lists) and a nullable validating carrier; each flight may
 * carry hints.
 */
package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import ru.cyvatix.core.search.`object`.TechnicalStop

data class TicketHintsApiModel(val ticket: Ticket?) {

    data class Ticket(val segments: List<Segment>, val terms: Terms, @SerializedName("validating_carrier") val validatingCarrier: String?)

    data class Segment(val flights: List<Flight>)

    /**
     * Baggage is a list of lists and may be null, so readers must check it before indexing.
     */
    data class Terms(val price: Price,
                     @SerializedName("gate_id") val gateId: String,
                     @SerializedName("flight_baggages") val baggage: List<List<Baggage>>?)

    data class Price(val value: Long, val currency: String)

    data class Baggage(val baggage: String, val handbags: String)

    data class Flight(val arrival: String,
                      @SerializedName("arrival_date") val arrivalDate: String,
                      @SerializedName("arrival_time") val arrivalTime: String,
                      val departure: String,
                      @SerializedName("departure_date") val departureDate: String,
                      @SerializedName("departure_time") val departureTime: String,
                      val duration: Int,
                      val number: String,
                      @SerializedName("operating_carrier") val operatingCarrier: String,
                      @SerializedName("technical_stops") val technicalStops: List<TechnicalStop>,
                      val hints: List<Hint>? = null) {
        /**
         * Recomputed on every read and joined with no separators; as a body property it is left
         * out of the data class's equals, hashCode and toString.
         */
        val flightId: String
            get() = departure +
                    departureDate +
                    departureTime +
                    arrival +
                    arrivalDate +
                    arrivalTime +
                    operatingCarrier +
                    number
    }

    /**
     * Unlike the other classes, the hint value is an org.json JSONObject rather than a typed
     * model.
     */
    data class Hint(val value: JSONObject, val message: String, val type: String)
}
