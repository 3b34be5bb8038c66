package ru.cyvatix.screen.purchase_browser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor
import ru.cyvatix.screen.ticket.TicketOldStatistics
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

/**
 * Opens the agency's booking page for the ticket being bought and offers to fill the passengers
 * in from the user's documents. A developer browser opens the given url and gate as they are.
 */
class PurchaseBrowserPresenter(
    private val interactor: PurchaseBrowserInteractor,
    private val ticketBuyInteractor: TicketBuyInteractor,
    private val ticketOldStatistics: TicketOldStatistics,
    private val router: PurchaseBrowserRouter,
    private val statisticsInteractor: PurchaseBrowserStatisticsInteractor,
    private val deviceDataProvider: DeviceDataProvider,
    private val eventBus: BusProvider,
    private val appBuildInfo: AppBuildInfo
) : BasePresenter<PurchaseBrowserMvpView>() {

    private var isDevBrowser = false
    private var url = ""
    private var gateKey = ""
    private var clickId = ""
    private var autofillScript: String? = null
    private var buyConfirmed = false
    private var passengersCheck: Disposable = Disposables.disposed()
    private var selectedPassengers: Disposable = Disposables.disposed()

    fun setUp(isDevBrowser: Boolean, url: String, gateKey: String) {
        this.isDevBrowser = isDevBrowser
        this.url = url
        this.gateKey = gateKey
    }

    /**
     * A purchase asks the agency for the booking url of the saved ticket first.
     */
    fun init() {
        view.showProgressBar()
        if (isDevBrowser) {
            view.setProgressBarToDeterminate()
            view.showUrl(url)
            return
        }
        val buyInfo = ticketBuyInteractor.getBuyInfo() ?: return view.showAgencyAdapterServerError()
        gateKey = buyInfo.gateKey
        view.showGatePlaceholder(PriceUtil.formatPriceWithCurrency(buyInfo.unifiedPrice, buyInfo.passengersCount))
        view.loadAgencyLogo(buyInfo.gateKey)
        view.setupScripts(interactor.getScripts(buyInfo.gateKey, buyInfo.searchId, buyInfo.price.toString(), buyInfo.currency))
        manageSubscription(ticketBuyInteractor.buy()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ buyData ->
                clickId = buyData.clickId.toString()
                val bookingUrl = buyData.url
                if (bookingUrl.isNullOrEmpty()) {
                    onBuyError(IllegalStateException(buyData.error ?: "no booking url"))
                } else {
                    statisticsInteractor.sendBuyTicketOpenedSuccessfullyEvent(buyInfo.unifiedPrice)
                    getView().setProgressBarToDeterminate()
                    getView().showUrl(bookingUrl)
                }
            }, ::onBuyError))
    }

    /**
     * Once the page is shown, the agency's fill-in script is loaded and the page is asked every
     * few seconds how many passengers its form takes.
     */
    fun progressAnimationFinished() {
        view.hideProgressBar()
        view.showWebPage()
        if (autofillScript != null || gateKey.isEmpty()) return
        manageSubscription(interactor.loadAutofillScript(gateKey)
            .map { it.string() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ script ->
                autofillScript = script
                passengersCheck.dispose()
                passengersCheck = interactor.createPassengersLoadScheduleObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ getView().showPassengersButton(interactor.getPassengersCountScript(script)) }, Timber::e)
            }, Timber::e))
    }

    /**
     * The page answered the passengers question; a form for passengers shows the fill-in button.
     */
    fun showPassengersFinished(result: String) {
        manageSubscription(interactor.observePassengersLoaded(result)
            .subscribe({
                passengersCheck.dispose()
                getView().showPassengersButton()
            }, Timber::e))
    }

    /**
     * A signed-in user picks the passengers to fill in; others are asked to sign in.
     */
    fun fillInfoButtonClicked() {
        if (!interactor.isAuthorized()) {
            router.openLoginScreen()
            return
        }
        selectedPassengers.dispose()
        selectedPassengers = interactor.observeSelectedPassengers()
            .take(1)
            .flatMap { interactor.convertPassengersToJs(it, autofillScript) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().fillPassengersInfo(it) }, Timber::e)
        router.showPassengerSelectionBottomSheet()
    }

    fun onAutofillSuccess(agencyName: String?) = statisticsInteractor.sendPassengerAutofilEvent(agencyName)

    /**
     * The first page that matches the gate's confirmation patterns counts as a bought ticket.
     */
    fun onRedirect(url: String) {
        if (!buyConfirmed && interactor.checkBuyConfirmation(url)) {
            buyConfirmed = true
            statisticsInteractor.sendTicketPredictedEvent()
        }
    }

    fun onWebViewEvent(event: String) = statisticsInteractor.sendWebViewEvent(event, clickId)

    /**
     * A passengers choice still waited for ends with the overlay that offered it.
     */
    fun onOverlayClosed() = selectedPassengers.dispose()

    fun onBrowserClosed() {
        passengersCheck.dispose()
        selectedPassengers.dispose()
        statisticsInteractor.sendBrowserClosedEvent(System.currentTimeMillis())
    }

    private fun onBuyError(throwable: Throwable) {
        Timber.e(throwable)
        ticketOldStatistics.sendErrorStatisticsEvents(throwable, "browser")
        getView().showAgencyAdapterServerError()
    }
}
