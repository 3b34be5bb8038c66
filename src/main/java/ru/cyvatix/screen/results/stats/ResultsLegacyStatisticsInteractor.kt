/*
 * Reports legacy analytics to GtmManager and Flurry when a ticket's details are opened or the
 * discover screen is shown. The ticket path reads the current search params and search data from
 * their repositories and pushes a GTM ticket-details event. It then updates shared
 * FlurryBuyEventKeeper state, which the following Flurry event reads back, so the keeper must be
 * written before that event is built. The discover path only sends two fixed events.
 */
package ru.cyvatix.screen.results.stats

import android.app.Application
import android.content.SharedPreferences
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.analytics.flurry.FlurryBuyEventKeeper
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.activations.OpenTicketDetailsActivationFlurryEvent
import ru.cyvatix.analytics.flurry.price_map.OpenDiscoverFlurryEvent
import ru.cyvatix.analytics.flurry.ticket_details.OpenTicketDetailsFlurryEvent
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.statistics.StatisticsUtils

class ResultsLegacyStatisticsInteractor(
	private val searchParamsRepository: SearchParamsRepository,
	private val searchDataRepository: SearchDataRepository,
	private val sharedPreferences: SharedPreferences,
	private val application: Application,
	private val gtmManager: GtmManager,
) {
	fun sendStatsTicketOpenedEvent(proposal: Proposal, proposalTypes: List<String>) {
		val searchParams = searchParamsRepository.getSearchParams()
		val searchData = searchDataRepository.searchData

		// The connection count sent is the first segment's flight count minus one, so a segment of
		// three flights sends "2".
		gtmManager.pushTicketDetailsEvent(
			searchParams,
			(proposal.getSegmentFlights(0).size - 1).toString(), false
		)
		FlurryBuyEventKeeper.flightStatsWereUsed = false

		// Only the first type counts, and an empty list falls back to "", which ends up as "no".
		val proposalType = proposalTypes.getOrElse(0) { "" }
		// Unknown or missing proposal types are reported as "no" badge
		val ticketKind = when (proposalType) {
			"optimal" -> "optimal"
			"fastest" -> "fastest"
			"kids" -> "kids"
			"cheapest" -> "cheapest"
			else -> "no"
		}
		FlurryBuyEventKeeper.lastSelectedTicketBadge = ticketKind

		// When there is no search data, the minimum price is sent as 0.
		FlurryCustomEventsSender.sendEvent(
			OpenTicketDetailsFlurryEvent(
				SearchSource.lastSearchSource?.flurrySource,
				FlurryBuyEventKeeper.lastSelectedTicketSource,
				FlurryBuyEventKeeper.lastSelectedTicketBadge,
				searchData?.minPrice ?: 0L,
				StatisticsUtils.getMostExpensiveProposalPrice(searchData),
				proposal.bestPrice.toInt(),
				proposal.terms.size
			)
		)

		// The activation flag comes from SharedPreferences and is false when the key was never
		// stored.
		FlurryCustomEventsSender.sendActivation(
			application,
			OpenTicketDetailsActivationFlurryEvent(
				FlurryBuyEventKeeper.lastSelectedTicketSource,
				sharedPreferences.getBoolean("SOMETHING_CHANGED_IN_SEARCH_PARAMS", false)
			)
		)
	}

	fun sendDiscoverShowedEvent() {
		gtmManager.pushGeneralEvent("discover")
		FlurryCustomEventsSender.sendEvent(OpenDiscoverFlurryEvent())
	}
}
