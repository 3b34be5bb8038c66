/*
 * Sends explore-screen analytics events to Amplitude or Flurry. sendEvent matches each event's
 * concrete type and either tracks it directly or hands it to a helper. The helper builds a
 * property map from the shared statisticsData. PriceMapDuration15 and ExploreNotifications go to
 * Flurry, and every other matched event goes through amplitudeTracker. The helpers read
 * statisticsData at send time, so its fields must be filled before the matching event is sent.
 */
package ru.cyvatix.screen.explore.statistics

import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.constants.DirectionReferrer
import ru.cyvatix.constants.PriceMapFiltersReferrer
import ru.cyvatix.constants.PriceMapPinReferrer
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker

class ExploreStatistics(val amplitudeTracker: AmplitudeTracker) : Statistics {

    /**
     * One instance per ExploreStatistics, read by every helper below. Whatever it holds when an
     * event is sent is what gets tracked.
     */
    val statisticsData: ExploreStatisticsData = ExploreStatisticsData()

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // The when is used as a statement, so an event of any unmatched type is dropped without
        // error. Simple branches track only eventId, or eventId with a single property.
        when (event) {
            is ExploreStatisticsEvent.PriceMapOpen -> amplitudeTracker.track(event.eventId)
            is ExploreStatisticsEvent.PriceMapFilters -> sendPriceMapFiltersEvent(event.eventId, event.referrer)
            is ExploreStatisticsEvent.PriceMapPinSelect -> sendPriceMapPinSelectEvent(event.eventId, event.priceMapPinReferrer)
            is ExploreStatisticsEvent.PriceMapDuration15 -> FlurryCustomEventsSender.sendEvent(event)
            is ExploreStatisticsEvent.SubscriptionOpen -> amplitudeTracker.track(event.eventId)
            is ExploreStatisticsEvent.SubscriptionCreate -> sendSubscriptionCreateEvent(event.eventId)
            is ExploreStatisticsEvent.SubscriptionEdit -> sendSubscriptionEditEvent(event.eventId, event.subscriptionId)
            is ExploreStatisticsEvent.ExploreNotifications -> sendExploreNotificationsEvent(event.eventId, event.journeyId.orEmpty())
            is ExploreStatisticsEvent.AnywhereFormChange -> sendAnywhereFormChangedEvent(event.eventId)
            is ExploreStatisticsEvent.AnywhereOpen -> amplitudeTracker.track(event.eventId, mapOf("Anywhere Referrer" to event.referrer.value))
            is ExploreStatisticsEvent.AnywhereCountryOpen -> sendAnywhereCountryOpenEvent(event.eventId)
            is ExploreStatisticsEvent.AnywhereFiltersChanged -> sendAnywhereFiltersChangedEvent(event.eventId)
            is ExploreStatisticsEvent.DirectionOpen -> sendDirectionOpenEvent(event.eventId, event.directionReferrer)
            is ExploreStatisticsEvent.DirectionBlogOpen -> with(event) { amplitudeTracker.track(eventId, mapOf("City" to statisticsData.city)) }
            is ExploreStatisticsEvent.DirectionPricesOpen -> with(event) { amplitudeTracker.track(eventId, mapOf("Direction Referrer" to directionReferrer.value)) }
            is ExploreStatisticsEvent.DirectionFiltersApply -> sendDirectionFiltersApplyEvent(event.eventId)
            is ExploreStatisticsEvent.DirectionCalendarOpen -> with(event) { amplitudeTracker.track(eventId, mapOf("Direction Calendar Referrer" to directionCalendarReferrer.value)) }
        }
    }


    /**
     * Pairs the city from statisticsData with the referrer that says how the pin was reached.
     */
    fun sendPriceMapPinSelectEvent(eventId: String, referrer: PriceMapPinReferrer) {
        amplitudeTracker.track(eventId,
                mapOf(
                        "City" to statisticsData.city,
                        "Pricemap Pin Referrer" to referrer.value
                )
        )
    }

    /**
     * Tracks the full subscription parameter map built by prepareSubscriptionCreateParams.
     */
    fun sendSubscriptionCreateEvent(eventId: String) {
        amplitudeTracker.track(eventId, prepareSubscriptionCreateParams())
    }

    /**
     * Sends the same parameters as a create, plus Journey ID. With the map plus operator, the
     * right-hand map wins on equal keys, and the base map has no Journey ID key.
     */
    fun sendSubscriptionEditEvent(eventId: String, subscriptionId: String) {
        amplitudeTracker.track(eventId, prepareSubscriptionCreateParams() +
                mapOf("Journey ID" to subscriptionId))
    }

    fun sendDirectionFiltersApplyEvent(eventId: String) {
        // Yields null when departureWeekDays is empty. Otherwise each day name is capitalized, for
        // example monday becomes Monday.
        var departuredDays: List<String>? = statisticsData.departureWeekDays.takeIf { it.isNotEmpty() }?.run {
            map { it.capitalize() }
        }

        // Because of the null check, an empty day list means no event is tracked at all.
        departuredDays?.run {
            amplitudeTracker.track(eventId, mapOf("Departure Week Days" to this))
        }
    }

    /**
     * Builds the subscription property map. Values keep their own types, except visaSettings,
     * which is reduced to a list of each entry's value. The Any? value type lets null fields pass
     * through.
     */
    fun prepareSubscriptionCreateParams() : Map<String, Any?> {
        return with(statisticsData) {
            mapOf(
                    "City" to cities,
                    "Country" to countries,
                    "Start date" to startDate,
                    "End date" to endDate,
                    "Departure Week Days" to departureWeekDays,
                    "Departure City" to departureCity,
                    "Budget" to budget,
                    "Direct Flights Only" to directFlightsOnly,
                    "Duration Start Value" to durationStart,
                    "Duration End Value" to durationEnd,
                    "Visa Settings" to visaSettings.map { it.value },
                    "Error code" to errorCode
            )
        }
    }

    /**
     * Combines the referrer with the city, minimal price and country read from statisticsData.
     */
    fun sendDirectionOpenEvent(eventId: String, referrer: DirectionReferrer) {
        amplitudeTracker.track(eventId,
                mapOf(
                        "Direction Referrer" to referrer.value,
                        "City" to statisticsData.city,
                        "Minimal price" to statisticsData.minPrice,
                        "Country" to statisticsData.country
                )
        )
    }

    /**
     * This Flurry variant passes cities and departureWeekDays through toString. A null journeyId
     * has already become an empty string in sendEvent via orEmpty.
     */
    fun sendExploreNotificationsEvent(eventId: String, journeyId: String) {
        FlurryCustomEventsSender.sendEvent(
                eventId,
                mapOf(
                        "City" to statisticsData.cities.toString(),
                        "Country" to statisticsData.country,
                        "Start date" to statisticsData.startDate,
                        "End date" to statisticsData.endDate,
                        "Departure Week Days" to statisticsData.departureWeekDays.toString(),
                        "Departure City" to statisticsData.departureCity,
                        "Journey ID" to journeyId
                )
        )
    }

    /**
     * Reports form changes. direction and datesType are sent as their value fields rather than as
     * the objects themselves.
     */
    fun sendAnywhereFormChangedEvent(eventId: String) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Departure City Change" to statisticsData.departureCityChange,
                        "Departure City" to statisticsData.departureCity,
                        "Dates Change" to statisticsData.datesChange,
                        "Direction" to statisticsData.direction.value,
                        "Dates Type" to statisticsData.datesType.value,
                        "Dates Value" to statisticsData.datesValue,
                        "Duration Start Value" to statisticsData.durationStart,
                        "Duration End Value" to statisticsData.durationEnd
                )
        )
    }

    /**
     * Sends the same form fields as sendAnywhereFormChangedEvent, plus the referrer and the visa,
     * Schengen, direct-flight, CIS and budget filters.
     */
    fun sendPriceMapFiltersEvent(eventId: String, referrer: PriceMapFiltersReferrer) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Pricemap Filters Referrer" to referrer.value,
                        "Departure City Change" to statisticsData.departureCityChange,
                        "Departure City" to statisticsData.departureCity,
                        "Dates Change" to statisticsData.datesChange,
                        "Direction" to statisticsData.direction.value,
                        "Dates Type" to statisticsData.datesType.value,
                        "Dates Value" to statisticsData.datesValue,
                        "Duration Start Value" to statisticsData.durationStart,
                        "Duration End Value" to statisticsData.durationEnd,
                        "Without Visa" to statisticsData.withoutVisa,
                        "Schengen" to statisticsData.schengenVisa,
                        "Direct Flights Only" to statisticsData.directFlightsOnly,
                        "Without CIS" to statisticsData.withoutCIS,
                        "Budget" to statisticsData.budget
                )
        )
    }

    /**
     * Sends only the visa, direct-flight and CIS toggles.
     */
    fun sendAnywhereFiltersChangedEvent(eventId: String) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Without Visa" to statisticsData.withoutVisa,
                        "Direct Flights Only" to statisticsData.directFlightsOnly,
                        "Without CIS" to statisticsData.withoutCIS
                )
        )
    }

    /**
     * Sends the country and its minimal price from statisticsData.
     */
    fun sendAnywhereCountryOpenEvent(eventId: String) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Country" to statisticsData.country,
                        "Minimal price" to statisticsData.minPrice
                )
        )
    }
}
