/*
 * Builds the agency lists and purchase data for one ticket from sources that each subclass
 * supplies: the proposal, its search parameters, gates, airlines and search time. The data source
 * id must be set first, because the shown subclasses find the ticket by it. The baggage flag
 * affects only loadAgencies(). Both list loaders do their work inside Single.fromCallable, so
 * nothing is read until subscription, and a failed lookup reaches the subscriber as an error. A
 * gate missing from the gates map falls back to an empty name and no mobile version.
 */
package ru.cyvatix.screen.agencies.interactor

import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.ProposalUtils

/**
 * The agencies selling one ticket and their offers, whichever list the ticket comes from: the
 * current results or the subscriptions.
 */
abstract class ProposalAgenciesInteractor(
    private val searchManager: SearchManager,
    private val agenciesComposer: AgenciesViewModelComposer,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val appBuildInfo: AppBuildInfo,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val searchSource: SearchSource
) : AgenciesInteractor {

    /**
     * Must be set through setDataSourceId() before proposal is read, since the subclasses look the
     * ticket up by it.
     */
    @JvmField protected var dataSourceId: String = ""
    private var filterOnlyWithBaggage = false

    protected abstract val proposal: Proposal
    protected abstract val searchParams: SearchParams
    protected abstract val gates: Map<String, GateData>
    protected abstract val airlines: Map<String, AirlineData>
    protected abstract val isFromFavourites: Boolean

    /**
     * When the ticket's prices were found, in milliseconds.
     */
    protected abstract val searchTime: Long

    override fun setDataSourceId(dataSourceId: String) {
        this.dataSourceId = dataSourceId
    }

    override fun setFilterOnlyWithBaggage(filterOnlyWithBaggage: Boolean) {
        this.filterOnlyWithBaggage = filterOnlyWithBaggage
    }

    /**
     * One row an agency, with its cheapest offer.
     */
    override fun loadSimpleGateData(): Single<List<AgencyItemViewModel>> = Single.fromCallable {
        // For each gate, keeps the terms entry with the lowest unifiedPrice, so offers at 5000 and
        // 4200 give one row at 4200. A gate with an empty terms map yields null and is dropped.
        proposal.filteredNativePrices.mapNotNull { (gateKey, termsMap) ->
            termsMap.minByOrNull { it.value.unifiedPrice }?.let { (termsKey, terms) ->
                AgencyItemViewModel(getGateName(gateKey), gateKey, termsKey, gates[gateKey]?.hasMobileVersion() ?: false,
                    terms.unifiedPrice, searchParams.passengers.passengersCount)
            }
        }
    }

    /**
     * Agencies in the ticket's order, each with all its offers; with the baggage filter on, only
     * the offers that surely include baggage stay.
     */
    override fun loadAgencies(): Single<GroupedByGateTermsViewModel> = Single.fromCallable {
        // Type 1 is the multi-city search, the same value that getSearchFormPageType() maps to
        // page 2.
        val isComplex = searchParams.type == 1
        // The index is the gate's position in filteredNativePrices, taken before the baggage
        // filter, so the indexes can have gaps once the filter has run.
        var gateModels = proposal.filteredNativePrices.entries.mapIndexed { index, (gateKey, termsMap) ->
            agenciesComposer.createGateViewModel(gates[gateKey], index,
                agenciesComposer.createTermsViewModels(termsMap, gateKey, proposal, isComplex, searchParams.passengers.passengersCount))
        }
        if (filterOnlyWithBaggage) gateModels = agenciesComposer.filterByBaggage(gateModels)
        // Baggage availability comes from the repository rather than from the offers, so it is
        // reported even when the filter removed every gate.
        GroupedByGateTermsViewModel(isComplex, baggageInfoRepository.isBaggageInfoAvailable, filterOnlyWithBaggage,
            proposal.segments.size, gateModels)
    }

    /**
     * Returns 0 when the gate, the terms entry or its url is missing.
     */
    override fun proposalId(gateKey: String, terms: String): Long = proposal.terms[gateKey]?.get(terms)?.url ?: 0L

    /**
     * An agency sold inside the app: one of the native assisted types, switched on by the remote
     * config.
     */
    override fun isAssistedGate(gateKey: String): Boolean {
        // A gate that is absent from the map or has no assisted string is not assisted.
        val assisted = gates[gateKey]?.assistedString ?: return false
        // Both checks must pass. The string must name a NativeAssistedType, ignoring case, and the
        // remote config map must hold true under the string exactly as given; a missing key counts
        // as false.
        return nativeAssistedTypeOf(assisted) != null && remoteConfigRepository.assistedEnabilityMap()[assisted] == true
    }

    /**
     * Throws IllegalArgumentException when the gate is unknown or its string names no native type.
     * The remote config is not consulted, so this can succeed for a gate that isAssistedGate()
     * rejects.
     */
    override fun getNativeAssistedType(gateKey: String): NativeAssistedType =
        nativeAssistedTypeOf(gates[gateKey]?.assistedString.orEmpty())
            ?: throw IllegalArgumentException("Gate $gateKey is not natively assisted")

    /**
     * The comparison is strict, so a proposal exactly EXPIRATION_TIME_IN_MILLIS old is no longer
     * actual. A searchTime later than now gives a negative age, which counts as actual.
     */
    override fun isProposalActual(): Boolean =
        System.currentTimeMillis() - searchTime < AgenciesInteractor.EXPIRATION_TIME_IN_MILLIS

    /**
     * Only the first leg's date counts, and an empty segment list throws NoSuchElementException.
     */
    override fun isCurrentSearchDatePassed(): Boolean =
        DateUtils.isDateBeforeDateShiftLine(searchParams.segments.first().date)

    /**
     * Reruns the ticket's search, tagged with the source the subclass passed in: the search form
     * or the subscriptions.
     */
    override fun startSearch() = searchManager.prepareAndStartSearch(searchParams, searchSource)

    /**
     * A missing gate or terms entry falls back to empty strings and zero prices rather than
     * failing.
     */
    override fun createBuyInfo(gateKey: String, termsKey: String): BuyInfo {
        val gate = gates[gateKey]
        val terms = proposal.terms[gateKey]?.get(termsKey)
        return BuyInfo(
            searchParams.host,
            searchParams.source,
            searchParams.passengers.passengersCount,
            searchId(),
            proposal.sign,
            gateKey,
            gate?.label ?: "",
            gate?.assistedType == GateData.AssistedType.WEB_ASSISTED,
            gate?.assistedString ?: "",
            termsKey,
            terms?.url?.toString() ?: "",
            terms?.unifiedPrice ?: 0L,
            terms?.price ?: 0.0,
            terms?.currency ?: "",
            ProposalUtils.getProposalTypesList(proposal)
        )
    }

    /**
     * The SDK build has no room for the grouped list, so it lists one offer an agency.
     */
    override fun needToUseSimpleAgencies(): Boolean = appBuildInfo.appType == BuildInfo.AppType.SDK

    /**
     * agencyIndex is the agency's row, offerIndex the offer's place in it.
     */
    override fun generateBoughtTicketStatsParams(gateKey: String, termsKey: String, agencyIndex: Int, offerIndex: Int) =
        TicketBuyStatisticsInteractor.BoughtTicketStatsParams(proposal, searchParams, gateKey, airlines, gates, termsKey,
            searchId(), isFromFavourites, agencyIndex, offerIndex)

    /**
     * Pages of the search form: 1 one-way and round trip, 2 multi-city.
     */
    override fun getSearchFormPageType(): Int = searchParams.type + 1

    /**
     * Returns an empty string for any gate the map lacks, which is every gate in the subscriptions
     * case, whose map is empty.
     */
    override fun getGateName(gateId: String): String = gates[gateId]?.label ?: ""

    /**
     * Returns null when no constant matches, which includes the empty string that
     * getNativeAssistedType() passes for a gate without one.
     */
    private fun nativeAssistedTypeOf(assisted: String) =
        NativeAssistedType.values().firstOrNull { it.name.equals(assisted, ignoreCase = true) }
}
