/*
 * Builds the ticket filters for a search result in two variants, one over all proposals
 * ("metropolitan") and one over proposals whose airports match the searched airports exactly, and
 * publishes whichever is selected through a replaying relay. A snapshot of the filter state is
 * kept in prevFiltersState, saved to the database and reloaded on background threads. The saved
 * snapshot can later be restored onto new filters. createFilters must run before anything reads
 * ticketFilters, because both variants are lateinit. The save, drop and load paths coordinate
 * through a lock on this object and the lastUsedLoadSuperseded flag.
 */
package ru.cyvatix.repositories.filters

import android.annotation.SuppressLint
import android.net.Uri

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ResultsSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.model.FiltersDatabaseModel
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters

class FiltersRepository(
        private val filtersDb: FiltersDatabaseModel,
        private val filterPresetsRepository: FilterPresetsRepository,
        private val baggageInfoRepository: BaggageInfoRepository
) {

    companion object {
        private const val LAST_USED_FILTERS_ID = "LAST_USED_FILTERS"
    }

    /**
     * Chooses which variant ticketFilters and ticketsCount return; createNewFilters sets it and
     * swapMetropolisToOneAirportFilters flips it.
     */
    var isMetropolis: Boolean = false
        private set
    var filtersWasApplied: Boolean = false
    var prevFiltersWasApplied: Boolean = false
    /**
     * Written from computation and io threads as well as the caller's, hence volatile; writes that
     * must agree with lastUsedLoadSuperseded happen under synchronized(this).
     */
    @Volatile
    private var prevFiltersState: Map<String, Any>? = null
    /**
     * Set by a save or drop so that a loadLastUsedFilters read still in flight discards its older
     * database result instead of overwriting the newer state.
     */
    @Volatile
    private var lastUsedLoadSuperseded: Boolean = false
    private var oneAirportTicketsCount: Int = 0
    private var metropolitanTicketsCount: Int = 0
    val ticketsCount: Int
        get() = if (isMetropolis) metropolitanTicketsCount else oneAirportTicketsCount

    val ticketFilters: TicketFilters
        get() = if (isMetropolis) metropolitanFilters else oneAirportFilters

    lateinit var metropolitanFilters: TicketFilters
        private set
    lateinit var oneAirportFilters: TicketFilters
        private set
    private var oneAirportResultEmpty: Boolean = false

    /**
     * A BehaviorRelay replays the latest filters to each new subscriber and never terminates or
     * emits errors.
     */
    private val filtersRelay = BehaviorRelay.create<TicketFilters>()

    init {
        // Starts the asynchronous load of the last-used snapshot, so hasPrevFilters may return
        // false until the io thread finishes.
        loadLastUsedFilters()
    }

    fun createFilters(searchParams: SearchParams,
                      searchData: SearchData,
                      latestAirlinesRequested: Map<String, List<String>>?,
                      aircrafts: Map<String, Aircraft>) {
        createNewFilters(searchParams, searchData, latestAirlinesRequested, aircrafts)
        filtersWasApplied = false
        // Emitted after createNewFilters has settled isMetropolis, so subscribers receive the
        // chosen variant.
        filtersRelay.accept(ticketFilters)
    }

    fun swapMetropolisToOneAirportFilters() {
        isMetropolis = !isMetropolis
        // When both variants are the same instance (non-simple search or no matching one-airport
        // proposals), this re-emits the same object.
        filtersRelay.accept(ticketFilters)
    }

    fun isOneAirportResultsEmpty() = oneAirportResultEmpty

    fun observeFilters(): Observable<TicketFilters> = filtersRelay

    fun hasPrevFilters() = prevFiltersState?.let(ticketFilters::canBeRestoredFromSnapshot) ?: false

    fun restorePrevFilters() {
        prevFiltersState?.let {
            ticketFilters.restoreStateFromSnapshot(it)
            filtersRelay.accept(ticketFilters)
        }
        // Set even when there is no snapshot to restore.
        prevFiltersWasApplied = true
    }

    fun dropPrevFilters() {
        synchronized(this) {
            lastUsedLoadSuperseded = true
            prevFiltersState = null
        }
        prevFiltersWasApplied = false
    }

    @SuppressLint("CheckResult")
    fun saveFiltersForDirection(searchParams: SearchParams) {
        Completable.fromAction {
            // The snapshot is taken on a computation thread and marks any pending last-used load
            // as superseded.
            synchronized(this) {
                lastUsedLoadSuperseded = true
                prevFiltersState = ticketFilters.takeSnapshot()
            }
            prevFiltersState?.also {
                filtersDb.saveFilters(searchParams.hashString, it)
                // Stored under the search hash and under the shared key that loadLastUsedFilters
                // reads.
                filtersDb.saveFilters(LAST_USED_FILTERS_ID, it)
            }
        }
                .subscribeOn(Schedulers.computation())
                .subscribeBy(onError = Timber::e)
    }

    fun savePredefinedFilters(data: Uri) {
        filterPresetsRepository.saveFilterPresets(data)
    }

    @SuppressLint("CheckResult")
    fun loadLastUsedFilters() {
        // Cleared before scheduling, so only saves or drops made after this call cancel this load.
        lastUsedLoadSuperseded = false
        Completable.fromAction {
            // The database read runs outside the lock; only the assignment is guarded.
            val saved = filtersDb.getSavedFilters(LAST_USED_FILTERS_ID)?.deserializedData
            synchronized(this) {
                if (!lastUsedLoadSuperseded) prevFiltersState = saved
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = Timber::e)
    }

    fun createNewFilters(params: SearchParams,
                         data: SearchData,
                         latestAirlinesRequested: Map<String, List<String>>?,
                         aircrafts: Map<String, Aircraft>) {
        // Both variants start as the same metropolitan filters over every proposal; one-airport
        // filtering below may replace the second.
        metropolitanFilters = makeFilters(params, data, data.proposals, latestAirlinesRequested, aircrafts)
        metropolitanTicketsCount = data.proposals.size
        isMetropolis = true
        oneAirportFilters = metropolitanFilters
        oneAirportTicketsCount = metropolitanTicketsCount
        oneAirportResultEmpty = false

        // type 0 is a simple search
        if (params.type == 0) {
            // A one-airport variant is only attempted when at least one searched segment names a
            // concrete airport on either end.
            val validOneAirports = data.segments.any {
                it.originTypeString == "airport" || it.destinationTypeString == "airport"
            }
            isMetropolis = !validOneAirports

            if (!isMetropolis) {
                val filteredProposals = filterProposalsByAirportIata(data)
                // For example, if 40 proposals were found and 12 match the airports exactly,
                // oneAirportTicketsCount becomes 12 and the one-airport view is selected. If none
                // match, the metropolitan view is kept and oneAirportResultEmpty records why.
                if (filteredProposals.isNotEmpty()) {
                    oneAirportFilters = makeFilters(
                            params,
                            data,
                            filteredProposals,
                            latestAirlinesRequested,
                            aircrafts
                    )
                    oneAirportTicketsCount = filteredProposals.size
                    oneAirportFilters.isShouldFilterByIata = true
                } else {
                    oneAirportResultEmpty = true
                    isMetropolis = true
                }
            }
        }

        // Cleared only after makeFilters has passed the current presets into the new filters.
        filterPresetsRepository.clearPredefinedFilters()
    }

    fun makeFilters(searchParams: SearchParams,
                    data: SearchData,
                    proposals: List<Proposal>,
                    latestAirlinesRequested: Map<String, List<String>>?,
                    aircrafts: Map<String, Aircraft>): TicketFilters {
        // type 1 is an open-jaw search
        return if (searchParams.type == 1) {
            // Unlike the simple variant, open-jaw filters receive neither the searched segments
            // nor latestAirlinesRequested.
            OpenJawTicketFilters(
                    proposals,
                    data.gatesInfo,
                    data.airports,
                    data.flightInfo,
                    filterPresetsRepository.presets,
                    data.airlines,
                    aircrafts,
                    baggageInfoRepository.isBaggageInfoAvailable
            )
        } else {
            SimpleSearchTicketFilters(
                    proposals,
                    data.gatesInfo,
                    searchParams.segments,
                    filterPresetsRepository.presets,
                    data.airports,
                    data.flightInfo,
                    data.airlines,
                    latestAirlinesRequested,
                    aircrafts,
                    baggageInfoRepository.isBaggageInfoAvailable
            )
        }
    }


    fun filterProposalsByAirportIata(data: SearchData): List<Proposal> = data.proposals.filter {
        isProposalContainIatas(it, data.segments)
    }

    /**
     * Proposal segment i is checked against searched segment i, so a proposal with more segments
     * than the search would index past searchSegments.
     */
    fun isProposalContainIatas(proposal: Proposal, searchSegments: List<ResultsSegment>): Boolean
            = proposal.segmentsAirports.withIndex().all { (i, routeAirports) ->
        routeAirportsEquals(routeAirports, searchSegments[i])
    }

    /**
     * Index 0 of each route is taken as its origin and index 1 as its destination.
     */
    fun routeAirportsEquals(routeAirports: List<String>,
                            searchSegment: ResultsSegment): Boolean =
            airportSuitable(searchSegment.originalOrigin, searchSegment.originTypeString, routeAirports[0])
                    && airportSuitable(searchSegment.originalDestination, searchSegment.destinationTypeString, routeAirports[1])

    /**
     * && binds before ||, so a "city" segment accepts any airport, an "airport" segment needs an
     * exact code match, and any other type rejects; for example ("airport", "SVO", "VKO") is
     * false.
     */
    fun airportSuitable(segmentAirport: String, segmentAirportType: String, proposalAirport: String) =
            segmentAirportType == "airport" && segmentAirport == proposalAirport || segmentAirportType == "city"

}
