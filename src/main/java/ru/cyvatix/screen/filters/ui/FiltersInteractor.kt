/*
 * Backs the filters screen by re-filtering a private copy of the current search proposals whenever
 * the filters change, and publishing view models that carry the result count. On apply or reset,
 * the result or the full list is written into the search data repository. A snapshot of the
 * filters taken at construction lets resetFiltersIfWasNotApplied roll unapplied edits back. The
 * latest result is kept in filteredProposals, which the count stream writes. filteringObservable
 * holds a filtering pass that has been created but not yet followed by a view model, and
 * applyFilters runs it before committing.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.utils.BuildInfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor
import ru.cyvatix.utils.AppBuildInfo

@Suppress("TooManyFunctions")
class FiltersInteractor(
    private val filtersRepository: FiltersRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val viewModelFactory: FiltersViewModelFactory,
    private val statInteractor: FiltersStatisticsInteractor,
    private val buildInfo: AppBuildInfo
) : FiltersContract.Interactor {

    /**
     * Filtering always runs on this copy, taken once at construction; with no search data it is an
     * empty list.
     */
    private val proposalsCopy = copyProposals(searchDataRepository.getSearchData()?.proposals.orEmpty())
    private val filtersSnapshot = filtersRepository.ticketFilters.takeSnapshot()
    /**
     * Set in observeFilteredProposals and cleared by each view model emission.
     */
    private var filteringObservable: Observable<FilteredProposals>? = null
    /**
     * Written only by filtering passes; applyFilters checks isInitialized before relying on it.
     */
    private lateinit var filteredProposals: FilteredProposals

    override fun restorePreviousSearchFilters() {
        filtersRepository.restorePrevFilters()
    }

    override fun applyFilters(): Completable =
        Completable.fromAction {
            // Filters with nothing enabled are treated as a reset, so the repository gets the full
            // unfiltered list instead of a filtered one.
            if (!filtersRepository.ticketFilters.isEnabled()) {
                resetFilters()
            } else {
                statInteractor.filtersApplied()
                filtersRepository.apply {
                    searchDataRepository.filteredProposals = filteredProposals
                    saveFiltersForDirection(searchParamsRepository.getSearchParams())
                    // Lets a later resetFilters know that stored previous filters should be
                    // dropped.
                    filtersWasApplied = true
                }
            }
        }.run {
            // While a filtering pass is still pending, or before the first result arrived, apply
            // runs the filter on the copy and keeps its result so that filteredProposals is
            // current.
            (filteringObservable
                ?: if (::filteredProposals.isInitialized) null
                else Observable.fromCallable { filtersRepository.ticketFilters.apply(proposalsCopy) })
                ?.doOnNext { filteredProposals = it }
                ?.ignoreElements()?.andThen(this) ?: this
        }

    override fun resetFilters() {
        statInteractor.filtersReset()
        filtersRepository.apply {
            ticketFilters.reset()
            // Previously stored filters are dropped only if these filters had been applied.
            if (filtersWasApplied) dropPrevFilters()
        }

        // Without search data, the filters are still reset, but filteredProposals in the
        // repository is left as it was.
        val proposals = searchDataRepository.getSearchData()?.proposals ?: return

        // Computed over the full list: a single direct proposal makes it true.
        val hasDirectProposals = proposals.any { it.isDirect }
        searchDataRepository.filteredProposals = FilteredProposals(proposals, hasDirectProposals)
    }

    override fun resetFiltersIfWasNotApplied() {
        filtersRepository.apply {
            ticketFilters.apply {
                // Resetting first, then restoring from the construction-time snapshot, returns the
                // filters to their state when the screen opened.
                reset()
                restoreStateFromSnapshot(filtersSnapshot)
            }
            prevFiltersWasApplied = false
        }
    }

    /**
     * Emits only after all three sources have emitted once, then on each further emission of any
     * of them. The sorting value is unused and only triggers a rebuild. Each emission clears
     * filteringObservable, so a later applyFilters relies on the stored filteredProposals.
     */
    override fun observeViewModel(): Observable<FiltersContract.ViewModel> = Observables
        .combineLatest(
            observeSortingTypeChanges(),
            filtersRepository.observeFilters(),
            observeFilteredProposalsCount()
        ) { _, ticketFilters, proposalsCount ->
            filteringObservable = null
            FiltersContract.ViewModel(buildViewModelsList(ticketFilters), ticketFilters.isEnabled(), proposalsCount)
        }

    override fun departureTimeIntervalSelected(direction: Int, buttonState: String?) {
        // Departure button states are not recorded for complex searches.
        if (searchParamsRepository.isComplexSearch)
            return

        // 0 is the outbound leg, 1 the return leg
        if (direction == 0) {
            statInteractor.directDepartureButtonState = buttonState
        }
        if (direction == 1) {
            statInteractor.returnDepartureButtonState = buttonState
        }
    }

    /**
     * Each proposal is rebuilt with its copy constructor, and then its filtered prices, total
     * price with filters and types are assigned from the original.
     */
    fun copyProposals(list: List<Proposal>): List<Proposal> = list.map { proposal ->
        Proposal(proposal).apply {
            filteredNativePrices = proposal.filteredNativePrices
            totalPriceWithFilters = proposal.totalPriceWithFilters
            types = proposal.types
        }
    }

    /**
     * Every change of the ticket filters starts a new pass over the copy; the result is stored in
     * filteredProposals and the emitted count is the size of its all list.
     */
    fun observeFilteredProposalsCount(): Observable<Int> = filtersRepository.ticketFilters.observe()
        .flatMap { observeFilteredProposals() }
        .map {
            filteredProposals = it
            filteredProposals.all.size
        }

    fun observeFilteredProposals(): Observable<FilteredProposals> {
        // Recording the pass here lets an applyFilters call made before the next view model run
        // this pass instead of using an older result.
        filteringObservable = Observable
            .fromCallable { filtersRepository.ticketFilters.apply(proposalsCopy) }
        return checkNotNull(filteringObservable)
    }

    fun observeSortingTypeChanges(): Observable<FilteredProposals> =
        searchDataRepository.observeFilteredProposals()

    fun buildViewModelsList(ticketFilters: TicketFilters): List<FiltersListItem> =
        viewModelFactory.buildViewModel(ticketFilters, buildInfo.appType != BuildInfo.AppType.SDK)
}
