/*
 * Builds the Firebase parameter map for a flight search from SearchParams. Origin, destination and
 * start date come from the first segment, and the end date comes from the second segment when
 * there is one. The passenger count and travel class are always added, while the number of nights
 * is added only when the two dates differ.
 */
package ru.cyvatix.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.statistics.converter.TripClassConverter

object FirebaseTrackerUtils {

    fun mapSearchParamsToFirebaseParams(searchParams: SearchParams): Map<String, Any?> {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams[FirebaseAnalytics.Param.CONTENT_TYPE] = "flight"
        eventParams[FirebaseAnalytics.Param.ITEM_ID] = getRoute(searchParams)
        // first() throws NoSuchElementException on an empty segment list, so callers must pass at
        // least one segment.
        val firstSegment = searchParams.segments.first()
        eventParams[FirebaseAnalytics.Param.ORIGIN] = firstSegment.origin
        eventParams[FirebaseAnalytics.Param.DESTINATION] = firstSegment.destination
        val startDate = firstSegment.date
        // A one-way search reuses the start date as its end date. With three or more segments,
        // only the second segment's date is used.
        val endDate: String = if (searchParams.segments.size > 1) {
            searchParams.segments[1].date
        } else {
            startDate
        }
        eventParams[FirebaseAnalytics.Param.START_DATE] = startDate
        eventParams[FirebaseAnalytics.Param.END_DATE] = endDate
        eventParams[FirebaseAnalytics.Param.NUMBER_OF_PASSENGERS] =
            searchParams.passengers.getPassengersCount()
        // When the dates are equal, no nights key is added at all. Otherwise both dates must match
        // yyyy-MM-dd, or LocalDate.parse throws.
        if (startDate != endDate) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val numberOfNights = DateUtils.daysBetween(
                LocalDate.parse(startDate, formatter),
                LocalDate.parse(endDate, formatter),
            )
            eventParams[FirebaseAnalytics.Param.NUMBER_OF_NIGHTS] = numberOfNights
        }
        eventParams[FirebaseAnalytics.Param.TRAVEL_CLASS] =
            TripClassConverter.convert(searchParams.tripClass)
        return eventParams
    }

    /**
     * Joins the first segment's origin and destination with a hyphen, so MOW and LED give
     * "MOW-LED". Like the mapper above, it throws on an empty segment list.
     */
    fun getRoute(params: SearchParams): String {
        val segment: Segment = params.segments.first()
        return segment.origin + "-" + segment.destination
    }
}
