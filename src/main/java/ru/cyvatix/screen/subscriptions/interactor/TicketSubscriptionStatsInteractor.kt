/*
 * Reports a tap on a saved ticket to analytics. It fills the shared results stats data from the
 * proposal and search params, sends TicketTapped, and then sends a Flurry open-details event
 * marked as coming from favourites. It also forwards general error events.
 */
package ru.cyvatix.screen.subscriptions.interactor

import ru.cyvatix.analytics.flurry.FlurryBuyEventKeeper
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.ticket_details.OpenTicketDetailsFlurryEvent
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.results.stats.ResultsStatistics
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.ResultsEvent
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.extentions.codeshare

class TicketSubscriptionStatsInteractor(
    private val resultsStatistics: ResultsStatistics,
    private val appStatistics: AsAppStatistics,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val planesRepository: PlanesRepository,
) {

    /**
     * This changes the shared resultsStatsData object in place, and every field is set before
     * sendEvent runs. The airports list flattens the per-segment airport lists into one, or is
     * null when segmentsAirports is null.
     */
    fun sendTicketTappedEvent(proposal: Proposal, searchParams: SearchParams) {
        val statsData = resultsStatistics.resultsStatsData
        statsData.setAirline(subscriptionsDBHandler.getAirlines(), proposal.validatingCarrier)
        statsData.price = proposal.bestPrice
        statsData.airports = proposal.segmentsAirports?.flatten()
        statsData.setSearchRoute(searchParams)
        statsData.flightDuration = DateUtils.convertMinutesToHMString(proposal.durationInMinutes)
        statsData.setNumConnections(proposal)
        statsData.codeShare = proposal.codeshare()
        statsData.fromFavourites = true
        statsData.setAircraftsCoverage(proposal.allFlights, planesRepository.aircrafts.keys)
        statsData.searchParams = searchParams
        resultsStatistics.sendEvent(ResultsEvent.TicketTapped)
        sendTicketTappedToFlurry(proposal)
    }

    fun sendGeneralErrorEvent(errorType: String) {
        appStatistics.sendEvent(AsStatisticsEvent.GeneralError(errorType))
    }

    fun sendTicketTappedToFlurry(proposal: Proposal) {
        // The source is written to the shared keeper first and then read back into the event, so
        // it stays set after this call. When terms is null, the term count is sent as 0.
        FlurryBuyEventKeeper.lastSelectedTicketSource = "favorites"
        FlurryCustomEventsSender.sendEvent(
            OpenTicketDetailsFlurryEvent(
                null,
                FlurryBuyEventKeeper.lastSelectedTicketSource,
                "no",
                proposal.terms?.size ?: 0
            )
        )
    }
}
