/*
 * Classifies stops and legs as airport, railway or bus from airport data, and maps a baggage limit
 * to an upsale factor in steps.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType

/**
 * A null airportData, or one flagged as neither bus nor railway, counts as an airport; when both
 * flags are true, the bus flag wins.
 */
fun placeType(airportData: AirportData?): String = when {
    airportData?.isBusStation == true -> "bus_station"
    airportData?.isRailwayStation == true -> "railway_station"
    else -> "airport"
}

fun Flight.transportationType(airports: Map<String, AirportData>): TransportationType {
    val departAirport = airports[departure]
    val arrivalAirport = airports[arrival]
    // Station flags at either end take precedence over the flight's own flags, and a missing
    // airport entry counts as false. At each level, train is checked before bus.
    val isTrain = departAirport?.isRailwayStation ?: false || arrivalAirport?.isRailwayStation ?: false
    val isBus = departAirport?.isBusStation ?: false || arrivalAirport?.isBusStation ?: false
    return when {
        isTrain -> TransportationType.TRAIN
        isBus -> TransportationType.BUS
        this.isTrain -> TransportationType.TRAIN
        this.isBus -> TransportationType.BUS
        else -> TransportationType.DEFAULT
    }
}

/**
 * Thresholds are inclusive: 5000 gives 2.00, 5001 gives 1.50, 20000 gives 1.25, and anything above
 * 40000 gives 1.15.
 */
fun upsaleByBaggageFactor(maxBagsKg: Long): Float {
    return when {
        maxBagsKg <= 5000L -> 2.00f
        maxBagsKg <= 10000L -> 1.50f
        maxBagsKg <= 20000L -> 1.25f
        maxBagsKg <= 40000L -> 1.20f
        else -> 1.15f
    }
}
