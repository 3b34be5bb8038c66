/*
 * Extension functions that turn PriceCalendarParams into either a min-prices request or a
 * SearchParams for a ticket search; the route direction and one-way flag decide which fields and
 * segments are filled.
 */
package ru.cyvatix.screen.pricecalendar.viewmodel

import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.screen.pricecalendar.data.PriceCalendarParams

fun PriceCalendarParams.toRequestParams(onlyDirectOverride: Boolean?): PriceCalendarRequestParams {
    // A non-null onlyDirectOverride wins over the stored onlyDirect; tripDuration fills two
    // consecutive arguments, and both become null for one-way trips.
    return PriceCalendarRequestParams(
        origin,
        destination,
        affiliate,
        onlyDirectOverride ?: onlyDirect,
        tripClass,
        if (!oneWay) tripDuration else null,
        if (!oneWay) tripDuration else null,
        oneWay
    )
}

fun PriceCalendarParams.toSearchParams(oldSearchParams: SearchParams): SearchParams {
    val segments = mutableListOf<Segment>().apply {
        add(Segment().also { segment ->
            segment.origin = origin
            segment.destination = destination
            segment.date = departureDate
        })

        // Round trips get a second segment with origin and destination swapped, dated returnDate.
        if (!oneWay) {
            add(Segment().also { segment ->
                segment.origin = destination
                segment.destination = origin
                segment.date = returnDate
            })
        }
    }

    val builder = SearchParams.Builder()
    // The other search settings are copied from oldSearchParams first, so only the segments are
    // replaced.
    builder.copyFromExistedSearchParams(oldSearchParams)
    builder.segments(segments)

    return builder.build()
}
