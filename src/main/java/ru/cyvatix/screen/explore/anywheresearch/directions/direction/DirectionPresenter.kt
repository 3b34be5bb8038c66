/*
 * Presenter for a destination detail screen that passes view models from the interactor to the
 * view and turns user actions into navigation, statistics events and subscription calls. On attach
 * it subscribes to the interactor's view model stream, caching the latest model on a background
 * thread before binding it on the main thread. It also routes every item pushed into viewActions
 * through handleAction. One of the two parameter setters picks the direction type and configures
 * the matching interactor. Actions that read viewModel need at least one model to have arrived,
 * and all subscriptions go into the base presenter's disposables.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.base.R
import ru.cyvatix.constants.DirectionReferrer
import ru.cyvatix.di.AppComponent
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar.AnywhereDirectionCalendarComponent
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar.AnywhereDirectionCalendarFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar.DaggerAnywhereDirectionCalendarComponent
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.DirectionOffersFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.DirectionOffersView
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

class DirectionPresenter(
    private val interactor: DirectionViewInteractor,
    private val router: AppRouter,
    private val exploreStatistics: ExploreStatistics,
    private val deviceDataProvider: DeviceDataProvider
) : BasePresenter<DirectionView>() {

    /**
     * Assigned only by the debounced stream in attachView. Reading it before the first emission
     * throws, since it is lateinit. The calendar, offers, article and unsubscribe actions all read
     * it.
     */
    lateinit var viewModel: DirectionView.AnywhereDirectionViewModel
    /**
     * Untyped relay, so handleAction dispatches on runtime type and ignores unmatched items. A
     * PublishRelay does not replay, so actions pushed before attachView subscribes are lost.
     */
    val viewActions = PublishRelay.create<Any>()

    // 0 - anywhere direction, 1 - journey direction
    var directionType = 0

    override fun attachView(view: DirectionView) {
        super.attachView(view)

        // Only the last model of a burst passes the debounce. For example, models at 0, 50 and 100
        // ms produce one bind of the third at about 250 ms. The field is written on the newThread
        // scheduler, before the hop to the main thread.
        interactor.observeViewModel()
            .debounce(150, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .doOnNext { this.viewModel = it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = view::bind,
                onError = Timber::e
            ).addTo(disposables)

        viewActions.subscribeBy(
            onNext = ::handleAction,
            onError = Timber::w
        ).addTo(disposables)
    }

    /**
     * directionType becomes 1 even when the interactor is not a JourneyDirectionInteractor. The
     * ids are forwarded only when it is.
     */
    fun setJourneyParams(journeyId: String, directionId: String) {
        directionType = 1
        if (interactor is JourneyDirectionInteractor) {
            interactor.setJourneyId(journeyId)
            interactor.setDirectionId(directionId)
        }
    }

    /**
     * Mirror of setJourneyParams: type 0, with values forwarded only to an
     * AnywhereDirectionInteractor.
     */
    fun setAnywhereParams(destinationIata: String, countryCode: String) {
        directionType = 0
        if (interactor is AnywhereDirectionInteractor) {
            interactor.setDestinationIata(destinationIata)
            interactor.setCountryCode(countryCode)
        }
    }

    fun handleAction(action: Any) {
        when (action) {
            is DirectionOffersView.Action.OnDirectionInfoClick -> {
                interactor.startSearchFor(action.direction)
                router.openScreen(SearchingFragment(), SearchTab)
            }
            is DirectionView.Action.OnSelectDatesButtonClicked -> {
                // Type 1 is reported as SUBSCRIPTION, and any other value as ANYWHERE.
                val referrer = if (directionType == 1) {
                    DirectionReferrer.SUBSCRIPTION
                } else {
                    DirectionReferrer.ANYWHERE
                }
                exploreStatistics.sendEvent(ExploreStatisticsEvent.DirectionCalendarOpen(referrer))
                // A fresh calendar component is built on each click. It is given the current
                // direction and this presenter's interactor, so the calendar works on the same
                // interactor.
                val directionComponent = DaggerAnywhereDirectionCalendarComponent.builder()
                    .appComponent(AppComponent.get())
                    .anywhereDirectionCalendarModule(
                        AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule(
                            direction = viewModel.direction,
                            interactor = interactor
                        )
                    )
                    .build()
                router.openOverlay(AnywhereDirectionCalendarFragment.create(directionComponent))
            }
            is DirectionView.Action.OnOtherOffersClick -> {
                val referrer = if (directionType == 1) {
                    DirectionReferrer.SUBSCRIPTION
                } else {
                    DirectionReferrer.ANYWHERE
                }
                exploreStatistics.sendEvent(ExploreStatisticsEvent.DirectionPricesOpen(referrer))
                // The bottom sheet gets directionType and the interactor's offers as they are now,
                // titled with the destination name.
                router.openModalBottomSheet(DirectionOffersFragment.create(directionType, interactor.getOffers()),
                    viewModel.direction.destinationName,
                    deviceDataProvider.resources.getString(R.string.anywhere_offers_subtitle))
            }
            is DirectionView.Action.OnArticleClick -> {
                view.showArticle(action.url, action.title)
                // The city is set on the shared statistics data before the event is sent, so the
                // event can carry it.
                exploreStatistics.statisticsData.city = viewModel.iata
                exploreStatistics.sendEvent(ExploreStatisticsEvent.DirectionBlogOpen)
            }
            is DirectionOffersView.Action.OnDirectionPricesUpdateClick -> {
                // Only asks for a reload; refreshed data is expected to arrive through the view
                // model stream.
                interactor.reloadOffers()
            }
            is DirectionView.Action.OnSubscribeClick -> {
                subscribeToDirection()
            }
            is DirectionView.Action.OnUnsubscribeClick -> {
                unsubscribeFromDirection()
            }
        }
    }

    /**
     * Only errors are handled here, so any change in subscription state must reach the view
     * through the view model stream.
     */
    fun subscribeToDirection() {
        interactor.createSubscription()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e
            ).addTo(disposables)
    }

    fun unsubscribeFromDirection() {
        // Does nothing when the cached model has no subscriptionId.
        viewModel.subscriptionId?.let { subscriptionId ->
            interactor.removeSubscription(subscriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Timber::e
                ).addTo(disposables)
        }
    }

}
