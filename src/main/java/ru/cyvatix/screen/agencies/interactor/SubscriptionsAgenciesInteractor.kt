/*
 * Feeds the shared agencies logic from a stored subscription. Each read of the ticket scans all
 * subscribed tickets for the one whose hash equals the data source id. The proposal, search
 * parameters, search time and search id all come from that ticket, while airlines come from the
 * subscriptions handler and isFromFavourites is true.
 */
package ru.cyvatix.screen.agencies.interactor

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.search.SearchManager
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo

/**
 * Agencies of a subscribed ticket, as stored with the subscription; the data source id is the
 * ticket's hash.
 */
class SubscriptionsAgenciesInteractor(
    private val subscriptionsHandler: SubscriptionsDBHandler,
    searchManager: SearchManager,
    agenciesComposer: AgenciesViewModelComposer,
    remoteConfigRepository: AsRemoteConfigRepository,
    appBuildInfo: AppBuildInfo,
    baggageInfoRepository: BaggageInfoRepository
) : ProposalAgenciesInteractor(searchManager, agenciesComposer, remoteConfigRepository, appBuildInfo,
    baggageInfoRepository, SearchSource.SUBSCRIPTIONS) {

    /**
     * Recomputed on every access, so one loadAgencies() call, which reads proposal and
     * searchParams several times, scans the list each time. No match throws IllegalStateException.
     */
    private val ticket: TicketSubscriptionDBData
        get() = subscriptionsHandler.getAllTickets().firstOrNull { it.ticketHash == dataSourceId }
            ?: throw IllegalStateException("No subscribed ticket $dataSourceId")

    override val proposal: Proposal get() = ticket.parsedProposal

    override val searchParams: SearchParams get() = ticket.directionSubscriptionDBModel.parsedSearchParams

    /**
     * A subscription keeps no agency details, so agencies show by their keys' offers alone.
     */
    override val gates: Map<String, GateData> = emptyMap()

    /**
     * Read from the handler on each access, not from the matched ticket.
     */
    override val airlines get() = subscriptionsHandler.getAirlines()

    override val isFromFavourites = true

    override val searchTime get() = ticket.searchTime

    /**
     * A null search id becomes an empty string in the buy info and the purchase statistics.
     */
    override fun searchId(): String = ticket.searchId.orEmpty()
}
