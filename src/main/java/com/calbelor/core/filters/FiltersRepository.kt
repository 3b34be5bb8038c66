/*
 * Exposes the current filters and sort, which may be null, and two BehaviorRelay streams: price
 * data and the filtered, sorted hotels. New subscribers to these streams receive the latest value.
 * It also declares operations to check, restore and remove a filter snapshot from a previous
 * search.
 */
package com.calbelor.core.filters

import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay

interface FiltersRepository {
    val priceFilterDataStream: BehaviorRelay<List<Double>>
    val filteredAndSortedHotelsStream: BehaviorRelay<List<GodHotel>>
    val filters: Filters?
    val sort: Sort?

    fun restoreFiltersFromPreviousSearchSnapshot()
    fun removePreviousSearchFiltersSnapshot()
    fun hasPreviousSearchFiltersSnapshot(): Boolean
    fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean
}
