package ru.cyvatix.screen.pricecalendar

import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.filters.FilterPresetsRepository
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository.PriceCalendarResponseStatus
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.pricecalendar.data.PriceCalendarParams
import ru.cyvatix.screen.pricecalendar.viewmodel.toRequestParams
import ru.cyvatix.screen.pricecalendar.viewmodel.toSearchParams
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.DateUtils

/**
 * Prices by departure day for the route of the current search, or of the search form's stored
 * search, and the search started from a chosen day.
 */
class PriceCalendarInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val searchParamsRepository: SearchParamsRepository,
    private val placesRepository: PlacesRepository,
    private val priceCalendarRepository: PriceCalendarRepository,
    private val searchManager: SearchManager,
    private val filterPresetsRepository: FilterPresetsRepository
) {

    lateinit var baseSearchParams: SearchParams
        private set

    /**
     * The route is taken at city level. A round trip keeps the duration of its search; a day given
     * by the caller becomes the departure day.
     */
    fun createParams(source: PriceCalendarSource, selectedDate: String?, roundTrip: Boolean?): PriceCalendarParams {
        baseSearchParams = when (source) {
            PriceCalendarSource.FROM_CURRENT_SEARCH -> searchParamsRepository.getSearchParams()
            PriceCalendarSource.FROM_STORAGE -> searchParamsStorage.getSimpleSearchParams(SearchSource.PRICE_CALENDAR.searchParamsSource)
        }
        val segments = baseSearchParams.segments
        val departure = segments.first()
        return PriceCalendarParams().apply {
            origin = placesRepository.getCityCodeForIataSync(departure.origin)
            destination = placesRepository.getCityCodeForIataSync(departure.destination)
            originName = placesRepository.getCityNameForIataSync(departure.origin)
            destinationName = placesRepository.getCityNameForIataSync(departure.destination)
            departureDate = selectedDate ?: departure.date
            oneWay = !(roundTrip ?: (segments.size > 1))
            if (segments.size > 1) {
                tripDuration = DateUtils.getDaysBetween(departure.date, segments[1].date).coerceAtLeast(0)
            }
            returnDate = shiftDays(departureDate, tripDuration)
            passengersCount = baseSearchParams.passengers.passengersCount
            tripClass = if (baseSearchParams.tripClass == ECONOMY) 0 else 1
            // The prices service filters by stops itself, so the only-direct switch always applies.
            onlyDirectAvailable = true
        }
    }

    fun isSameCities(params: PriceCalendarParams) = params.origin == params.destination

    fun loadPrices(params: PriceCalendarParams): Single<out PriceCalendarResponseStatus> =
        priceCalendarRepository.loadPriceCalendarData(params.toRequestParams(null))

    /**
     * The chosen day and duration replace the dates of the search the calendar was opened for.
     */
    fun startSearch(params: PriceCalendarParams) {
        params.returnDate = shiftDays(params.departureDate, params.tripDuration)
        filterPresetsRepository.clearPredefinedFilters()
        searchManager.prepareAndStartSearch(params.toSearchParams(baseSearchParams), SearchSource.PRICE_CALENDAR)
    }

    private fun shiftDays(date: String, days: Int): String {
        var result = date
        repeat(days) { result = DateUtils.getSearchFormNextDayDate(result) }
        return result
    }

    companion object {
        const val ECONOMY = "Y"
    }
}
