/*
 * Converts flights to and from FlightSubscriptionData, the stored form of a subscribed flight.
 * fromFlightToDbObject reads twelve fields from the Flight and passes them to the data
 * constructor. fromDbObjectToFlight copies them back into a fresh Flight and also sets local
 * arrival and departure timestamps, which it gets from the data object.
 */
package ru.cyvatix.api.subscriptions.objects

import ru.cyvatix.core.search.`object`.Flight

object FlightConverter {

    fun fromFlightToDbObject(flight: Flight): FlightSubscriptionData {
        val arrival = flight.arrival
        val arrivalDate = flight.arrivalDate
        val arrivalTime = flight.arrivalTime
        val departure = flight.departure
        val departureDate = flight.departureDate
        val departureTime = flight.departureTime
        val number = flight.number
        val operatingCarrier = flight.operatingCarrier
        val duration = flight.duration
        val equipment = flight.equipment
        val isBus = flight.isBus
        val isTrain = flight.isTrain

        // Equipment is passed before duration here, unlike the read order above; these are
        // positional arguments, so their order must match the FlightSubscriptionData constructor
        // or values land in the wrong fields.
        return FlightSubscriptionData(arrival, arrivalDate, arrivalTime, departure, departureDate, departureTime,
                number, operatingCarrier, equipment, duration, isBus, isTrain)
    }

    fun fromDbObjectToFlight(subsData: FlightSubscriptionData): Flight {

        val flight = Flight()
        flight.arrival = subsData.arrival
        flight.arrivalDate = subsData.arrivalDate
        flight.arrivalTime = subsData.arrivalTime
        flight.departure = subsData.departure
        flight.departureDate = subsData.departureDate
        flight.departureTime = subsData.departureTime
        flight.number = subsData.number
        flight.operatingCarrier = subsData.operatingCarrier
        flight.duration = subsData.duration
        flight.equipment = subsData.equipment
        flight.setTrain(subsData.isTrain)
        flight.setBus(subsData.isBus)
        // These timestamps are not taken from the Flight on the way in; here they come from the
        // stored data's getters.
        flight.localArrivalTimestamp = subsData.getLocalArrivalTimestamp()
        flight.localDepartureTimestamp = subsData.getLocalDepartureTimestamp()

        return flight
    }


}
