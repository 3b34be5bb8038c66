package ru.cyvatix.screen.results.viewmodel

import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.OvernightStopoverChecker
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver.WarningState
import java.util.concurrent.TimeUnit

/**
 * Turns a segment of a ticket into the row the results list shows: route, times, duration and the
 * stopovers with their warnings.
 */
class SegmentViewModelBuilder(
    private val placesRepository: PlacesRepository,
    private val overnightStopoverChecker: OvernightStopoverChecker
) {

    /**
     * Times are the local timestamps of the first departure and the last arrival, in milliseconds;
     * the duration is the flights' and stops' minutes (local times differ across time zones).
     */
    fun mapFrom(segment: ProposalSegment): SegmentViewModel {
        val first = segment.flights.first()
        val last = segment.flights.last()
        val stopOvers = (1 until segment.flights.size).map { index ->
            val previous = segment.flights[index - 1]
            val flight = segment.flights[index]
            val layover = flight.departureInMinutes - previous.arrivalInMinutes
            StopOver(
                flight.departure,
                layover.toInt(),
                iataWarningState(previous.arrival, flight.departure),
                durationWarningState(layover, previous.arrivalInHoursFromDayBeginning)
            )
        }
        return SegmentViewModel(
            first.departure,
            last.arrival,
            first.departureDate,
            TimeUnit.SECONDS.toMillis(first.localDepartureTimestamp),
            TimeUnit.SECONDS.toMillis(last.localArrivalTimestamp),
            segment.duration,
            stopOvers
        )
    }

    /**
     * Landing at one airport and leaving from another: high when the city changes too, low within
     * one city.
     */
    private fun iataWarningState(arrivalIata: String, departureIata: String): WarningState = when {
        arrivalIata == departureIata -> WarningState.NONE
        placesRepository.getCityCodeForIataSync(arrivalIata) == placesRepository.getCityCodeForIataSync(departureIata) ->
            WarningState.LOW_IMPORTANCE
        else -> WarningState.HIGH_IMPORTANCE
    }

    /**
     * An overnight stop is high, a stop of LONG_STOPOVER_HOURS or more is low.
     */
    private fun durationWarningState(layoverInMinutes: Long, arrivalHour: Long): WarningState = when {
        overnightStopoverChecker.isOvernight(layoverInMinutes, arrivalHour) -> WarningState.HIGH_IMPORTANCE
        layoverInMinutes >= TimeUnit.HOURS.toMinutes(LONG_STOPOVER_HOURS) -> WarningState.LOW_IMPORTANCE
        else -> WarningState.NONE
    }

    companion object {
        const val LONG_STOPOVER_HOURS = 7L
    }
}
