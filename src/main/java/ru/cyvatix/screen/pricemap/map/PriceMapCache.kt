/*
 * Keeps, in memory only, the last price map markers together with the search parameters they were
 * loaded for, plus the last applied filters, which put never resets.
 */
package ru.cyvatix.screen.pricemap.map

import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSummaryFilter
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel

/**
 * Для кеширования данных скрина pricemap
 *
 * <br></br>
 * Кеш не персистентный, данные хранятся только в памяти
 */
class PriceMapCache {
    private var cachedData: List<PriceMapMarkerModel>? = null

    var searchParams: AnywhereSearchParams? = null
    var filters: DirectionSummaryFilter? = null
        private set

    /**
     * True only when the given parameters equal the stored ones and markers have been put; check
     * this before get, which throws when nothing is stored.
     */
    operator fun contains(searchParams: AnywhereSearchParams): Boolean = searchParams == this.searchParams && cachedData != null

    fun put(searchParams: AnywhereSearchParams, cachedData: List<PriceMapMarkerModel>) {
        this.searchParams = searchParams
        this.cachedData = cachedData
    }

    /**
     * Throws IllegalAccessException while no markers have been put.
     */
    fun get(): List<PriceMapMarkerModel> = cachedData ?: throw IllegalAccessException("cachedData is empty")

    fun putFilters(filters: DirectionSummaryFilter) {
        this.filters = filters
    }
}
