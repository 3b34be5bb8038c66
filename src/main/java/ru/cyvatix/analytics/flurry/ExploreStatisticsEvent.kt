/*
 * Defines the closed set of explore-screen statistics events. Each subtype passes a fixed display
 * name up to StatisticsEvent. Data classes carry the referrer or id that belongs to their event,
 * and objects stand for events with no extra data. Because the class is sealed, a when over these
 * events can cover every case without an else branch.
 */
package ru.cyvatix.analytics.flurry

import ru.cyvatix.constants.AnywhereReferrer
import ru.cyvatix.constants.DirectionReferrer
import ru.cyvatix.constants.PriceMapFiltersReferrer
import ru.cyvatix.constants.PriceMapPinReferrer
import ru.cyvatix.statistics.base.StatisticsEvent

/**
 * The name goes to StatisticsEvent.
 */
sealed class ExploreStatisticsEvent(
    name: String,
) : StatisticsEvent(name) {

    object PriceMapOpen : ExploreStatisticsEvent("Pricemap Open")

    data class PriceMapFilters(val referrer: PriceMapFiltersReferrer) : ExploreStatisticsEvent("Pricemap Filters")

    data class PriceMapPinSelect(val priceMapPinReferrer: PriceMapPinReferrer) : ExploreStatisticsEvent("Pricemap Pin Select")

    object PriceMapDuration15 : ExploreStatisticsEvent("Pricemap Duration 15")

    object SubscriptionOpen : ExploreStatisticsEvent("Subscription Open")

    object SubscriptionCreate : ExploreStatisticsEvent("Subscription Create")

    data class SubscriptionEdit(val subscriptionId: String) : ExploreStatisticsEvent("Subscription Edit")

    data class DirectionOpen(val directionReferrer: DirectionReferrer) : ExploreStatisticsEvent("Direction Open")

    data class DirectionPricesOpen(val directionReferrer: DirectionReferrer) : ExploreStatisticsEvent("Direction Prices Open")

    object DirectionFiltersApply : ExploreStatisticsEvent("Direction Filters Apply")

    object DirectionBlogOpen : ExploreStatisticsEvent("Direction Blog Open")

    data class DirectionCalendarOpen(val directionCalendarReferrer: DirectionReferrer) : ExploreStatisticsEvent("Direction Calendar Open")

    /**
     * The protected constructor limits creation to this class and its subclasses, and journeyId
     * can be assigned only from inside this class.
     */
    class ExploreNotifications protected constructor() : ExploreStatisticsEvent("Explore Notifications") {
        var journeyId: String? = null
            private set

        /**
         * Equality and hashing depend only on journeyId, so two instances with the same journeyId
         * are equal. A null journeyId hashes to 0.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is ExploreNotifications && journeyId == other.journeyId)

        override fun hashCode(): Int = journeyId?.hashCode() ?: 0

        override fun toString(): String = "ExploreNotifications(journeyId=$journeyId)"
    }

    data class AnywhereOpen(val referrer: AnywhereReferrer) : ExploreStatisticsEvent("Anywhere Open")

    object AnywhereCountryOpen : ExploreStatisticsEvent("Anywhere Country Open")

    object AnywhereFormChange : ExploreStatisticsEvent("Anywhere Form Change")

    /**
     * The name sent is "Anywhere Filters", without the word Changed.
     */
    object AnywhereFiltersChanged : ExploreStatisticsEvent("Anywhere Filters")
}
