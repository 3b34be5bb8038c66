/*
 * Turns the stored assisted-booking response into the flat row list of the ticket details screen.
 * Each segment yields a header row, then one flight row per flight, with a transfer row between
 * each pair of consecutive flights. Airports and airlines are looked up by code in maps from the
 * response, and aircraft come from the planes repository. A remote config flag decides whether an
 * aircraft model may replace the airline name. loadData reads repository.data anew on each call.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import java.util.concurrent.TimeUnit
import ru.cyvatix.api.assistedbooking.AssistedBookingAirline
import ru.cyvatix.api.assistedbooking.AssistedBookingAirport
import ru.cyvatix.api.assistedbooking.AssistedBookingFlight
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingSegment
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.ticketdetails.BaggageDescription
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TechnicalStopModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentHeaderItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsTransferItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType

class AssistedTicketBottomSheetInteractor(
    private val repository: AssistedBookingRepository,
    private val planesRepository: PlanesRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository
) {

    fun loadData(): List<TicketDetailsItem> {
        return createViewModels(repository.data)
    }

    fun createViewModels(response: AssistedBookingInfoResponse): List<TicketDetailsItem> {
        val list = mutableListOf<TicketDetailsItem>()
        // Example: a segment with flights A, B and C gives header, A, transfer, B, transfer, C.
        // segmentNumber and flightNumber are zero-based indexes within the response and within the
        // segment.
        response.ticket.segments.forEachIndexed { segmentNumber, segment ->
            list.add(createSegmentHeaderViewModel(segment, response.airports))
            segment.flights.forEachIndexed { flightNumber, flight ->
                list.add(
                    createFlightViewModel(
                        flight,
                        response.airports,
                        response.airlines,
                        planesRepository.aircrafts,
                        segmentNumber,
                        flightNumber,
                        remoteConfigRepository.isAircraftFilterEnabled
                    )
                )
                // No transfer follows a segment's last flight, so a one-flight segment yields only
                // a header and a flight row.
                if (flightNumber != segment.flights.size - 1) {
                    val transferViewModel =
                        createTransferViewModel(flight, segment.flights[flightNumber + 1], response.airports)
                    list.add(transferViewModel)
                }
            }
        }
        return list
    }

    fun createSegmentHeaderViewModel(
        segment: AssistedBookingSegment,
        airports: Map<String, AssistedBookingAirport?>
    ): TicketDetailsSegmentHeaderItem {
        val flights = segment.flights
        // first() and last() throw on a segment with no flights. An airport code missing from the
        // map, or mapped to null, gives an empty city.
        val cityFrom = airports[flights.first().departure]?.city.orEmpty()
        val cityTo = airports[flights.last().arrival]?.city.orEmpty()

        // Only flight durations are summed, and transfer delays are left out; flights of 90 and
        // 120 give 210.
        val duration = flights.sumBy { it.duration }

        return TicketDetailsSegmentHeaderItem(cityFrom, cityTo, duration)
    }

    fun createFlightViewModel(
        flight: AssistedBookingFlight,
        airports: Map<String, AssistedBookingAirport?>,
        airlines: Map<String, AssistedBookingAirline?>,
        aircrafts: Map<String, Aircraft>,
        segmentNumber: Int,
        flightNumber: Int,
        isAircraftEnable: Boolean
    ): TicketDetailsFlightItem {
        // The airline is found by operatedBy. An unknown code leaves the name empty, and lowcost
        // counts only when it is exactly true.
        val airline = airlines[flight.operatedBy]
        val departureAirport = airports[flight.departure]
        val arrivalAirport = airports[flight.arrival]
        val airlineName = airline?.name.orEmpty()
        val aircraft = aircrafts[flight.equipment]?.model
        val flightNumberString = flight.number.toString()
        val duration = flight.duration
        // The aircraft model is shown only when the flag is on and flight.equipment matches a
        // known aircraft. Otherwise the airline name is used, and it may be empty.
        val aircraftName = (if (isAircraftEnable) aircraft else null) ?: airlineName
        return TicketDetailsFlightItem(
            flightNumberString,
            duration,
            aircraftName,
            airlineName,
            flight.operatedBy,
            airline?.lowcost == true,
            flight.departureDate,
            flight.departureTime,
            departureAirport?.city,
            departureAirport?.name,
            flight.departure,
            flight.arrivalDate,
            flight.arrivalTime,
            arrivalAirport?.city,
            arrivalAirport?.name,
            flight.arrival,
            BaggageDescription(),
            TransportationType.DEFAULT,
            segmentNumber,
            flightNumber,
            flight.technicalStops.map {
                // Each technical stop keeps its airport code, and its city is null when the code
                // is not in the map.
                TechnicalStopModel(
                    it,
                    airports[it]?.city
                )
            },
            null,
            false
        )
    }

    fun createTransferViewModel(
        currFlight: AssistedBookingFlight,
        nextFlight: AssistedBookingFlight,
        airports: Map<String, AssistedBookingAirport?>
    ): TicketDetailsTransferItem {
        // The transfer happens at the next flight's departure airport. The boolean passed is true
        // only when the current flight lands where the next one departs.
        val airport = airports[nextFlight.departure]
        // TimeUnit converts three hours to 180, so a delay of 180 or more is flagged as long and
        // 179 is not.
        return TicketDetailsTransferItem(
            "airport",
            nextFlight.delay,
            nextFlight.departure,
            airport?.cases?.pr,
            airport?.name.orEmpty(),
            currFlight.arrival == nextFlight.departure,
            null,
            // A transfer of three hours or more counts as a long one
            nextFlight.delay >= TimeUnit.HOURS.toMinutes(3)
        )
    }
}
