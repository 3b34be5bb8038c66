/*
 * Drives ResultsView for the results screen. attachView registers on the event bus, sets the title
 * and the connectivity view, and subscribes through manageSubscription to the results stream and
 * the direction-subscription stream. detachView unregisters and closes dialogs. Bus events from
 * the list cards and action buttons become router calls, statistics and filter resets. dataShown
 * decides whether a list goes to setData or updateData, and it is reset on each attach, so a new
 * view first gets a full list.
 */
package ru.cyvatix.screen.results

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.ClearFiltersCardClickedEvent
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.FiltersResetClickedEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.otto_events.SapsanTrainTicketClickedEvent
import ru.cyvatix.otto_events.SmartCardClickedEvent
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.stats.ResultsLegacyStatisticsInteractor
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor
import ru.cyvatix.screen.results.stats.StatsResultsTicketClickedEvent
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * Shows the tickets of the finished search and answers what the list, its cards and the action
 * buttons post on the bus.
 */
class ResultsPresenter(
    private val interactor: ResultsInteractor,
    private val router: ResultsRouter,
    private val statsInteractor: ResultsStatisticsInteractor,
    private val legacyStatsInteractor: ResultsLegacyStatisticsInteractor,
    private val advertisementHolder: AdvertisementHolder,
    private val searchParamsRepository: SearchParamsRepository,
    private val ticketBuyInteractor: TicketBuyInteractor,
    private val eventBus: BusProvider,
    private val appBuildInfo: AppBuildInfo,
    private val asAppStatistics: AsAppStatistics
) : BasePresenter<ResultsView>() {

    /**
     * This stays false until the first list reaches the current view.
     */
    private var dataShown = false

    override fun attachView(view: ResultsView) {
        super.attachView(view)
        // Registered here and unregistered in detachView, so the @Subscribe handlers run only
        // while a view is attached.
        eventBus.register(this)
        // Reset so that the first result after each attach replaces the list through setData
        // instead of updating it.
        dataShown = false
        // setTitleData falls back to the IATA codes when a city name is null.
        view.setTitleData(interactor.getOriginCityName(), interactor.getDestinationCityName(), false,
            interactor.getOriginIata(), interactor.getDestinationIata())
        view.showNoInternetAvailableView(!interactor.isOnline)
        manageSubscription(interactor.observeResults()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showResults(it) }, Timber::e))
        // The button state is read once now, and again on each change the subscriptions stream
        // reports.
        updateSubscribeButton()
        manageSubscription(interactor.observeDirectionSubscriptions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateSubscribeButton() }, Timber::e))
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        // Dialogs are dismissed before the base detach runs.
        getView().dismissAllDialogs()
        super.detachView(retainInstance)
    }

    fun onSearchParamsClicked() = router.openSearchForm(true)

    /**
     * Reselecting the tab brings the list back to its top.
     */
    fun onTabReselect(): Boolean {
        view.scrollToTop()
        return true
    }

    @Subscribe
    fun onTicketClicked(event: StatsResultsTicketClickedEvent) {
        // The hash comes from the tapped card. A proposal missing from the current data ends with
        // a toast, with no statistics and no navigation.
        val proposal = interactor.getProposal(event.ticketHash)
        if (proposal == null) {
            view.showTicketNotFoundToast()
            return
        }
        statsInteractor.sendTicketTappedEvent(proposal, event.selectedTicketPosition)
        router.showTicket(event.ticketHash)
    }

    @Subscribe
    fun onSapsanTrainTicketClicked(event: SapsanTrainTicketClickedEvent) = router.showSapsanTrainTickets(event.ticketHash)

    @Subscribe
    fun onFiltersOpen(event: FiltersOpenEvent) = router.openFilters()

    /**
     * The reset button and the clear-filters card both lead to the same statistics event and
     * filter reset.
     */
    @Subscribe
    fun onFiltersReset(event: FiltersResetClickedEvent) = resetFilters()

    @Subscribe
    fun onClearFiltersCardClicked(event: ClearFiltersCardClickedEvent) = resetFilters()

    @Subscribe
    fun onPriceCalendarShow(event: PriceCalendarShowEvent) {
        // The source is stored before navigating, so statistics know where the calendar was opened
        // from, for example "results_card" from the list card.
        statsInteractor.setPriceCalendarSource(event.source)
        router.showPriceCalendar(event.source, null, true)
    }

    @Subscribe
    fun onSmartCardClicked(event: SmartCardClickedEvent) = router.openBrowser(event.deeplink, event.title)

    /**
     * Subscribes to the direction, or asks before removing the subscription it has.
     */
    @Subscribe
    fun onDirectionSubscribe(event: DirectionSubscribeEvent) {
        // Offline taps end with a toast and send no request.
        if (!interactor.isOnline) {
            view.showNoInternetToast()
            return
        }
        // The check runs on the io scheduler and its result is handled on the main thread. A
        // failed check shows the error with isSubscribed false, which sets the button to
        // UNSUBSCRIBED.
        manageSubscription(interactor.isSubscribedToDirection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subscribed ->
                if (subscribed) {
                    // When a subscription already exists, nothing changes until the user confirms
                    // the warning dialog, and only then is PROGRESS shown.
                    router.showDeletionWarningDialog {
                        getView().setSubscribeButtonState(SubscribeButtonState.PROGRESS, true)
                        interactor.unsubscribeFromDirection(event.subscriptionSource, REFERRING_SCREEN)
                    }
                } else {
                    getView().setSubscribeButtonState(SubscribeButtonState.PROGRESS, true)
                    interactor.subscribeToDirection(event.subscriptionSource, REFERRING_SCREEN)
                }
            }, { getView().showDirectionSubscriptionUpdateErrorMessage(false, it) }))
    }

    private fun resetFilters() {
        statsInteractor.sendStatsFiltersResetEvent()
        interactor.resetFilters()
    }

    private fun showResults(viewModel: ResultsViewModel) {
        // The first emission after attach calls setData and sets dataShown; the second and later
        // ones call updateData.
        if (dataShown) {
            view.updateData(viewModel)
        } else {
            view.setData(viewModel)
            dataShown = true
        }
        view.setTicketsCount(viewModel.ticketsCount)
        view.setClearFiltersButtonEnabled(interactor.isFiltersEnabled)
        // This uses scrollTop, without the true flag that tab reselection passes.
        if (viewModel.scrollToTop) view.scrollTop()
    }

    private fun updateSubscribeButton() {
        // Without access, the button is hidden and no request is made.
        if (!interactor.hasAccessToSubscriptions()) {
            view.setSubscribeButtonState(SubscribeButtonState.HIDDEN, false)
            return
        }
        manageSubscription(interactor.isSubscribedToDirection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getView().setSubscribeButtonState(
                    if (it) SubscribeButtonState.SUBSCRIBED else SubscribeButtonState.UNSUBSCRIBED, false)
            }, Timber::e))
    }

    companion object {
        /**
         * This is sent with every direction subscription change as the referring screen.
         */
        const val REFERRING_SCREEN = "results"
    }
}
