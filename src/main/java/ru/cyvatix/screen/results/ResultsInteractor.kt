/*
 * Gathers for the results presenter what the repositories hold about the current search: its
 * parameters, city names, proposals, filter state and direction subscription. observeResults
 * rebuilds the list model each time the filtered proposals change. resetFilters writes an
 * unfiltered set into searchDataRepository.filteredProposals. The subscribe, unsubscribe and check
 * calls read the search parameters from searchParamsRepository at the moment they run, so they
 * follow the current search rather than the one at construction.
 */
package ru.cyvatix.screen.results

import io.reactivex.Observable
import io.reactivex.Single
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.directflights.DirectFlightsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics

/**
 * The results of the current search as the list shows them, and what the results screen changes:
 * filters and the subscription to the direction.
 */
class ResultsInteractor(
    private val searchManager: SearchManager,
    private val searchDataRepository: SearchDataRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val searchParamsRepository: SearchParamsRepository,
    private val smartFiltersRepository: SmartFiltersRepository,
    private val directFlightsRepository: DirectFlightsRepository,
    private val advertTicketRepository: AdvertTicketRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val resultsViewModelBuilder: ResultsViewModelBuilder,
    private val searchInfo: SearchInfo,
    private val filtersRepository: FiltersRepository,
    private val asAppStatistics: AsAppStatistics
) {

    /**
     * A new list each time the filtered tickets change; only the first one scrolls to the top.
     */
    fun observeResults(): Observable<ResultsViewModel> =
        searchDataRepository.observeFilteredProposals()
            .switchMap { resultsViewModelBuilder.generateResultsViewModel() }
            .doOnNext { resultsViewModelBuilder.scrollToTop = false }

    /**
     * This is read fresh on each access, so it reflects connectivity at the moment of the call.
     */
    val isOnline: Boolean
        get() = deviceDataProvider.isInternetAvailable

    /**
     * True when the ticket filters report isEnabled; the presenter forwards this to the
     * clear-filters button.
     */
    val isFiltersEnabled: Boolean
        get() = filtersRepository.ticketFilters.isEnabled()

    /**
     * Returns null when no proposal of the current search data has this hash, and the presenter
     * then shows the ticket-not-found toast.
     */
    fun getProposal(ticketHash: String): Proposal? = searchDataRepository.getProposalByHash(ticketHash)

    fun getOriginIata() = searchParamsRepository.getOriginIata()

    fun getDestinationIata() = searchParamsRepository.getDestinationIata()

    /**
     * These resolve the city through the IATA code the search parameters hold at call time.
     */
    fun getOriginCityName() = placesRepository.getCityNameForIataSync(getOriginIata())

    fun getDestinationCityName() = placesRepository.getCityNameForIataSync(getDestinationIata())

    fun getDepartDate() = searchParamsRepository.getDepartDate()

    fun getReturnDate() = searchParamsRepository.getReturnDate()

    fun isComplexSearch() = searchParamsRepository.isComplexSearch

    fun getDirectFlightsData() = directFlightsRepository.directFlightsData

    fun hasAccessToSubscriptions() = commonSubscriptionsRepository.haveAccessToSubscriptions()

    /**
     * The Single emits once for the parameters read now; the presenter runs it on the io
     * scheduler.
     */
    fun isSubscribedToDirection(): Single<Boolean> =
        directionSubscriptionsRepository.hasDirectionSubscription(searchParamsRepository.getSearchParams())

    /**
     * This is used only as a change signal: the element type is unknown, and the presenter reads
     * the subscription state again on each emission.
     */
    fun observeDirectionSubscriptions(): Observable<*> = directionSubscriptionsRepository.observe()

    /**
     * The return value goes unused by the presenter, which learns the outcome through
     * observeDirectionSubscriptions.
     */
    fun subscribeToDirection(source: String, referringScreen: String) =
        directionSubscriptionsRepository.addDirectionSubscription(searchParamsRepository.getSearchParams(), source, referringScreen)

    fun unsubscribeFromDirection(source: String, referringScreen: String) =
        directionSubscriptionsRepository.removeDirection(searchParamsRepository.getSearchParams(), source, referringScreen)

    /**
     * Every ticket of the search shows again.
     */
    fun resetFilters() {
        filtersRepository.apply {
            ticketFilters.reset()
            // The filters are reset first, and dropPrevFilters runs only when filtersWasApplied is
            // set.
            if (filtersWasApplied) dropPrevFilters()
        }
        // Without search data nothing more happens, and the filtered list stays as it was.
        val proposals = searchDataRepository.getSearchData()?.proposals ?: return
        // The full proposal list becomes the filtered one, and the flag is true when any proposal
        // is direct; for example, three proposals with one direct give true, and an empty list
        // gives false.
        searchDataRepository.filteredProposals = FilteredProposals(proposals, proposals.any { it.isDirect })
    }
}
