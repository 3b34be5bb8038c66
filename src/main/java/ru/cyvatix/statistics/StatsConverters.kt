/*
 * Groups the converters that turn search, proposal and sorting values into strings for statistics
 * events. Each one is a stateless object implementing Converter with its own convert method.
 * Unknown or null inputs map to a fallback string or to null instead of failing.
 */
package ru.cyvatix.statistics

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.proposal.SortType
import ru.cyvatix.statistics.converter.Converter

object StatsConverters {

    object ProposalTypesListConverter : Converter<List<Int>?, List<String>?> {
        // Maps numeric proposal type codes to their statistics names
        fun convert(input: List<Int>?): List<String>? =
                input?.map {
                    // Codes 1 to 11 and 200 have names; any other code, such as 0 or 12, becomes
                    // "regular". A null list gives null, and an empty list gives an empty list.
                    when (it) {
                        1 -> "advert"
                        2 -> "selected"
                        3 -> "cheapest"
                        4 -> "cheapest_comfort_layover"
                        5 -> "cheapest_direct"
                        6 -> "fastest"
                        7 -> "overday"
                        8 -> "popular"
                        9 -> "optimal"
                        10 -> "kids"
                        11 -> "sale up"
                        200 -> "direct"
                        else -> "regular"
                    }
                }
    }

    /**
     * Null and any unlisted Type both become "unknown", so the result is never null despite the
     * nullable return type.
     */
    object BaggageTypeConverter : Converter<BaggageInfo.Type?, String?> {
        fun convert(input: BaggageInfo.Type?): String? =
                when (input) {
                    BaggageInfo.Type.BAGGAGE_INCLUDED -> "true"
                    BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> "false"
                    else -> "unknown"
                }
    }

    object AssistedStatusConverter : Converter<Boolean, String> {
        fun convert(input: Boolean): String {
            return if (input) "successful" else "failed"
        }
    }

    /**
     * The result is null for a null input or any sort type not listed.
     */
    object SortingTypeConverter : Converter<SortType?, String?> {
        fun convert(input: SortType?): String? =
                when (input) {
                    SortType.BestByPrice -> "price best first"
                    SortType.ByPrice -> "price"
                    SortType.ByDeparture -> "departure time"
                    SortType.ByArrival -> "arrival time"
                    SortType.ByDepartureOnReturn -> "return flight departure time"
                    SortType.ByArrivalOnReturn -> "return flight arrival time"
                    SortType.ByRating -> "rating"
                    SortType.ByDuration -> "duration"
                    else -> null
                }
    }
}
