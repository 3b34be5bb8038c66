/*
 * Sealed hierarchy of the items a price calendar screen renders: a buy button, monthly averages,
 * controls, and a graph that is loading, failed, initialised or filled with data. The nested
 * sealed GraphViewModel lets a `when` cover each graph state exhaustively.
 */
package ru.cyvatix.screen.pricecalendar.viewmodel

import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse

sealed class PriceCalendarViewModel {

    class BuyButtonViewModel(val price: Long, val passengers: Int) : PriceCalendarViewModel()

    /**
     * Both averages are nullable, so either one can be absent for a month.
     */
    class AverageMonthPriceViewModel(
        val monthIndex: Int,
        val passengers: Int,
        val averageAllPrice: Long?,
        val averageDirectPrice: Long?
    ) : PriceCalendarViewModel()

    class ControlsViewModel(
        val isOneWay: Boolean,
        val tripDuration: Int?,
        val onlyDirectFlights: Boolean,
        val onlyDirectAvailable: Boolean,
        val departureDate: String,
        val returnDate: String?,
        val origin: Pair<String, String>,
        val destination: Pair<String, String>
    ) : PriceCalendarViewModel()

    sealed class GraphViewModel : PriceCalendarViewModel() {

        /**
         * A singleton object, since the loading state carries no data.
         */
        object GraphLoadingViewModel : GraphViewModel()

        class GraphErrorViewModel(val throwable: Throwable) : GraphViewModel()

        class GraphInitViewModel(val startDate: String) : GraphViewModel()

        class GraphDataViewModel(
            val response: Map<String, PriceCalendarResponse>,
            val tripDuration: Int? = null,
            val passengers: Int
        ) : GraphViewModel()
    }
}
