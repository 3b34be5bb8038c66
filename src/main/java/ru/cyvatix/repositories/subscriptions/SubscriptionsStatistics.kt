/*
 * Records analytics for adding, removing, toggling alerts on and updating favourite tickets and
 * direction subscriptions. Each stats method first sends its Flurry events on the caller's thread,
 * where it has any. It then moves to an IO thread to work out destination cities from the search
 * params and look up each city's country code synchronously through placesRepository. It fills a
 * StatsFavouritesActionEvent builder and posts the built event on eventBus. The methods share no
 * mutable state, so they can be called in any order, and a failure at any step drops the stats
 * event without a trace.
 */
package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint
import android.app.Application

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.activations.AddSubscriptionActivationFlurryEvent
import ru.cyvatix.analytics.flurry.activations.AddTicketToFavouritesActivationFlurryEvent
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent
import ru.cyvatix.analytics.flurry.subscriptions.AddSubscriptionFlurryEvent
import ru.cyvatix.analytics.flurry.ticket_details.AddToFavouritesFlurryEvent
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.constants.Currencies
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.otto_events.stats.StatsFavouritesActionEvent
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * The Disposable returned by each subscribeBy is dropped, so these streams can't be cancelled and
 * run to completion on their own; the annotation silences the lint warning about that ignored
 * result.
 */
