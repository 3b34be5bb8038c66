/*
 * Models a booking exchanged with the bookings service, with Gson mapping snake_case keys to
 * properties through SerializedName. A booking holds passenger counts, trip class, booking time
 * and a Ticket. A ticket turns its raw segments into ProposalSegment objects on demand. While
 * doing so, each TicketSegment stamps local departure and arrival timestamps onto its own flights
 * and then attaches those flights.
 */
package ru.cyvatix.api.bookings.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.utils.DateUtils

/**
 * The empty-string defaults for serverId and clickId let a booking be built in code without
 * server-assigned values.
 */
data class BookingApiModel(
        @SerializedName("id") val serverId: String = "",
        @SerializedName("click_id") val clickId: String = "",
        @SerializedName("trip_class") val tripClass: String,
        val adults: Int,
        val children: Int,
        val infants: Int,
        @SerializedName("booked_at") val bookedAt: String,
        val segments: List<Any>,
        val ticket: Ticket
) {

    data class Ticket(
            @SerializedName("validating_carrier") val validatingCarrier: String?,
            val charter: Boolean,
            @SerializedName("segments") val flightSegments: List<TicketSegment>,
            val terms: Terms
    ) {

        // Built lazily from the flight segments on first access
        @Expose
        private var proposalSegments: List<ProposalSegment>? = null

        /**
         * The first call maps and caches the list, which also writes the timestamps onto the
         * flights. Later calls return the cached list without mapping again.
         */
        fun getProposalSegments(): List<ProposalSegment> {
            if (proposalSegments == null) {
                proposalSegments = flightSegments.map { it.toProposalSegment() }
            }
            return proposalSegments as List<ProposalSegment>
        }

    }

    data class TicketSegment(
        @SerializedName("flights") val flights: List<Flight>
    ) {

        /**
         * The timestamps are written in apply, and the same Flight objects are then attached in
         * also. The resulting segment therefore shares its flights with this TicketSegment.
         */
        fun toProposalSegment() = ProposalSegment().apply {
            for (flight in flights) {
                flight.localDepartureTimestamp = DateUtils.getTimestampFromDateAndTime(flight.departureDate, flight.departureTime)
                flight.localArrivalTimestamp = DateUtils.getTimestampFromDateAndTime(flight.arrivalDate, flight.arrivalTime)
            }
        }.also { it.flights = flights }

    }

    data class Terms(
            val price: Price,
            @SerializedName("gate_id") val gateId: String,
            @SerializedName("flight_baggages") val baggage: List<List<Baggage>>?
    )

    data class Price(
        val value: Double?,
        val currency: String = ""
    )

    data class Baggage(
            val baggage: String,
            val handbags: String
    )
}
