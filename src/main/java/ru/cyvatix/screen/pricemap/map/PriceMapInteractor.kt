package ru.cyvatix.screen.pricemap.map

import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.price_map.params.PriceMapDirectionsParams
import ru.cyvatix.api.price_map.params.PriceMapPricesParams
import ru.cyvatix.constants.PriceMapFiltersReferrer
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.pricemap.NearestPlacesRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionDirectFlightFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionPriceFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSchengenVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSummaryFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutCISFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.pricemap.PriceMapDirectionsConverter
import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.appwidget.BestPricesManager

/**
 * The price map's search: from one origin, on the chosen dates or months, the cheapest price of
 * each destination, narrowed by the filters. Parameters and filters outlive the screen in the
 * cache; the parameters are kept between launches once saved.
 */
class PriceMapInteractor(
    private val deviceDataProvider: DeviceDataProvider,
    private val directionsConverter: PriceMapDirectionsConverter,
    private val nearestPlacesRepository: NearestPlacesRepository,
    private val priceMapPlacesRepository: PriceMapPlacesRepository,
    private val sharedPreferences: SharedPreferences,
    private val bestPricesManager: BestPricesManager,
    private val priceMapCache: PriceMapCache,
    private val placesRepository: PlacesRepository,
    private val exploreStatistics: ExploreStatistics,
    private val localeRepository: LocaleRepository
) {

    private val filters: DirectionSummaryFilter =
        priceMapCache.filters ?: DirectionSummaryFilter().also { priceMapCache.putFilters(it) }

    private var searchParams: AnywhereSearchParams = priceMapCache.searchParams ?: loadStoredParams()

    /** Directions of the last search that pass the filters. */
    private var markers: List<PriceMapMarkerModel> = emptyList()

    val isInternetAvailable: Boolean get() = deviceDataProvider.isInternetAvailable

    fun getSearchParams(): AnywhereSearchParams = searchParams

    fun getFilters(): DirectionSummaryFilter = filters

    fun hasActiveFilters(): Boolean = filters.isAnyFilterEnabled()

    /** Visa filters are offered to Russian users only. */
    fun isRussia(): Boolean = localeRepository.isRegionEquals("RU")

    fun getQuickFilterItems(): List<DirectionFilterItem> = listOf(
        DirectionFilterItem.DirectionOnlyDirectFilterItem(filters.isActive(DirectionDirectFlightFilter), DirectionDirectFlightFilter),
        DirectionFilterItem.DirectionCISFilterItem(filters.isActive(DirectionWithoutCISFilter), DirectionWithoutCISFilter)
    )

    fun applyFilter(filter: DirectionFilter) {
        filters.switchFilter(filter)
        sendFiltersEvent(PriceMapFiltersReferrer.MAP)
    }

    fun applyNewSearchParamsAndFilters(params: AnywhereSearchParams, activeFilters: List<DirectionFilter>) {
        exploreStatistics.statisticsData.apply {
            departureCityChange = params.originIata != searchParams.originIata
            datesChange = params.departureDate != searchParams.departureDate || params.returnDate != searchParams.returnDate ||
                params.months != searchParams.months
        }
        updateSearchParams(params)
        filters.replaceFilters(activeFilters)
        sendFiltersEvent(PriceMapFiltersReferrer.FULLSCREEN)
    }

    fun saveSearchParams() {
        sharedPreferences.edit().putString(KEY_SEARCH_PARAMS, searchParams.toJson()).apply()
        bestPricesManager.saveOrigin(searchParams.originIata)
    }

    fun updateOrigin(place: PlaceAutocompleteItem) {
        val iata = place.cityCode ?: place.code
        updateSearchParams(searchParams.copy(originIata = iata, origin = place.cityName ?: place.name))
        saveSearchParams()
    }

    fun loadOriginPosition(): Single<LatLng> = placesRepository.getCityForIata(searchParams.originIata)
        .map { place -> place.coordinates!!.let { LatLng(it.latitude, it.longitude) } }

    fun findNearestPlace(): Single<PlaceAutocompleteItem> = nearestPlacesRepository.observeFirstNearestPlace()

    /** The markers of the current search that pass the filters; a search is reused while its parameters stay. */
    fun loadMarkers(): Single<List<PriceMapMarkerModel>> {
        val params = searchParams
        val all = if (priceMapCache.contains(params)) {
            Single.fromCallable { priceMapCache.get() }
        } else {
            val locale = localeRepository.currentLanguage
            priceMapPlacesRepository.searchMapDirections(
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
            ).doOnSuccess { priceMapCache.put(params, it) }
        }
        return all.map { list -> list.filter { filters.match(it.direction) } }
            .doOnSuccess { markers = it }
    }

    /** The directions shown for a tapped marker: every loaded one at the same place. */
    fun getDirections(marker: PriceMapMarkerModel): List<PriceMapDirectionModel> =
        directionsConverter.toDirectionModels(markers.filter { it.getPosition() == marker.getPosition() }.ifEmpty { listOf(marker) })

    fun toSearchParams(direction: PriceMapDirectionModel): SearchParams = directionsConverter.toSearchParams(direction)

    private fun updateSearchParams(params: AnywhereSearchParams) {
        searchParams = params
        priceMapCache.searchParams = params
    }

    private fun sendFiltersEvent(referrer: PriceMapFiltersReferrer) {
        exploreStatistics.statisticsData.apply {
            withoutVisa = filters.isActive(DirectionWithoutVisaFilter)
            schengenVisa = filters.isActive(DirectionSchengenVisaFilter)
            directFlightsOnly = filters.isActive(DirectionDirectFlightFilter)
            withoutCIS = filters.isActive(DirectionWithoutCISFilter)
            budget = filters.activeFilters.filterIsInstance<DirectionPriceFilter>().firstOrNull()?.maxPrice?.toString() ?: "any"
        }
        exploreStatistics.sendEvent(ExploreStatisticsEvent.PriceMapFilters(referrer))
    }

    /** Without stored parameters the map starts from the best prices' origin, on any dates, one way. */
    private fun loadStoredParams(): AnywhereSearchParams =
        sharedPreferences.getString(KEY_SEARCH_PARAMS, null)
            ?.let { runCatching { AnywhereSearchParams.fromJson(it) }.getOrNull() }
            ?: bestPricesManager.origin.let { originIata ->
                AnywhereSearchParams(originIata, placesRepository.getCityNameForIataSync(originIata), null, null, true, null, null)
            }

    companion object {
        private const val KEY_SEARCH_PARAMS = "price_map_search_params"
    }
}
