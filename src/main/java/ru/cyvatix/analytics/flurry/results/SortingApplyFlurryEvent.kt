/*
 * Turns the chosen result sorting into an analytics event with id "sortingApply" and one "sorting"
 * parameter holding a fixed lowercase code.
 */
package ru.cyvatix.analytics.flurry.results

import ru.cyvatix.analytics.flurry.BaseFlurryEvent
import ru.cyvatix.proposal.SortType

class SortingApplyFlurryEvent(sortingType: SortType) : BaseFlurryEvent() {

    init {
        // This when is used as an expression, so it must cover every SortType case; a new sort
        // type needs a code here before the build succeeds.
        val sorting = when(sortingType){
            SortType.BestByPrice -> "best_by_price"
            SortType.ByPrice -> "price"
            SortType.ByDeparture -> "departure"
            SortType.ByArrival -> "arrival"
            SortType.ByDepartureOnReturn -> "return_flight_departure"
            SortType.ByArrivalOnReturn -> "return_flight_arrival"
            SortType.ByDuration -> "duration"
            SortType.ByRating -> "rating"
        }

        addParam("sorting", sorting)
    }

    override fun getId(): String {
        return "sortingApply"
    }

    companion object

}
