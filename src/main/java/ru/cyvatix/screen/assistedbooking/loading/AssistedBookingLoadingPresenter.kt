/*
 * Drives the assisted-booking loading screen. dataReceived stores the offer and passes it to the
 * interactor. In normal mode it then loads the booking info. In restore mode it waits for
 * attachView, which checks the existing booking instead. A successful load opens the first step,
 * or shows a price-change dialog first. A failed load shows the error state. The first retry
 * reloads, and any later retry hands off to the agency's purchase browser. Every subscription goes
 * into one CompositeDisposable. That container is disposed only when the view detaches without
 * being retained.
 */
package ru.cyvatix.screen.assistedbooking.loading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingRouter
import ru.cyvatix.screen.assistedbooking.payment.BookingResult
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor
import timber.log.Timber

class AssistedBookingLoadingPresenter(
    private val paymentInteractor: PaymentInteractor,
    private val router: AssistedBookingRouter,
    private val buyInteractor: TicketBuyInteractor,
    private val interactor: AssistedBookingLoadingInteractor,
) : BasePresenter<AssistedBookingView>() {

    /**
     * Never replaced after it is disposed. Once disposed, RxJava's CompositeDisposable disposes
     * anything later added to it at once.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * These lateinit fields are assigned only in dataReceived. Reading one earlier throws
     * UninitializedPropertyAccessException, and onRetryButtonClicked reads agencyName.
     */
    private lateinit var host: String
    private lateinit var searchId: String
    private var proposalId: Long = 0L
    private var unifiedPrice: Long = 0L
    private var price: Double = 0.0
    private var currency: String = ""
    private var passengersCount: Int = 1
    private lateinit var agencyName: String
    private lateinit var source: String
    private lateinit var proposalSign: String
    private lateinit var gateKey: String
    private lateinit var termsKey: String
    private lateinit var proposalTypes: List<String>
    /**
     * When true, dataReceived skips loading, and attachView runs ensureBooking instead.
     */
    private var restoreMode = false

    /**
     * Makes the retry button reload once, then fall back to the browser on every later click.
     */
    private var retryButtonClickedOnce = false

    init {
        // Runs once per presenter instance, so a retained presenter does not report the start
        // again when a view reattaches.
        interactor.sendAssistedInitiatedEvent()
    }

    override fun attachView(view: AssistedBookingView) {
        super.attachView(view)
        // restoreMode is only true after dataReceived, so the booking check needs dataReceived to
        // have run before attachView.
        if (restoreMode) ensureBooking()

        view.setUpTitle(interactor.getNativeAssistedType())
        view.startProgress()
    }

    override fun detachView(retainInstance: Boolean) {
        // Keeping subscriptions when the instance is retained lets an in-flight load deliver its
        // result to the next attached view.
        if (!retainInstance) compositeDisposable.dispose()

        super.detachView(retainInstance)
    }

    fun dataReceived(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        agencyName: String,
        host: String,
        source: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        proposalTypes: List<String>,
        restoreMode: Boolean
    ) {
        this.searchId = searchId
        this.proposalId = proposalId
        this.unifiedPrice = unifiedPrice
        this.price = price
        this.currency = currency
        this.passengersCount = passengersCount
        this.agencyName = agencyName
        this.host = host
        this.source = source
        this.proposalSign = proposalSign
        this.gateKey = gateKey
        this.termsKey = termsKey
        this.proposalTypes = proposalTypes
        this.restoreMode = restoreMode

        interactor.setInitialData(
            searchId = searchId,
            proposalId = proposalId,
            unifiedPrice = unifiedPrice,
            price = price,
            currency = currency,
            passengersCount = passengersCount,
            host = host,
            source = source,
            agencyName = agencyName,
            proposalSign = proposalSign,
            gateKey = gateKey,
            termsKey = termsKey,
            proposalTypes = proposalTypes
        )

        if (!restoreMode) {
            loadAssistedData()
        }
    }

    /**
     * A BookingResult.Success shows the ticket with the payment email. Any other result, and any
     * error, sends the user back to the first step.
     */
    fun ensureBooking() {
        paymentInteractor.ensureBooking()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is BookingResult.Success) {
                    view.showPaymentSuccess(result.successTicketModel, paymentInteractor.getEmail())
                } else {
                    router.openFirstStep()
                }
            }, {
                router.openFirstStep()
            })
            .addTo(compositeDisposable)
    }

    fun continueBuyButtonClicked() {
        router.openFirstStep()
    }

    fun closeAssistedButtonClicked() {
        // Navigation happens first, and then the left event is reported with the error screen as
        // its source.
        router.closeAssistedBooking()
        interactor.sendAssistedLeftEvent(
            reason = "OTA website",
            refScreen = "assisted booking error"
        )
    }

    fun onBackPressed() {
        // Only reports the event; this method does not navigate.
        interactor.sendAssistedLeftEvent(
            reason = "close",
            refScreen = "assisted booking loading"
        )
    }

    fun onRetryButtonClicked() {
        // Example: on the first click the flag is false, so the data reloads and the flag becomes
        // true. On the second click the flag is true, so the browser opens.
        if (retryButtonClickedOnce) {
            buyInteractor.getBuyInfo()
            interactor.sendAssistedLeftEvent(
                reason = "OTA website",
                refScreen = "assisted booking error"
            )
            // The buy info is saved before the browser opens. createBuyInfo reads the session
            // stored by dataReceived.
            buyInteractor.saveBuyInfo(interactor.createBuyInfo())
            router.openPurchaseBrowser(agencyName)
        } else {
            loadAssistedData()
        }

        retryButtonClickedOnce = true
    }

    fun loadAssistedData() {
        // retry(3) resubscribes after each error up to three times, so there are at most four
        // requests before onLoadingFailed runs.
        interactor.loadData()
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: AssistedBookingInfoResponse ->
                val tariff = response.tariffs.first()
                // The dialog returns Unit, which is not null, so the elvis opens the first step
                // only when priceChanged is null. For example, priceChanged 1200 with currency
                // "rub" shows a dialog for 1200.0 "RUB".
                tariff.priceChanged?.let { priceChange ->
                    view.showPriceChangedDialog(
                        price = priceChange.toDouble(),
                        currency = tariff.paymentInfo.currency.toUpperCase()
                    )
                } ?: router.openFirstStep()
            }, { e ->
                onLoadingFailed(e)
            })
            .addTo(compositeDisposable)
    }

    fun onLoadingFailed(e: Throwable) {
        // Reached after the retries are used up or when a non-error step fails. It logs the error
        // and switches the view to its error state.
        Timber.e(e)
        view.showError()
    }
}
