/*
 * Holds the anywhere-search parameters in a relay that observers follow, changes them through
 * small copy-based updates, and loads the directions that match them. The starting parameters come
 * from the JSON in shared preferences, or from the price map's origin when nothing parses. Updates
 * stay in memory until saveSearchParams is called. Loaded directions are matched against the
 * summary filter, whose active set the user toggles, and are then grouped by country or narrowed
 * to one country. Each network load also resets the budget that the price filter uses as its
 * default.
 */
package ru.cyvatix.screen.explore.anywheresearch

import android.content.SharedPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.price_map.params.PriceMapDirectionsParams
import ru.cyvatix.api.price_map.params.PriceMapPricesParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionDirectFlightFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionPriceFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSchengenVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSummaryFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutCISFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.pricemap.map.PriceMapPlacesRepository
import ru.cyvatix.search.SearchManager

/**
 * The "anywhere" search: from one origin, with dates, months or a trip length, the cheapest
 * directions by country, narrowed by the quick filters. Its parameters live for the whole app and
 * are kept between launches.
 */
class AnywhereSearchInteractor(
    private val appPreferences: AppPreferences,
    private val blogService: BlogService,
    private val cachedData: AnywhereSearchCache,
    private val exploreStatistics: ExploreStatistics,
    private val placesRepository: PlacesRepository,
    private val priceMapFiltersRepository: PriceMapFiltersRepository,
    private val priceMapPlacesRepository: PriceMapPlacesRepository,
    private val searchManager: SearchManager,
    private val sharedPreferences: SharedPreferences,
    private val localeRepository: LocaleRepository
) {

    /**
     * Created with a value, so the relay's value is never null and the !! in getSearchParams
     * holds. loadStoredParams uses only constructor properties, so it can run this early in
     * initialization.
     */
    private val searchParamsRelay: BehaviorRelay<AnywhereSearchParams> = BehaviorRelay.createDefault(loadStoredParams())
    /**
     * Holds the active quick filters. applyFilter toggles them, and every loaded direction is
     * matched against them.
     */
    private val summaryFilter = DirectionSummaryFilter()

    /**
     * The budget filter keeps what costs up to the average of the last loaded directions.
     */
    private var budget = 0

    fun observeSearchParams(): Observable<AnywhereSearchParams> = searchParamsRelay

    fun getSearchParams(): AnywhereSearchParams = searchParamsRelay.value!!

    /**
     * Only this writes the parameters to disk; the update methods change the in-memory relay
     * alone.
     */
    fun saveSearchParams() {
        sharedPreferences.edit().putString(KEY_SEARCH_PARAMS, getSearchParams().toJson()).apply()
    }

    fun updateOrigin(originName: String, originIata: String) =
        update { copy(origin = originName, originIata = originIata) }

    /**
     * A weekend trip replaces any given duration with WEEKEND_DURATION, 1 to 3 days. Otherwise the
     * given pair is kept, or null for any length.
     */
    fun updateDuration(isWeekendTrip: Boolean, duration: Pair<Int, Int>?) =
        update { copy(duration = if (isWeekendTrip) WEEKEND_DURATION else duration) }

    /**
     * Months and an exact range exclude each other, so choosing months clears both dates. An empty
     * list becomes null, which the fragment shows as anytime.
     */
    fun updateSelectedMonths(months: List<String>) =
        update { copy(months = months.ifEmpty { null }, departureDate = null, returnDate = null) }

    /**
     * A null return date makes the search one-way, and a non-null one makes it round trip. For
     * example, departure set and return null gives isOneWay true. Any chosen months are dropped.
     */
    fun updateDateRange(departureDate: String?, returnDate: String?) =
        update { copy(departureDate = departureDate, returnDate = returnDate, isOneWay = returnDate == null, months = null) }

    /**
     * Leaves isOneWay as it was.
     */
    fun clearDates() = update { copy(departureDate = null, returnDate = null, months = null) }

    fun applyFilter(filter: DirectionFilter) = summaryFilter.switchFilter(filter)

    /**
     * When a price filter is active, the price item shows that filter. Otherwise the item offers a
     * new filter at the current budget, which stays 0 until a load with results.
     */
    fun getFilterItems(): List<DirectionFilterItem> = listOf(
        DirectionFilterItem.DirectionPriceFilterItem(summaryFilter.activeFilters.any { it is DirectionPriceFilter },
            summaryFilter.activeFilters.filterIsInstance<DirectionPriceFilter>().firstOrNull() ?: DirectionPriceFilter(budget)),
        DirectionFilterItem.DirectionOnlyDirectFilterItem(summaryFilter.isActive(DirectionDirectFlightFilter), DirectionDirectFlightFilter),
        DirectionFilterItem.DirectionSchengenVisaFilterItem(summaryFilter.isActive(DirectionSchengenVisaFilter), DirectionSchengenVisaFilter),
        DirectionFilterItem.DirectionNoVisaFilterItem(summaryFilter.isActive(DirectionWithoutVisaFilter), DirectionWithoutVisaFilter),
        DirectionFilterItem.DirectionCISFilterItem(summaryFilter.isActive(DirectionWithoutCISFilter), DirectionWithoutCISFilter)
    )

    /**
     * Countries in price order, each with its cheapest direction and the number of directions
     * that pass the filters. The directions of the last parameters are reused.
     */
    fun loadCountries(params: AnywhereSearchParams): Single<List<AnywhereCountryModel>> =
        loadDirections(params).map { directions ->
            directions.filter(summaryFilter::match)
                .groupBy { it.country }
                .map { (countryCode, countryDirections) ->
                    AnywhereCountryModel(countryCode, countryDirections.first().countryName,
                        countryDirections.minOf { it.price }, countryDirections.size)
                }
                .sortedBy { it.minPrice }
        }

    /**
     * The directions of one country that pass the filters, cheapest first.
     */
    fun loadCountryDirections(params: AnywhereSearchParams, countryCode: String): Single<List<DirectionView.Direction>> =
        loadDirections(params).map { directions ->
            directions.filter { it.country == countryCode && summaryFilter.match(it) }.sortedBy { it.price }
        }

    /**
     * When the cache reports these parameters, its list is returned without a network call.
     * fromCallable defers that read until subscription.
     */
    private fun loadDirections(params: AnywhereSearchParams): Single<List<DirectionView.Direction>> =
        if (cachedData.contains(params)) {
            Single.fromCallable { cachedData.get() }
        } else {
            // The same language goes into both requests.
            val locale = localeRepository.currentLanguage
            priceMapPlacesRepository.searchDirections(
                PriceMapDirectionsParams(params.originIata, params.isOneWay, locale),
                PriceMapPricesParams(
                    originIata = params.originIata,
                    isOneWay = params.isOneWay,
                    locale = locale,
                    minTripDurationInDays = params.duration?.first,
                    maxTripDurationInDays = params.duration?.second,
                    departDate = params.departureDate,
                    returnDate = params.returnDate,
                    visaRules = params.visaRules,
                    months = params.months
                )
            ).doOnSuccess { directions ->
                cachedData.put(params, directions)
                // The budget is the truncated average price of the whole unfiltered result. For
                // example, prices 100, 250 and 300 average 216.67, so the budget becomes 216. An
                // empty result, or a cache hit, leaves the previous budget.
                if (directions.isNotEmpty()) budget = directions.map { it.price }.average().toInt()
            }
        }

    /**
     * Reads the latest value and pushes the changed copy, which makes observeSearchParams emit.
     * The relay does not drop duplicates, so even an unchanged copy reaches observers.
     */
    private fun update(change: AnywhereSearchParams.() -> AnywhereSearchParams) {
        searchParamsRelay.accept(getSearchParams().change())
    }

    /**
     * Without stored parameters the search starts from the price map's origin, on any dates.
     */
    private fun loadStoredParams(): AnywhereSearchParams =
        sharedPreferences.getString(KEY_SEARCH_PARAMS, null)
            ?.let { runCatching { AnywhereSearchParams.fromJson(it) }.getOrNull() }
            ?: priceMapFiltersRepository.loadOrigin().let { originIata ->
                AnywhereSearchParams(originIata, placesRepository.getCityNameForIataSync(originIata), null, null, false, null, null)
            }

    companion object {
        /**
         * Key under which saveSearchParams writes the JSON and loadStoredParams reads it; changing
         * it loses what was stored.
         */
        private const val KEY_SEARCH_PARAMS = "anywhere_search_params"
        private val WEEKEND_DURATION = 1 to 3
    }
}
