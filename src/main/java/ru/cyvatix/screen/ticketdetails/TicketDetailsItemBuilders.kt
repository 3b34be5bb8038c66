/*
 * Turns search model objects (segments, flights, airports, airlines, aircraft and baggage data)
 * into the list items shown on the ticket details screen. Every builder looks up codes in the
 * supplied maps and falls back to the raw code, an empty string, null or false when a code is
 * missing. The transfer builder combines the previous and next flight into one layover row,
 * working out its length, an overnight flag and a place name.
 */
package ru.cyvatix.screen.ticketdetails

import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDateTime
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.OvernightStopoverChecker
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TechnicalStopModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentHeaderItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsTransferItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType
import java.util.concurrent.TimeUnit

fun buildSegmentHeaderItem(
    segment: ProposalSegment,
    airports: Map<String, AirportData>
): TicketDetailsSegmentHeaderItem = with(segment) {
    // The segment must contain at least one flight, because first() and last() throw on an empty
    // list.
    val departure = flights.first().departure
    val arrival = flights.last().arrival
    val departureAirportData = airports[departure]
    val arrivalAirportData = airports[arrival]
    // If the airport is unknown or has no city, the header shows the airport code instead.
    val departureName = departureAirportData?.city ?: departure
    val arrivalName = arrivalAirportData?.city ?: arrival
    TicketDetailsSegmentHeaderItem(departureName, arrivalName, duration)
}

/**
 * Inside with(nextFlight), fields such as departure, delay and departureDate belong to the flight
 * leaving the transfer airport, and prevFlight supplies only the arrival side.
 */
fun buildTransferItem(
    prevFlight: Flight,
    nextFlight: Flight,
    airports: Map<String, AirportData>,
    transferHints: Map<String, TransferHintModel>,
    isCountryChange: Boolean
): TicketDetailsTransferItem = with(nextFlight) {
    val airportData = airports[departure]
    // The delay is read as minutes, because it is converted with TimeUnit.MINUTES below.
    val duration = delay.toLong()
    // Division truncates, so 179 minutes gives 2 hours and 180 minutes gives 3.
    val hours = TimeUnit.MINUTES.toHours(duration)
    val arrivalDateTime = DateUtils.dateTimeOf(prevFlight.arrivalDate, prevFlight.arrivalTime)
    val departureDateTime = DateUtils.dateTimeOf(departureDate, departureTime)
    val now = LocalDateTime.now()
    // This makes a layover of 180 minutes or more a long one.
    val isLongOnGround = hours >= 3
    // The overnight check runs only for long layovers whose arrival and departure are both later
    // than the device's local clock, so past trips never get the overnight flag.
    val isOvernight = isLongOnGround &&
            arrivalDateTime.isAfter(now) &&
            departureDateTime.isAfter(now) &&
            OvernightStopoverChecker().isOvernight(duration, arrivalDateTime.hour.toLong())
    // When the country changes, the name comes from the "pr" entry of the airport's cases map,
    // otherwise from the city; either way it is null for an unknown airport.
    val airportCase = if (isCountryChange) airportData?.cases?.get("pr")
    else airportData?.city
    TicketDetailsTransferItem(
        placeType = placeType(airportData),
        delay = delay,
        airport = departure,
        airportShortName = airportCase,
        airportFullName = airportData?.name.orEmpty(),
        isTerminalChanged = prevFlight.arrival == nextFlight.departure,
        transferHint = transferHints[prevFlight.flightId],
        isLongOnGround = isLongOnGround,
        isOvernight = isOvernight,
        arrivalDate = arrivalDateTime,
        departureDate = departureDateTime
    )
}

/**
 * isSavedTicket decides whether the aircraft model can replace the airline name, and the baggage
 * key and hint flag are passed through unchanged.
 */
fun buildFlightItem(
    flight: Flight,
    info: BaggageInfo?,
    airlines: Map<String, AirlineData>,
    airports: Map<String, AirportData>,
    aircrafts: Map<String, Aircraft>,
    index: Int,
    count: Int,
    isSavedTicket: Boolean,
    baggageTicketKey: String? = null,
    isBaggageHintAvailable: Boolean = true,
): TicketDetailsFlightItem = with(flight) {
    // This is null when the flight has no equipment code or the code is missing from the aircraft
    // map.
    val model = equipment?.let { aircrafts[it] }?.model
    val airline = airlines[operatingCarrier]?.name.orEmpty()
    val duration = duration

    TicketDetailsFlightItem(
        modelNumber = number,
        duration = duration,
        model = when {
            // The aircraft model is shown only for saved tickets that have a known model, and in
            // every other case the airline name is shown.
            model != null -> if (isSavedTicket) model else airline
            else -> airline
        },
        airline = airline,
        operatingCarrier = operatingCarrier,
        isLowCost = airlines[flight.operatingCarrier]?.isLowcost ?: false,
        departureDate = departureDate,
        departureTime = departureTime,
        departureCode = departure,
        departureCity = airports[departure]?.city,
        departurePort = airports[departure]?.name,
        arrivalDate = arrivalDate,
        arrivalTime = arrivalTime,
        arrivalCode = arrival,
        arrivalCity = airports[arrival]?.city,
        arrivalPort = airports[arrival]?.name,
        baggageInfo = BaggageInfoComposer.composeBaggageDescription(info),
        transportationType = transportationType(airports),
        index = index,
        count = count,
        technicalStops = flight.technicalStops?.map { technicalStop ->
            TechnicalStopModel(
                airportId = technicalStop.airportCode,
                airportName = airports[technicalStop.airportCode]?.name
            )
        } ?: emptyList(),
        baggageTicketKey = baggageTicketKey,
        isBaggageAvailableForTicket = isBaggageHintAvailable,
    )
}

/**
 * Builds a flight row like buildFlightItem, but without an aircraft lookup. The model slot always
 * shows the airline name, the type is fixed to SAPSAN, and isBaggageAvailableForTicket is left at
 * the constructor's default.
 */
fun buildSapsanFlightItem(
    flight: Flight,
    info: BaggageInfo?,
    airlines: Map<String, AirlineData>,
    airports: Map<String, AirportData>,
    index: Int,
    count: Int,
    baggageTicketKey: String? = null
) = with(flight) {
    val airline = airlines[operatingCarrier]?.name.orEmpty()
    val duration = duration

    TicketDetailsFlightItem(
        modelNumber = number,
        duration = duration,
        model = airline,
        airline = airline,
        operatingCarrier = operatingCarrier,
        isLowCost = airlines[flight.operatingCarrier]?.isLowcost ?: false,
        departureDate = departureDate,
        departureTime = departureTime,
        departureCode = departure,
        departureCity = airports[departure]?.city,
        departurePort = airports[departure]?.name,
        arrivalDate = arrivalDate,
        arrivalTime = arrivalTime,
        arrivalCode = arrival,
        arrivalCity = airports[arrival]?.city,
        arrivalPort = airports[arrival]?.name,
        baggageInfo = BaggageInfoComposer.composeBaggageDescription(info),
        transportationType = TransportationType.SAPSAN,
        index = index,
        count = count,
        technicalStops = flight.technicalStops?.map { ts ->
            TechnicalStopModel(
                airportId = ts.airportCode,
                airportName = airports[ts.airportCode]?.name
            )
        } ?: emptyList(),
        baggageTicketKey = baggageTicketKey,
    )
}
