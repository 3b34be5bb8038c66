/*
 * Defines the closed set of results-screen statistics events, each passing a fixed name to
 * StatisticsEvent; only Sorting carries data, the chosen SortType.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.proposal.SortType
import ru.cyvatix.statistics.base.StatisticsEvent

sealed class ResultsEvent(statisticsName: String) : StatisticsEvent(statisticsName) {

    object TicketTapped : ResultsEvent("Ticket Tapped")

    object FiltersReset : ResultsEvent("Reset filters")

    object MetropolisSwitched : ResultsEvent("Metropolitan Area Switch")

    data class Sorting(val sortingType: SortType) : ResultsEvent("Sorting")
}
