/*
 * Builds the view model of one anywhere-direction screen and republishes it whenever its state
 * changes. The state sits in fields guarded by this object's monitor: the loaded offers, flags for
 * offer loading and subscription work, and an error to show once. Every change is followed by emit
 * under the same lock, which rebuilds the whole item list. The direction comes from the search
 * cache, or is made up from the search parameters when the cache lacks it. setDestinationIata and
 * setCountryCode must come before observeViewModel, because every load and build reads them.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.flexible.`object`.DurationRange
import ru.cyvatix.api.subscriptions.flexible.`object`.Iata
import ru.cyvatix.api.subscriptions.flexible.`object`.Month
import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionParams
import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionRequestBody
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.subscriptions_v5.FlexibleSubscriptionFingerprintBuilder
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao
import ru.cyvatix.db.subscriptions_v5.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView.Direction
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AllPricesListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.BlogListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DatesSelectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionSubscribeListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.AnywhereOffersRepository
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.search.SearchConfig
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

/**
 * One direction of the anywhere search: the direction found by the search, its calendar offers,
 * the articles cached for the city, and the flexible subscription to the search's months and
 * durations for it.
 */
class AnywhereDirectionInteractor(
    private val anywhereSearchInteractor: AnywhereSearchInteractor,
    private val anywhereOffersRepository: AnywhereOffersRepository,
    private val placesRepository: PlacesRepository,
    private val subscriptionsService: SubscriptionsService,
    private val deviceDataProvider: DeviceDataProvider,
    private val anywhereSearchCache: AnywhereSearchCache,
    private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val featureFlagsRepository: FeatureFlagsRepository
) : DirectionViewInteractor {

    /**
     * Both start empty; each lookup and request uses the values set last.
     */
    private var destinationIata = ""
    private var countryCode = ""

    private var offers: List<Direction> = emptyList()
    private var offersLoading = false
    private var subscribeInProgress = false
    /**
     * Held until the next emit carries it out.
     */
    private var pendingError: DirectionView.DirectionViewError? = null

    /**
     * Replays the latest model to new observers. hasValue also tells observeViewModel whether a
     * load has started, since reloadOffers emits at once.
     */
    private val viewModels = BehaviorRelay.create<DirectionView.AnywhereDirectionViewModel>()

    fun setDestinationIata(iata: String) {
        destinationIata = iata
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    /**
     * Computed on every read, so it follows changes to the cache and the parameters. The made-up
     * fallback has price 0, an empty country name and the search's own dates.
     */
    private val direction: Direction
        get() = anywhereSearchCache.get().firstOrNull { it.destination == destinationIata }
            ?: Direction(
                origin = anywhereSearchInteractor.getSearchParams().originIata,
                destination = destinationIata,
                destinationName = placesRepository.getCityNameForIataSync(destinationIata),
                country = countryCode,
                countryName = "",
                tripClass = "Y",
                isDirect = false,
                isTwoWay = !anywhereSearchInteractor.getSearchParams().isOneWay,
                departDate = anywhereSearchInteractor.getSearchParams().departureDate.orEmpty(),
                returnDate = anywhereSearchInteractor.getSearchParams().returnDate,
                price = 0
            )

    override fun observeViewModel(): Observable<DirectionView.AnywhereDirectionViewModel> {
        // Only an observer arriving before any model starts a load; later observers get the last
        // model replayed.
        if (!viewModels.hasValue()) reloadOffers()
        return viewModels
    }

    override fun getOffers(): List<Direction> = offers

    /**
     * The loading flag is emitted before the request starts, so the view can show progress at
     * once.
     */
    override fun reloadOffers() {
        synchronized(this) {
            offersLoading = true
            emit()
        }
        anywhereOffersRepository.loadOffers(destinationIata)
            .subscribeOn(Schedulers.io())
            .subscribe({ prices ->
                val base = direction
                val loaded = prices.map {
                    base.copy(departDate = it.departDate, returnDate = it.returnDate, price = it.value.toInt())
                }.sortedBy { it.price }
                // Swapping the list and clearing the flag under the lock keeps emit from seeing
                // one change without the other.
                synchronized(this) {
                    offers = loaded
                    offersLoading = false
                    emit()
                }
            }, {
                Timber.e(it)
                synchronized(this) {
                    offersLoading = false
                    // The previous offers stay; only the flag and the one-time error change.
                    pendingError = DirectionView.DirectionViewError.OffersLoadingError
                    emit()
                }
            })
    }

    /**
     * Built from the current search parameters, so the request and the stored-subscription lookup
     * describe the same origin, months, trip type and duration. No months gives an empty list, and
     * no duration gives a null range.
     */
    private fun subscriptionParams(): FlexibleSubscriptionParams {
        val params = anywhereSearchInteractor.getSearchParams()
        return FlexibleSubscriptionParams(
            Iata(params.originIata, CITY),
            Iata(destinationIata, CITY),
            params.months.orEmpty().map { Month(it) },
            params.isOneWay,
            params.duration?.let { DurationRange(it.first, it.second) }
        )
    }

    /**
     * Finds the stored subscription by a fingerprint of those parameters. After the months or the
     * duration change, the screen shows no subscription until one matches the new values.
     */
    private fun subscription(): FlexibleSubscriptionDatabaseModel? = with(subscriptionParams()) {
        flexibleSubscriptionsDao.getByFingerPrint(
            FlexibleSubscriptionFingerprintBuilder.withParams(origin.code, destination.code, months.map { it.code }, oneWay, range)
        )
    }

    /**
     * The in-progress flag is set when this is called, not on subscription. The returned
     * Completable must be subscribed for doFinally to clear the flag again.
     */
    override fun createSubscription(): Completable {
        synchronized(this) {
            subscribeInProgress = true
            emit()
        }
        val body = FlexibleSubscriptionRequestBody(deviceDataProvider.token, deviceDataProvider.marker, subscriptionParams())
        return subscriptionsService.subscribeToFlexibleParams(body)
            .doOnSuccess { flexibleSubscriptionsDao.add(FlexibleSubscriptionDatabaseModel.fromApiModel(it.info.flexibleSubscription)) }
            .ignoreElement()
            .doOnError { synchronized(this) { pendingError = DirectionView.DirectionViewError.SubscriptionError } }
            .doFinally {
                synchronized(this) {
                    subscribeInProgress = false
                    emit()
                }
            }
    }

    override fun removeSubscription(subscriptionId: String): Completable {
        synchronized(this) {
            subscribeInProgress = true
            emit()
        }
        return subscriptionsService.removeFlexibleSubscription(deviceDataProvider.token, subscriptionId)
            .doOnComplete { flexibleSubscriptionsDao.remove(subscriptionId) }
            .doOnError { synchronized(this) { pendingError = DirectionView.DirectionViewError.SubscriptionError } }
            .doFinally {
                synchronized(this) {
                    subscribeInProgress = false
                    emit()
                }
            }
    }

    override fun startSearchFor(direction: Direction, departDate: LocalDate?, returnDate: LocalDate?, reset: Boolean) {
        // Dates picked on the screen override the direction's own. For example, with no return
        // picked and a direction without a return date, ret is null and the search has one
        // segment.
        val depart = departDate?.let { DateUtils.convertLocalDateToServer(it) } ?: direction.departDate
        val ret = returnDate?.let { DateUtils.convertLocalDateToServer(it) } ?: direction.returnDate
        val searchParams = SearchParams.Builder()
            .apply {
                tripClass("Y")
                passengers(Passengers(1, 0, 0))
                currency(AppComponent.get().appPreferences().currency.get())
                source(".discover")
                addSegment(direction.origin, direction.destination, depart)
                // A return date adds the segment back from destination to origin, which makes the
                // search a round trip.
                ret?.let { addSegment(direction.destination, direction.origin, it) }
            }
            .build()
        // Direct-only search follows whether the found direction was direct.
        val searchConfig = SearchConfig.Builder().apply { direct(direction.isDirect) }.build()
        AppComponent.get().searchManager().prepareAndStartSearch(searchParams, SearchSource.ANYWHERE_BEST_OFFER, searchConfig)
    }

    /**
     * Builds the screen from the current state; an error is shown once.
     */
    @Synchronized
    private fun emit() {
        // The direction getter is read once, so every item uses the same direction.
        val direction = direction
        val params = anywhereSearchInteractor.getSearchParams()
        // Runs a DAO lookup inside the lock on every emit, on whichever thread changed the state.
        val subscription = subscription()
        val items = mutableListOf<AnywhereDirectionListItem>()
        items += DirectionInfoListItem(direction, offersLoading)
        items += DatesSelectionListItem(true)
        // The all-prices row is flagged by whether any offers are loaded.
        items += AllPricesListItem(offers.isNotEmpty())
        items += DirectionSubscribeListItem(
            params.origin,
            direction.destinationName,
            params.months.orEmpty().joinToString(),
            subscription != null,
            subscribeInProgress
        )
        // The articles row appears only when the cache holds a non-empty list for this city.
        anywhereSearchCache.getCachedArticlesForIata(destinationIata)
            ?.takeIf { it.isNotEmpty() }
            ?.let { items += BlogListItem(it) }
        viewModels.accept(
            DirectionView.AnywhereDirectionViewModel(
                direction = direction,
                title = direction.destinationName,
                subtitle = params.origin,
                iata = destinationIata,
                items = items,
                subscriptionId = subscription?.id,
                pendingError = pendingError
            )
        )
        // Cleared after publishing, so the next emit carries no error. The relay still replays the
        // model that holds the error to any new observer.
        pendingError = null
    }

    private companion object {
        /**
         * Location type given to both ends of the flexible subscription.
         */
        const val CITY = "city"
    }
}
