/*
 * Shows a followed ticket and answers the taps on its rows. Every interactor call takes ticketId,
 * so nothing here is cached between calls. Loading, buying and unsubscribing run on the io
 * scheduler and deliver their results on the main thread. Each subscription goes into the base
 * presenter's disposables.
 */
package ru.cyvatix.screen.ticketdetails.presenter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListenerAdapter
import ru.cyvatix.screen.ticketdetails.error.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketView
import timber.log.Timber

/**
 * A followed ticket opened from the subscriptions. The fragment sets ticketId before the view
 * attaches. Buying is offered while the ticket is still in the results.
 */
class SubscriptionTicketPresenter(
    private val interactor: SubscriptionTicketInteractor,
    private val router: TicketDetailsRouter,
    private val emailRouter: TicketMailRouter,
    private val ticketBuyStatisticsInteractor: TicketBuyStatisticsInteractor
) : BasePresenter<SubscriptionTicketView>(), TicketDetailsListenerAdapter {

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException, and attachView
     * reads it at once.
     */
    lateinit var ticketId: String

    override fun attachView(view: SubscriptionTicketView) {
        super.attachView(view)
        // The view is loaded each time it attaches, so a re-attached view gets the ticket anew.
        updateView()
    }

    private fun updateView() {
        interactor.loadViewModel(ticketId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.update(it) }, {
                Timber.e(it)
                view.showError()
            })
            .addTo(disposables)
    }

    fun onBuyButtonClicked() {
        interactor.prepareBuy(ticketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ router.openPurchaseBrowser(it) }, { error ->
                Timber.e(error)
                // Only a NoInternetException gets its own message; every other failure shows the
                // default error.
                if (error is NoInternetException) view.showNoInternetErrorMessage() else view.showDefaultError()
            })
            .addTo(disposables)
    }

    /**
     * The agencies screen is keyed by the ticket's hash, not by ticketId.
     */
    override fun onAgenciesButtonClicked() = router.showAgenciesScreen(interactor.ticket(ticketId).ticketHash, true)

    override fun onPriceClicked() = onAgenciesButtonClicked()

    override fun onLowcosterClicked() = router.showLowcosterBottomSheet()

    override fun onCharterClicked() = router.showCharterBottomSheet()

    override fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int) {
        // The ticket is read only to get the trip class of its search params.
        val ticket = interactor.ticket(ticketId)
        router.showFlightInfoBottomSheet(
            interactor.flight(ticketId, segmentIndex, flightIndex),
            interactor.searchParams(ticket).tripClass,
            segmentIndex
        )
    }

    override fun onCheckInClicked(url: String, title: String) = router.openBrowser(url, title)

    override fun onShowTooltipClicked(hintModel: TransferHintModel) =
        router.openTooltipScreen(hintModel.text, hintModel.cityName, hintModel.iata)

    /**
     * On this screen the subscribe control only removes the subscription; failures are logged and
     * shown as the default error.
     */
    override fun onSubscribeClicked() {
        Completable.fromCallable { interactor.unsubscribe(ticketId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                Timber.e(it)
                view.showDefaultError()
            })
            .addTo(disposables)
    }
}
