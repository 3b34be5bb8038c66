/*
 * Converts journeys to and from the editable JourneyData. createDefaultData seeds a new journey,
 * loadJourney maps a stored one, and applyPriceMapFilters overlays the price map's filters.
 * saveJourney turns the data into request params and creates or edits the journey on the server.
 * After that it marks the journeys cache dirty, sends an analytics event and refreshes the
 * journey's min prices. The naming helpers delegate to JourneyNameComposer and PlacesRepository so
 * the presenter can show names and hints.
 */
package ru.cyvatix.screen.discovery.journeycreation

import io.reactivex.Single
import org.threeten.bp.DayOfWeek
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.api.discover.DiscoverMinPricesService
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace
import ru.cyvatix.api.discover.params.request.JourneyCreationParams
import ru.cyvatix.api.discover.params.request.JourneyParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.journeys.ContinentsRepository
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.pricemap.PriceMapFilters
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import retrofit2.HttpException

/**
 * Builds a journey's settings, from nothing, from a saved journey or from the price map's filters,
 * names them and saves them on the server.
 */
class JourneyCreationInteractor(
    private val appPreferences: AppPreferences,
    private val journeyCategoriesRepository: JourneyCategoriesRepository,
    private val continentsRepository: ContinentsRepository,
    private val discoverMinPricesService: DiscoverMinPricesService,
    private val discoverService: DiscoverService,
    private val exploreStatistics: ExploreStatistics,
    private val priceMapFiltersRepository: PriceMapFiltersRepository,
    private val journeyNameComposer: JourneyNameComposer,
    private val journeysRepository: JourneysRepository,
    private val placesRepository: PlacesRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository
) {

    /** A new journey starts from the price map's origin city, in the app's currency. */
    fun createDefaultData(): JourneyData = JourneyData(
        origin = JourneyPlace(priceMapFiltersRepository.loadOrigin(), CITY),
        budgetCurrency = appPreferences.currency.get()
    )

    /**
     * Only the first period of a stored journey is kept, and a journey with no periods has no
     * dates. A missing currency falls back to the app's currency.
     */
    fun loadJourney(journeyId: String): Single<JourneyData> = journeysRepository.getJourney(journeyId).map { journey ->
        val period = journey.periods.firstOrNull()
        // Each visa flag is true when its code appears in the journey's visa rules. Weekday names
        // are upper-cased to match the DayOfWeek constants, for example "monday" becomes MONDAY. A
        // name that matches no constant makes valueOf throw, and the Single then fails.
        JourneyData(
            journeyId = journey.serverId,
            name = journey.name,
            origin = JourneyPlace(journey.origin.code, journey.origin.type),
            durationMin = journey.minDays,
            durationMax = journey.maxDays,
            dateRangeStart = period?.startDate,
            dateRangeEnd = period?.endDate,
            budgetValue = journey.upperValue,
            budgetCurrency = journey.currency ?: appPreferences.currency.get(),
            withoutVisa = VISA_NOT_REQUIRED in journey.visaRules,
            euVisa = VISA_SCHENGEN in journey.visaRules,
            airportVisa = VISA_ON_ARRIVAL in journey.visaRules,
            departureWeekdays = journey.departureWeekdays.map { DayOfWeek.valueOf(it.toUpperCase()) },
            categories = journey.preferredCategories,
            destinations = journey.destinations.map { JourneyPlaceParcelable(it.code, it.type) },
            directFlightsOnly = journey.isDirect,
            warnings = journey.warnings
        )
    }

    /** The price map's visa, direct, origin, trip length and budget filters carried into a journey. */
    fun applyPriceMapFilters(data: JourneyData, filters: PriceMapFilters): JourneyData = data.copy(
        origin = filters.originIata?.let { JourneyPlace(it, CITY) } ?: data.origin,
        withoutVisa = filters.isNoVisa,
        euVisa = filters.isSchengen,
        airportVisa = filters.isVisaOnArrival,
        directFlightsOnly = filters.isDirect,
        durationMin = filters.durationInDaysFilter.currentMinValue,
        durationMax = filters.durationInDaysFilter.currentMaxValue,
        budgetValue = filters.priceFilter.currentMaxValue.toLong()
    )

    /**
     * Resolves the origin code to a city name through PlacesRepository's synchronous lookup.
     */
    fun getOriginName(data: JourneyData): String = placesRepository.getCityNameForIataSync(data.origin.code)

    /**
     * Explicit destinations take precedence over categories. With neither, the result is null,
     * which means there is no destination text to show.
     */
    fun getDestinationsName(data: JourneyData): String? = when {
        data.destinations.isNotEmpty() -> journeyNameComposer.generateDestinationsName(data)
        data.categories.isNotEmpty() -> journeyNameComposer.generateCategoriesName(data)
        else -> null
    }

    /**
     * The same name serves as the input hint, and toParams saves it when the user left the name
     * empty.
     */
    fun getGeneratedName(data: JourneyData): String = journeyNameComposer.composeName(data)

    fun isLoggedIn(): Boolean = profileStorage.isLoggedIn()

    /** Visa rules are offered to Russian users only. */
    fun isVisaRulesEnabled(): Boolean = localeRepository.isRegionEquals("RU")

    /**
     * Creates the journey, or replaces the one with the data's id, and gives its id. A journey
     * the server already has fails with DuplicateJourneyException.
     */
    fun saveJourney(data: JourneyData): Single<String> {
        // The JourneyData is converted once, and the same params go to either endpoint.
        val params = JourneyCreationParams(toParams(data))
        // A journey that has a server id is edited in place. Without an id, a new journey is
        // created.
        val request = data.journeyId?.let { discoverService.editJourney(it, params) } ?: discoverService.createJourney(params)
        // A 409 reply becomes DuplicateJourneyException, so the presenter can show its own
        // message. Any other reply without a body becomes an HttpException that carries the
        // response.
        return request.map { response ->
            if (response.code() == HTTP_CONFLICT) throw DuplicateJourneyException()
            response.body() ?: throw HttpException(response)
        }.flatMap { journey ->
            journeysRepository.markDataAsDirty()
            // Creation and editing are told apart by whether the data had an id before saving. The
            // cache is already marked dirty when the event goes out.
            exploreStatistics.sendEvent(
                if (data.journeyId == null) ExploreStatisticsEvent.SubscriptionCreate else ExploreStatisticsEvent.SubscriptionEdit(journey.id)
            )
            // Refreshing min prices is best effort. Its error is swallowed, and the Single still
            // emits the saved journey's id.
            discoverMinPricesService.actualizeJourneyMinPrices(journey.id).onErrorComplete().toSingleDefault(journey.id)
        }
    }

    /**
     * Builds the server params. An empty name is replaced by the generated one, weekday names are
     * lower-cased, and each category code is wrapped.
     */
    private fun toParams(data: JourneyData) = JourneyParams(
        name = data.name.ifEmpty { getGeneratedName(data) },
        directFlightsOnly = data.directFlightsOnly,
        origin = data.origin,
        pricesRange = BaseJourney.PricesRange(data.budgetValue, data.budgetCurrency),
        periods = if (data.dateRangeStart != null) {
            // A start with no end becomes a one-day period. For example, start S with no end gives
            // the period from S to S.
            listOf(BaseJourney.Period(data.dateRangeStart, data.dateRangeEnd ?: data.dateRangeStart))
        } else {
            // Without a start date no period is sent, so the journey has no date limits.
            emptyList()
        },
        durationsRange = BaseJourney.DurationsRange(data.durationMin, data.durationMax),
        destinations = data.destinations.map { JourneyPlace(it.code, it.type) },
        visaRules = data.mapVisaRules(),
        departureWeekdays = data.departureWeekdays.map { BaseJourney.DepartureWeekday(it.name.toLowerCase()) },
        preferredCategories = data.categories.map { BaseJourney.PreferredCategoryCode(it) }
    )

    /**
     * Thrown only when create or edit answers with HTTP 409.
     */
    class DuplicateJourneyException : Exception("The journey already exists")

    companion object {
        // The place type given to every origin built from a bare code.
        private const val CITY = "city"
        private const val HTTP_CONFLICT = 409
        private const val VISA_NOT_REQUIRED = "not_required"
        private const val VISA_SCHENGEN = "schengen"
        private const val VISA_ON_ARRIVAL = "on_arrival"
    }
}
