/*
 * Drives the ticket details of a search result. attachView hands proposalId to the interactor and
 * then builds the list. The list is built again after each subscription toggle, which brackets the
 * request with the interactor's progress state. The buy paths save statistics and compose the
 * purchase parameters; an outdated search leads to a dialog that either re-runs the search or goes
 * back to the form. Work runs on the io scheduler and reaches the view on the main thread, and
 * every subscription is added to the base presenter's disposables.
 */
package ru.cyvatix.screen.ticketdetails.presenter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.errors.NonCriticalErrorFlurryEvent
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListener
import ru.cyvatix.screen.ticketdetails.error.NoInternetException
import ru.cyvatix.screen.ticketdetails.error.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketStatsInteractor
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsTransferItem
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsView
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog
import timber.log.Timber

/**
 * Ticket details of a search result. The fragment sets proposalId before the view attaches; the
 * presenter then builds the list and answers every tap of its rows.
 */
class TicketDetailsPresenter(
    private val interactor: TicketDetailsInteractor,
    private val ticketSharingInteractor: TicketSharingInteractor,
    private val ticketBuyParamsComposer: TicketBuyParamsComposer,
    private val router: TicketDetailsRouter,
    private val emailRouter: TicketMailRouter,
    private val statsInteractor: TicketStatsInteractor,
    private val advertisementHolder: AdvertisementHolder,
    private val asAppStatistics: AsAppStatistics,
    private val deviceDataProvider: DeviceDataProvider
) : BasePresenter<TicketDetailsView>(), TicketDetailsListener {

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException; attachView is the
     * first to read it.
     */
    lateinit var proposalId: String

    override fun attachView(view: TicketDetailsView) {
        super.attachView(view)
        // This must come before updateView, since the build reads the proposal through the storage
        // this id selects.
        interactor.setProposalId(proposalId)
        updateView()
    }

    private fun updateView() {
        // Rebuilds the whole list; onSubscribeClicked calls it again after each toggle.
        interactor.loadViewModel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.update(it) }, {
                Timber.e(it)
                view.showError()
            })
            .addTo(disposables)
    }

    fun onBuyButtonClicked() {
        // The statistics run as a separate stream, so the purchase does not wait on them.
        saveBoughtTicketStats()
        // Without arguments the composer picks the agency itself; the overload below buys through
        // a given gate and terms.
        ticketBuyParamsComposer.generateBuyParamsAndGetAgencyName()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ router.openPurchaseBrowser(it) }, ::handleBuyError)
            .addTo(disposables)
    }

    /**
     * Comes from a specific agency offer in the list; it shares the error handling of the plain
     * buy button.
     */
    override fun onBuyButtonClicked(gateKey: String, termsKey: String) {
        saveBoughtTicketStats()
        ticketBuyParamsComposer.generateBuyParamsAndGetAgencyName(gateKey, termsKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ router.openPurchaseBrowser(it) }, ::handleBuyError)
            .addTo(disposables)
    }

    /**
     * Stats are saved as fire-and-forget; a failure never blocks the purchase.
     */
    private fun saveBoughtTicketStats() {
        // There is no observeOn because the result never touches the view.
        Completable.fromCallable { statsInteractor.saveBoughtTicketStatsParams() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    /**
     * A missing connection gets its own message, outdated results also send an error event and
     * open the dialog, and everything else shows the default error.
     */
    private fun handleBuyError(error: Throwable) {
        Timber.e(error)
        when (error) {
            is NoInternetException -> view.showNoInternetErrorMessage()
            is OutdatedSearchException -> {
                statsInteractor.sendBuyButtonEventError("outdated search results")
                showTicketOutdatedDialog()
            }
            else -> view.showDefaultError()
        }
    }

    private fun showTicketOutdatedDialog() {
        FlurryCustomEventsSender.sendEvent(NonCriticalErrorFlurryEvent("out_of_date_results"))
        router.createOutdatedTicketDialog(object : OutdatedTicketsDialog.OutdatedTicketsDialogListener {
            override fun onUpdateClick() {
                // If the search date has already passed, a new search would be pointless, so the
                // user is returned to the form with a message.
                if (ticketBuyParamsComposer.isCurrentSearchDatePassed()) {
                    view.showTicketDatePassedMessage()
                    router.returnToSearchForm()
                } else {
                    // Otherwise the search restarts with the same params and the searching screen
                    // opens.
                    interactor.restartSearch()
                    router.openSearchingScreen()
                }
            }

            override fun onReturnToSearchButtonClicked() {
                router.returnToSearchForm(1)
            }
        })
    }

    override fun onAgenciesButtonClicked() {
        // Phones get a bottom sheet; other devices get the full agencies screen.
        if (deviceDataProvider.isPhone()) router.showAgenciesScreenInBottomSheet(proposalId)
        else router.showAgenciesScreen(proposalId)
    }

    override fun onPriceClicked() = onAgenciesButtonClicked()

    override fun onLowcosterClicked() = router.showLowcosterBottomSheet()

    override fun onCharterClicked() = router.showCharterBottomSheet()

    override fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int) {
        router.showFlightInfoBottomSheet(interactor.flight(segmentIndex, flightIndex), interactor.tripClass, segmentIndex)
    }

    override fun onCheckInClicked(url: String, title: String) = router.openBrowser(url, title)

    override fun onShowTooltipClicked(hintModel: TransferHintModel) =
        router.openTooltipScreen(hintModel.text, hintModel.cityName, hintModel.iata)

    override fun onSaleUpItemClicked(saleUpItem: SaleUpItem) {
        // The click is recorded with both the current and the chosen proposal before the chosen
        // one opens.
        statsInteractor.setSaleUpClicked(proposalId, saleUpItem.proposalId)
        router.showTicket(saleUpItem.proposalId)
    }

    /**
     * Searches hotels at the transfer airport for the nights of the stop; the row shows its
     * progress while the search starts.
     */
    override fun onFindHotelsNearbyClicked(item: TicketDetailsTransferItem) {
        // A transfer without an arrival date does nothing.
        val checkIn = item.arrivalDate?.toLocalDate() ?: return
        // Check-out is the departure day only when it is strictly after check-in. Arriving and
        // leaving on the 10th gives the 10th to the 11th; leaving on the 12th gives the 10th to
        // the 12th.
        val checkOut = item.departureDate?.toLocalDate()?.takeIf { it.isAfter(checkIn) } ?: checkIn.plusDays(1)
        // The flag is cleared in doFinally, so it resets on success, on error and on disposal.
        item.isHotelLoading = true
        router.openHotelsScreenAndStartSearch(item.airport, checkIn, checkOut, interactor.passengers)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { item.isHotelLoading = false }
            .subscribe({}, {
                Timber.e(it)
                view.showHotelsSearchStartError()
            })
            .addTo(disposables)
    }

    override fun onSubscribeClicked() {
        // Offline is checked first, so no progress state is ever set without a connection.
        if (!interactor.isOnline) {
            view.showNoInternetErrorMessage()
            return
        }
        // The trip-class limit blocks only new subscriptions; an existing one can always be
        // removed.
        if (!interactor.isSubscribed() && interactor.isSubscriptionForbidden()) {
            view.showSubscriptionNotAvailableForBusinessClassToast()
            return
        }
        // Any list built while the request runs shows the button in progress.
        interactor.setSubscribeInProgress(true)
        Completable.fromCallable { interactor.toggleSubscription() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                interactor.setSubscribeInProgress(false)
                updateView()
            }
            .subscribe({}, {
                Timber.e(it)
                view.showDefaultError()
            })
            .addTo(disposables)
    }

    override fun onShareClicked() {
        // The short link is handed to the mail router; a failure is only logged.
        ticketSharingInteractor.loadShortUrlLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ emailRouter.sendEmail(it, false) }, Timber::e)
            .addTo(disposables)
    }

    override fun onAgencySiteButtonClick(url: String, agencyName: String) = router.openBrowser(url, agencyName)

    override fun onAirlineSiteButtonClick(url: String, airlineName: String) = router.openBrowser(url, airlineName)

    /**
     * The number and the address are opened externally with the tel: and mailto: schemes.
     */
    override fun onPhoneButtonClick(number: String) = router.openExternalBrowser("tel:$number")

    override fun onEmailButtonClick(email: String) = router.openExternalBrowser("mailto:$email")
}
