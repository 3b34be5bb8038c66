/*
 * Stores a proposal segment's flights as serializable flight data and rebuilds them into Flight
 * objects. Each flight after the first gets a delay computed from it and the flight before it.
 */
package ru.cyvatix.api.subscriptions.objects

import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.utils.DateUtils

class TicketSubscriptionSegment(proposalSegment: ProposalSegment) {

    @JvmField val flights: List<FlightSubscriptionData> =
        proposalSegment.flights.map { FlightConverter.fromFlightToDbObject(it) }

    fun toFlightsList(): List<Flight> {
        val result = ArrayList<Flight>()

        val iterator = flights.iterator()
        var prevFlight: Flight? = null
        while (iterator.hasNext()) {
            val flightData = iterator.next()
            val flight = FlightConverter.fromDbObjectToFlight(flightData)
            // The first flight has no predecessor, so its delay is left unset.
            if (prevFlight != null) {
                val delay = DateUtils.caculateFlightDelay(prevFlight, flight)
                flight.setDelay(delay)
            }
            result.add(flight)
            prevFlight = flight
        }
        return result
    }
}
