/*
 * Reports the state of the running search while a view is attached. onNewSearch draws the starting
 * state from SearchParamsRepository and the interactor. After that, bus events update the ticket
 * count and price and switch the screen to finished, no results or error. Navigation goes through
 * SearchingRouter.
 */
package ru.cyvatix.screen.searching

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.otto_events.NoResultsEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.otto_events.SearchErrorEvent
import ru.cyvatix.otto_events.SearchFinishedEvent
import ru.cyvatix.otto_events.SearchFoundTicketsCountChangedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * Follows the running search on the bus: the found tickets while it runs, then the results, the
 * no-results placeholder or the error placeholder.
 */
class SearchingPresenter(
    private val appPreferences: AppPreferences,
    private val networkErrorStringComposer: NetworkErrorStringComposer,
    private val eventBus: BusProvider,
    private val rateInteractor: RateInteractor,
    private val interactor: SearchingInteractor,
    private val router: SearchingRouter,
    private val statsInteractor: SearchingStatsInteractor,
    private val searchParamsRepository: SearchParamsRepository,
    private val appBuildInfo: AppBuildInfo
) : BasePresenter<SearchingView>() {

    /**
     * The presenter is on the bus only between attach and detach, so its event handlers run only
     * while a view is attached.
     */
    override fun attachView(view: SearchingView) {
        super.attachView(view)
        eventBus.register(this)
    }

    /**
     * Unregisters before the base detach.
     */
    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Called on every resume: the screen shows the search that runs now, or its outcome when it
     * has already ended.
     */
    fun onNewSearch() {
        view.onSearchStarted()
        view.setTitleData(
            searchParamsRepository.getOriginIata(),
            searchParamsRepository.getDestinationIata(),
            searchParamsRepository.isComplexSearch,
            searchParamsRepository.getDepartDate(),
            searchParamsRepository.getReturnDate()
        )
        // Shows zero tickets and an empty price until the first count event arrives.
        view.setFoundTicketsCountAndPrice(0, "", searchParamsRepository.passengersCount, isPerPassengerPrice())
        // The selected ticket layout takes priority, and waiting hints appear only when it is not
        // shown.
        if (interactor.needToShowSelectedTicketLayout()) {
            view.showSelectedTicketLayout(true)
        } else if (interactor.needToShowWaitingHints()) {
            view.showWaitingHints(interactor.waitingHints)
        }
        // Map positions are observed off the main thread and delivered to the view on the main
        // thread.
        manageSubscription(interactor.observeMapPositionCoords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setMapPosition(it) }, Timber::e))
        // The first true branch wins. If none is true, the screen stays in the searching state set
        // above.
        when {
            interactor.isSearchFinishedWithNoResults() -> view.showNoResultsPlaceholder()
            // A search that already ended with an error has no exception here, so null is passed
            // to the composer.
            interactor.isSearchFinishedWithError() -> view.showErrorPlaceholder(errorMessage(null))
            // Uses the same value of 100 as onSearchFinished.
            interactor.isSearchCompleted() -> view.finishSearching(100)
            interactor.shouldShowAds() -> view.showAds()
        }
    }

    fun showResults() {
        router.showResults()
    }

    fun onSearchFormButtonClicked() {
        router.openSearchForm(true)
    }

    /**
     * Reselecting the tab while searching opens the form, to change the search.
     */
    fun onTabReselect(): Boolean {
        router.openSearchForm()
        return true
    }

    /**
     * Never consumes back presses.
     */
    fun onBackPressed(): Boolean = false

    @Subscribe
    fun onTicketsCountChanged(event: SearchFoundTicketsCountChangedEvent) {
        // Formats the minimum price through the interactor, with the passenger count and the
        // per-passenger preference read again for each event.
        view.setFoundTicketsCountAndPrice(event.ticketsCount, interactor.formatMinPrice(event.minPrice),
            searchParamsRepository.passengersCount, isPerPassengerPrice())
    }

    @Subscribe
    fun onSearchFinished(event: SearchFinishedEvent) {
        // Marks the first search as done and adds the last-search shortcut before the screen shows
        // the end of the search.
        interactor.setFirstSearchDone()
        router.addLastSearchShortcut()
        view.finishSearching(100)
    }

    @Subscribe
    fun onNoResults(event: NoResultsEvent) {
        view.showNoResultsPlaceholder()
    }

    @Subscribe
    fun onSearchError(event: SearchErrorEvent) {
        view.showErrorPlaceholder(errorMessage(event.exception))
    }

    @Subscribe
    fun onPriceCalendarShow(event: PriceCalendarShowEvent) {
        // Records where the request came from before opening the calendar for the current
        // departure date and trip type.
        statsInteractor.setPriceCalendarSource(event.source)
        router.showPriceCalendar(searchParamsRepository.getDepartDate(), searchParamsRepository.isTwoWayFlight)
    }

    /**
     * Reads the preference again on each call, so a changed setting applies to the next update.
     */
    private fun isPerPassengerPrice() = appPreferences.totalPricePerPassenger.get()

    /**
     * Falls back to default_error_message, passed along with the throwable.
     */
    private fun errorMessage(throwable: Throwable?) =
        networkErrorStringComposer.getErrorMessage(R.string.default_error_message, throwable)
}