@SuppressLint("CheckResult")
class SubscriptionsStatistics(val application: Application,
                              val eventBus: BusProvider,
                              val placesRepository: PlacesRepository) {

    /**
     * The two Flurry calls run on the caller's thread before the background work, so they are sent
     * even if the stats event later fails.
     */
    fun sendToStatisticsTicketAddedEvent(task: SubscriptionTask, subscriptionCreatedResponse: ItemSubscriptionCreatedResponse) {
        FlurryCustomEventsSender.sendEvent(AddToFavouritesFlurryEvent(task.source))
        FlurryCustomEventsSender.sendActivation(application, AddTicketToFavouritesActivationFlurryEvent())
        // fromCallable defers the blocking country lookups until subscription on the IO scheduler;
        // it returns the unbuilt builder, and build() runs in onSuccess.
        Single.fromCallable {
            val direction = subscriptionCreatedResponse.info.direction
            val searchParams = direction.getSearchParams(Currencies.getDefaultCurrency())

            // For search type 0 only the destination of the first segment is reported
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        // Example: for a type other than 0 with segments A→B, B→C, C→D, the result
                        // is [B, C, D]; for type 0 with the same segments it is just [B].
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        // There is one synchronous lookup per city, in the same order, so
                        // countries lines up index by index with cities; an exception thrown here
                        // fails the Single.
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action("Add ticket to Favourites")
                // first() throws on an empty segment list; that lands in the empty onError, so no
                // event is posted.
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                // A missing price is reported as 0.
                price(direction.price?.value ?: 0)
                followMinimalPrice(direction.isNotificationRequired)
                followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * Unlike the other methods, this one accepts null searchParams, and it sends no Flurry events.
     */
    fun sendRemoveTicketStatisticsEvent(task: SubscriptionTask, searchParams: SearchParams?, price: Long?, notificationRequired: Boolean, ticketSubscriptionNotificationRequired: Boolean) {
        Single.fromCallable {
            val cities: List<String>? =
                    if (searchParams != null && searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams?.segments?.map { it.destination }
                    }

            val countries: List<String>? =
                    cities?.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action("Remove ticket from Favourites")
                // With null searchParams the departure is null, but a non-null empty segment list
                // still throws from first().
                departure(searchParams?.segments?.first()?.origin)
                // Null lists become empty ones, so the builder always gets non-null lists.
                cities(cities ?: emptyList())
                countries(countries ?: emptyList())
                price(price ?: 0)
                followMinimalPrice(notificationRequired)
                followTicketPrice(ticketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * This is the same pipeline as removing a ticket, but searchParams is required and the action
     * label differs; it sends no Flurry events.
     */
    fun sendRemoveDirectionStatisticsEvent(task: SubscriptionTask, searchParams: SearchParams, price: Long?, notificationRequired: Boolean, ticketSubscriptionNotificationRequired: Boolean) {
        Single.fromCallable {
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action("Remove from Favourites")
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                price(price ?: 0)
                followMinimalPrice(notificationRequired)
                followTicketPrice(ticketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * This mirrors the ticket-added method, but with subscription events; here the activation
     * event also carries task.source.
     */
    fun sendToStatisticsDirectionAddedEvent(task: SubscriptionTask, response: ItemSubscriptionCreatedResponse) {
        FlurryCustomEventsSender.sendEvent(AddSubscriptionFlurryEvent(task.source))
        FlurryCustomEventsSender.sendActivation(application, AddSubscriptionActivationFlurryEvent(task.source))
        Single.fromCallable {
            val direction = response.info.direction
            val searchParams = direction.getSearchParams(Currencies.getDefaultCurrency())
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action("Add to Favourites")
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                price(direction.price?.value ?: 0)
                followMinimalPrice(direction.isNotificationRequired)
                followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * It only sends a Flurry network-error event with fixed labels, synchronously; nothing is
     * posted on eventBus.
     */
    fun sentAddDirectionSubscriptionFailedEvent() {
        FlurryCustomEventsSender.sendEvent(NetworkErrorFlurryEvent("add_subscription",
                "general"))
    }

    /**
     * Like the add failure, this sends only a Flurry network-error event with fixed labels.
     */
    fun sendSubscriptionsUpdateError() {
        FlurryCustomEventsSender.sendEvent(NetworkErrorFlurryEvent("subscription_list",
                "general"))
    }

    fun sendToStatisticsToggleNotificationEvens(direction: DirectionSubscriptionDBModel, isChecked: Boolean?, task: SubscriptionTask) {
        // Only an explicit true counts as on: both null and false give "Alerts Off". The label is
        // chosen on the caller's thread before the async work.
        val action = if (true == isChecked) {
            "Alerts On"
        } else {
            "Alerts Off"
        }
        Single.fromCallable {
            // parsedSearchParams is read inside the callable, on the IO thread, so any failure it
            // raises also ends in the silent onError.
            val searchParams = direction.parsedSearchParams
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action(action)
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                // minPrice is passed through as is, with no zero default, unlike the methods that
                // take a nullable price.
                price(direction.minPrice)
                // It reports the new toggle state instead of direction.isNotificationRequired,
                // while the ticket-price flag keeps the stored value.
                followMinimalPrice(true == isChecked)
                followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * This mirrors the alert toggle, but the toggled value goes to followTicketPrice, and
     * followMinimalPrice keeps the stored flag.
     */
    fun sendToStatisticsToggleTicketNotificationEvens(direction: DirectionSubscriptionDBModel, isChecked: Boolean?, task: SubscriptionTask) {
        val action = if (true == isChecked) {
            "Ticket Alerts On"
        } else {
            "Ticket Alerts Off"
        }
        Single.fromCallable {
            val searchParams = direction.parsedSearchParams
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                source(task.source)
                referringScreen(task.referenceScreen)
                action(action)
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                price(direction.minPrice)
                followMinimalPrice(direction.isNotificationRequired)
                // As with the label, a null isChecked is reported as false.
                followTicketPrice(true == isChecked)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }

    /**
     * It takes source and referenceScreen as plain strings instead of a SubscriptionTask, and it
     * sends no Flurry event.
     */
    fun sendToStatisticsUpdateAllTicketsEvens(direction: DirectionSubscriptionDBModel,
                                              source: String,
                                              referenceScreen: String) {

        Single.fromCallable {
            val searchParams = direction.parsedSearchParams
            val cities: List<String> =
                    if (searchParams.type == 0) {
                        listOf(searchParams.segments.first().destination)
                    } else {
                        searchParams.segments.map { it.destination }
                    }

            val countries: List<String> =
                    cities.map {
                        placesRepository.getCountryForCityIataSync(it).code
                    }

            StatsFavouritesActionEvent.Builder().apply {
                // Inside apply, source(...) resolves to the builder's method, while the argument
                // is this function's source parameter.
                source(source)
                referringScreen(referenceScreen)
                action("Update All Tickets")
                departure(searchParams.segments.first().origin)
                cities(cities)
                countries(countries)
                // As in the toggle methods, the stored minPrice is reported directly.
                price(direction.minPrice)
                followMinimalPrice(direction.isNotificationRequired)
                followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { eventBus.post(it.build()) }, onError = { })
    }
}
