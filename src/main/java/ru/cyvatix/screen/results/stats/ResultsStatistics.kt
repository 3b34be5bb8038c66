/*
 * Turns results-screen events into Amplitude tracking calls, adding Flurry events for sorting and
 * Firebase and MarketingTracker calls for ticket taps. Event properties come from the mutable
 * resultsStatsData, which callers fill before calling sendEvent, and from the referring-screen
 * repository at send time. sendEvent dispatches on the event's subtype, and any event outside the
 * four handled ResultsEvent cases is dropped without sending anything.
 */
package ru.cyvatix.screen.results.stats

import android.app.Application
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.FirebaseTrackerUtils
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.activations.ChangeSortingActivationFlurryEvent
import ru.cyvatix.analytics.flurry.results.SortingApplyFlurryEvent
import ru.cyvatix.proposal.SortType
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.StatsConverters.ProposalTypesListConverter
import ru.cyvatix.statistics.StatsConverters.SortingTypeConverter
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.event.ResultsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.MarketingTracker

class ResultsStatistics(
	private val amplitudeTracker: AmplitudeTracker,
	private val firebaseTracker: FirebaseTracker,
	private val referringScreenRepository: ReferringScreenRepositoryInterface,
	private val application: Application,
) : Statistics {
	/**
	 * Nothing here resets this object, so fields left by an earlier fill are sent again unless the
	 * caller overwrites them.
	 */
	var resultsStatsData = ResultsStatsData()

	override fun <S : StatisticsEvent> sendEvent(event: S) {
		when (event) {
			is ResultsEvent.TicketTapped -> sendTicketTapped(event.eventId)
			is ResultsEvent.Sorting -> sendResultsSorted(event.eventId, event.sortingType)
			is ResultsEvent.FiltersReset -> sendFiltersResetEvent(event.eventId)
			is ResultsEvent.MetropolisSwitched -> sendMetropolisSwitchedEvent(event.eventId)
		}
	}

	fun sendMetropolisSwitchedEvent(eventId: String) {
		amplitudeTracker.track(
			eventId,
			mapOf("Search route" to resultsStatsData.searchRoute, referringScreen())
		)
	}

	fun sendFiltersResetEvent(eventId: String) {
		amplitudeTracker.track(eventId, mapOf(referringScreen()))
	}

	/**
	 * Returns a Pair so it can be placed straight into mapOf alongside other entries.
	 */
	fun referringScreen() =
		"Referring Screen" to referringScreenRepository.getCurrentReferringScreen()

	fun sendResultsSorted(eventId: String, sortingType: SortType) {
		FlurryCustomEventsSender.sendActivation(application, ChangeSortingActivationFlurryEvent())
		FlurryCustomEventsSender.sendEvent(SortingApplyFlurryEvent(sortingType))
		amplitudeTracker.track(
			eventId,
			mapOf("Sorting" to SortingTypeConverter.convert(sortingType), referringScreen())
		)
	}

	fun sendTicketTapped(eventId: String) {
		with(resultsStatsData) {
			// Unlike the other events, "Referring Screen" here comes from the stored
			// resultsStatsData field rather than a fresh repository read. The favourites-dependent
			// entries are appended to the map with +.
			amplitudeTracker.track(
				eventId,
				mapOf(
					"Airline" to airline,
					"Price" to price,
					"Airports" to airports,
					"Search route" to searchRoute,
					"Flight Duration" to flightDuration,
					"Num Connections" to numConnections,
					"Codeshare" to codeShare,
					"Upsell" to upsell,
					"Referring Screen" to referringScreen,
					"Ticket Aircraft Info" to aircraftStatus,
					"Ticket Aircraft IATA Fails" to aircraftFailedIatas
				) + notFavouritesParams()
			)

			// The Firebase view_item event and the marketing tracker fire only when search params
			// were stored, while the Amplitude event above is sent either way.
			resultsStatsData.searchParams?.let { params ->
				firebaseTracker.postEvent(
					"view_item",
					FirebaseTrackerUtils.mapSearchParamsToFirebaseParams(params)
				)

				MarketingTracker.onTicketOpened(application, params)
			}
		}
	}

	/**
	 * A ticket opened from favourites reports only the type list ["favourite"]. Otherwise filters,
	 * position, proposal types and sorting are reported, and "Num Filters Applied" is null when no
	 * filter list was stored.
	 */
	fun notFavouritesParams(): Map<String, Any?> {
		if (resultsStatsData.fromFavourites) {
			return mapOf("Type" to listOf("favourite"))
		} else {
			with(resultsStatsData) {
				return mapOf(
					"Filter Applied" to filterApplied,
					"Num Filters Applied" to filterApplied?.size,
					"Index number" to indexNumber,
					"Type" to ProposalTypesListConverter.convert(types),
					"Sorting" to SortingTypeConverter.convert(sorting)
				)
			}
		}
	}
}
