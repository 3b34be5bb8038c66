/*
 * Holds one history entry for display, with its ids, route, dates, price and passengers.
 */
package ru.cyvatix.screen.history.model

import ru.cyvatix.core.search.params.Passengers

data class HistoryViewModelItem(
        val databaseItemId: Long,
        val serverItemId: Long,
        val places: List<String>,
        val dates: List<String>,
        val price: Long,
        val tripClass: String,
        val isOutdated: Boolean,
        val isComplex: Boolean,
        val passengers: Passengers
) {
    /**
     * An item is valid only with at least two places and one date.
     */
    fun isValid(): Boolean = places.size >= 2 && dates.isNotEmpty()
}
