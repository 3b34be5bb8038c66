/*
 * Builds the Sapsan ticket screen model from the current search results. The first load keeps only
 * the filtered proposals whose validating carrier equals the Sapsan carrier code from remote
 * config, and caches them. Each later load reuses that cached list and builds a new item list: a
 * flight item for the proposal whose sign equals the ticket hash, then one variant item for every
 * cached proposal. setProposalId writes the chosen id into the injected ProposalTicketStorage, and
 * restartSearch starts a new search with the stored parameters.
 */
package ru.cyvatix.screen.sapsan_ticket

import io.reactivex.Single

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.screen.ticketdetails.buildSapsanFlightItem
import ru.cyvatix.search.SearchManager

class SapsanTrainInteractor(
        private val searchDataRepository: SearchDataRepository,
        private val searchParamsRepository: SearchParamsRepository,
        private val remoteConfigRepository: AsRemoteConfigRepository,
        private val searchManager: SearchManager,
        private val proposalTicketStorage: ProposalTicketStorage
) {
    /**
     * Stays null until the first load, then keeps the filtered list (even an empty one) for the
     * life of this instance, so later changes to the search results are not picked up.
     */
    private var sapsanProposals: List<Proposal>? = null

    fun setProposalId(proposalId: String) {
        proposalTicketStorage.proposalId = proposalId
    }

    fun restartSearch() {
        searchManager.prepareAndStartSearch(searchParamsRepository.getSearchParams(), SearchSource.SEARCH_FORM)
    }

    /**
     * The work runs inside fromCallable, so the filtering happens on the subscribing scheduler.
     * The !! relies on loadSapsanViewModelSync having just set the cache, and any exception
     * reaches the subscriber as an error.
     */
    fun loadSapsanViewModel(ticketHash: String): Single<SapsanViewModel> {
        return Single.fromCallable {
            loadSapsanViewModelSync()
            sapsanProposals!!
        }.map { composeViewModel(it, ticketHash) }
    }

    // Picks the Sapsan proposals out of the filtered search results once and keeps them
    private fun loadSapsanViewModelSync() {
        if (sapsanProposals == null) {
            sapsanProposals = searchDataRepository.filteredProposalsList.filter {
                it.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()
            }
        }
    }

    private fun composeViewModel(proposals: List<Proposal>, ticketHash: String): SapsanViewModel {
        // The selected proposal is matched by sign. If none matches, the item list stays empty and
        // the price falls back to 0.
        val manualProposal = proposals.find { it.sign == ticketHash }
        val searchData = searchDataRepository.searchData
        val items: MutableList<Any?> = ArrayList()
        manualProposal?.let {
            // Without search data nothing is added, even when a matching proposal exists.
            if (searchData != null) {
                // first() throws if the proposal has no flights, which fails the whole Single.
                val firstFlight = it.allFlights.first()
                val baggageInfo = baggageInfo(it)
                val airlines = searchData.airlines
                val airports = searchData.airports
                items.add(buildSapsanFlightItem(
                        firstFlight,
                        baggageInfo,
                        airlines,
                        airports,
                        0,
                        0
                ))
                // Every cached proposal becomes a variant, the selected one included, and only the
                // one whose sign equals ticketHash is flagged. For example, with three proposals
                // and the second chosen, the items are the flight item, then v1, v2 (selected) and
                // v3.
                val variants = proposals.map {
                    val variantFirstFlight = it.allFlights.first()
                    SapsanVariantItem(
                            variantHash = it.sign,
                            departureTime = variantFirstFlight.departureTime,
                            arrivalTime = variantFirstFlight.arrivalTime,
                            duration = variantFirstFlight.duration,
                            totalPrice = it.bestPrice,
                            passengersCount = searchParamsRepository.passengersCount,
                            selected = it.sign == ticketHash
                    )
                }
                items.addAll(variants)
            }
        }
        return SapsanViewModel(
                items,
                manualProposal?.bestPrice ?: 0,
                searchParamsRepository.passengersCount
        )
    }

    /**
     * Looks up the airline rules under the proposal's validating carrier. It returns null when the
     * search data, the rule map or that entry is missing.
     */
    private fun baggageInfo(proposal: Proposal): BaggageInfo? {
        val searchData = searchDataRepository.searchData
        searchData?.airlineRules?.let {
            val airlineRules = it[proposal.validatingCarrier]
            if (airlineRules != null) {
                return BaggageParser.parseBaggageData(
                        airlineRules.handbags,
                        airlineRules.baggage,
                        airlineRules.isRelative
                )
            }
        }
        return null
    }
}
