/*
 * Turns subscription events into analytics calls: sendEvent picks out sorting events, and
 * sendSortingEvent posts them to the Amplitude tracker with a sorting name and the current
 * referring screen. Events of other types are not tracked.
 */
package ru.cyvatix.screen.subscriptions.stats

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.event.SubscriptionsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker

class SubscriptionsStatistics(
    @JvmField val amplitudeTracker: AmplitudeTracker,
    @JvmField val referringScreenRepository: ReferringScreenRepositoryInterface,
) : Statistics {

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        when (event) {
            is SubscriptionsEvent.SubscriptionDirectionSorting -> sendSortingEvent(event.eventId, event.sortingType)
        }
    }

    /**
     * Adds the referring-screen pair to a one-entry map, so each tracked event carries two keys;
     * for example, sorting type 1 sends Sorting = date added.
     */
    fun sendSortingEvent(eventId: String, sortingType: Int) {
        amplitudeTracker.track(
            eventId,
            mapOf(
                "Sorting" to getSortingName(sortingType)
            ) + referringScreen(),
        )
    }

    /**
     * A missing referring screen is sent as an empty string instead of being left out.
     */
    fun referringScreen(): Pair<String, String> =
        "Referring Screen" to referringScreenRepository.getCurrentReferringScreen().orEmpty()

    // Analytics name for each sorting type
    fun getSortingName(sortingType: Int): String? = when (sortingType) {
        0 -> "default"
        1 -> "date added"
        2 -> "departure date"
        3 -> "arrival airport"
        else -> null
    }
}
