/*
 * Drives the payment screen: it loads the payment model, starts payment with card data, and sends
 * the result to a success view, a 3DS browser overlay, a price-change dialog or an error dialog.
 * Work runs on the io scheduler and results come back on the main thread. A 3DS result starts a
 * background booking check, and that check is cancelled when the secure browser overlay closes.
 * Success and failure are kept in fields and written to a Bundle, so viewCreated can redraw the
 * final state after restoreState. Both success and failure are reported through the statistics
 * interactor.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.os.Bundle

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.assistedbooking.payment.exceptions.AssistedBookingException
import ru.cyvatix.screen.assistedbooking.payment.ui.CreditCardView

import timber.log.Timber

class PaymentPresenter(val interactor: PaymentInteractor, val statisticsInteractor: PaymentStatisticsInteractor, val router: PaymentRouter) : BasePresenter<PaymentView>() {

    /**
     * Last successful booking, kept so a recreated view shows the ticket again instead of the
     * form.
     */
    private var bookingResult: BookingResult.Success? = null
    /**
     * Subscription to the background booking check started for 3DS, kept so closing the browser
     * can cancel it.
     */
    private var bookingEnsureDisposable: Disposable? = null
    /**
     * Set on payment error and cleared by success or errorViewClosed; while true, viewCreated
     * shows the error view again.
     */
    private var bookingFailed: Boolean = false

    companion object {
        private val VALIDATION_ERROR_MESSAGE = R.string.validation_error_message
        private val PAYMENT_ERROR_MESSAGE = R.string.payment_error_message
        private val PASSENGER_ERROR_MESSAGE = R.string.passenger_error_message
        private val CONTACTS_ERROR_MESSAGE = R.string.contacts_error_message
        private val DATA_FORMAT_ERROR_MESSAGE = R.string.data_format_error_message
        private val NOT_AVAILABLE_ERROR_MESSAGE = R.string.not_available_error_message
        private val DEFAULT_ERROR_MESSAGE = R.string.default_error_message
        /**
         * Bundle keys for the saved success JSON and the failure flag.
         */
        private const val PAYMENT_STATE_SUCCESS = "PAYMENT_STATE_SUCCESS"
        private const val PAYMENT_STATE_FAILED = "PAYMENT_STATE_FAILED"
    }

    /**
     * Called on each view creation; state restored by restoreState is shown first, then the
     * payment model is reloaded.
     */
    fun viewCreated() {
        if (bookingResult != null) {
            view.hideProgress()
            view.showPaymentSuccess(bookingResult!!.successTicketModel, interactor.getEmail())
        }
        if (bookingFailed) {
            view.hideProgress()
            view.showErrorView()
        }
        // If loading the model fails, the screen is left through goBack.
        interactor.loadPaymentModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setData) { router.goBack() }
                .addTo(disposables)
        // Closing the 3DS overlay disposes the pending booking check, so its result is not
        // processed afterwards.
        router.observeBrowserClosedEvent()
                .subscribeBy(onNext = {
                    bookingEnsureDisposable?.dispose()
                })
                .addTo(disposables)
    }

    fun onBuyClicked(creditCardData: CreditCardView.CreditCardModel) {
        view.showProgress()
        interactor.startPaymentProcess(creditCardData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::processBookingResult, ::handleError)
    }

    fun paymentAgreementClicked() {
        router.showPaymentAgreementScreen(interactor.getLegalUrl())
    }

    fun editDocument(documentNumber: String) {
        interactor.setDocumentNumberToEdit(documentNumber)
        router.goBack()
    }

    /**
     * The success model is stored as Gson JSON; the interactor adds its own state to the same
     * Bundle.
     */
    fun saveState(bundle: Bundle) {
        bookingResult?.let {
            bundle.putString(PAYMENT_STATE_SUCCESS, Gson().toJson(bookingResult))
        }
        bundle.putBoolean(PAYMENT_STATE_FAILED, bookingFailed)
        interactor.saveStateToBundle(bundle)
    }

    fun restoreState(bundle: Bundle) {
        // An absent key leaves bookingResult unchanged, while a missing failure flag reads as
        // false.
        bundle.getString(PAYMENT_STATE_SUCCESS, null)?.let {
            val storedResult = Gson().fromJson(it, BookingResult.Success::class.java)
            bookingResult = storedResult
        }
        bookingFailed = bundle.getBoolean(PAYMENT_STATE_FAILED)
        interactor.restoreFromBundle(bundle)
    }

    /**
     * Clears the failure flag so the error view is not shown again on the next viewCreated.
     */
    fun errorViewClosed() {
        bookingFailed = false
    }

    fun continueBuyButtonClicked(creditCardData: CreditCardView.CreditCardModel) {
        view.showProgress()
        // Same flow as onBuyClicked, but passes true as the extra argument to startPaymentProcess.
        interactor.startPaymentProcess(creditCardData, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::processBookingResult, ::handleError)
    }

    fun closeAssistedButtonClickedFromDialog() {
        statisticsInteractor.sendAssistedLeftEvent("price change", "assisted booking price change alert")
        // Progress is not hidden when the price-change dialog opens, so it is hidden here.
        view.hideProgress()
        router.closeAssisted()
    }

    fun closeAssistedFromResults() {
        statisticsInteractor.sendAssistedLeftEvent("result", "assisted booking result")
        router.closeAssisted()
    }

    fun saveStateToPrefs() {
        interactor.saveStateToPrefs()
    }

    fun restoreStateFromPrefs() {
        interactor.restoreFromPrefs()
    }


    fun clearPrefs() {
        interactor.clearPrefs()
    }

    private fun handleError(error: Throwable) {
        // Only the first wrapped error of a CompositeException is inspected.
        val exception = if (error is CompositeException) error.exceptions.first() else error
        when (exception) {
            is AssistedBookingException.PriceChangedException -> view.showPriceChangedDialog(exception.delta, exception.currency)
            else -> processPaymentError(exception)
        }
    }

    private fun processBookingResult(bookingResult: BookingResult) {
        when (bookingResult) {
            is BookingResult.Success -> showBookingSuccess(bookingResult)
            is BookingResult.Required3DS -> onRequire3DS(bookingResult.url3DS)
        }
    }

    /**
     * The booking check is subscribed before the browser opens, so its disposable exists by the
     * time a close event can arrive.
     */
    private fun onRequire3DS(url: String) {
        bookingEnsureDisposable = interactor.scheduleBookingEnsure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    router.closeBrowser()
                    // The checked result goes back through processBookingResult, so another
                    // Required3DS opens a new browser and a new check.
                    processBookingResult(it)
                }, {
                    processPaymentError(it)
                })
        router.show3DSBrowser(url)
        view.hideProgress()
    }

    private fun showBookingSuccess(bookingResult: BookingResult.Success) {
        bookingFailed = false
        interactor.markBookingAsFinished(true)
        this.bookingResult = bookingResult
        statisticsInteractor.sendPaymentCompletedEvent(true)
        view.hideProgress()
        view.showPaymentSuccess(bookingResult.successTicketModel, interactor.getEmail())
    }

    /**
     * Builds an error code and message from the exception type; for example, an HttpException with
     * status 503 gives code "503" and its HTTP message, while other exception types give null for
     * both.
     */
    private fun processPaymentError(error: Throwable) {
        val errorCode = when (error) {
            is AssistedBookingException -> error.errorCode
            is HttpException -> error.code().toString()
            else -> null
        }
        val errorMessage = when (error) {
            is AssistedBookingException -> error.errorMessage
            is HttpException -> error.message()
            else -> null
        }
        bookingFailed = true
        interactor.markBookingAsFinished(false)
        // Statistics receive the code and message as single-item lists, or null when absent.
        statisticsInteractor.sendPaymentCompletedEvent(false, errorCode?.let { listOf(it) }, errorMessage?.let { listOf(it) })
        Timber.e(error)
        view.hideProgress()
        val title = getErrorTitleByCode(errorCode)
        val message = getErrorMessageByCode(errorCode)
        // A non-empty message from the server or exception is shown instead of the resource text,
        // and the title still comes from the code.
        if (!errorMessage.isNullOrEmpty()) {
            view.showPaymentError(errorMessage!!, title)
        } else {
            view.showPaymentError(message, title)
        }
    }

    /**
     * Maps a backend error code to a message resource; a null or unknown code, such as "503",
     * falls to the default message.
     */
    private fun getErrorMessageByCode(code: String?): Int {
        return when (code) {
            "PAYMENT_DECLINED" -> PAYMENT_ERROR_MESSAGE
            "PASSENGER_ERROR" -> PASSENGER_ERROR_MESSAGE
            "CONTACTS_ERROR" -> CONTACTS_ERROR_MESSAGE
            "NOT_AVAILABLE_ERROR" -> NOT_AVAILABLE_ERROR_MESSAGE
            "TOKEN_RETRIEVE_ERROR" -> PAYMENT_ERROR_MESSAGE
            "SERVER_VALIDATION_ERROR" -> VALIDATION_ERROR_MESSAGE
            "DATA_FORMAT_ERROR" -> DATA_FORMAT_ERROR_MESSAGE
            "PAYMENT_AUTHORIZATION_ERROR" -> PAYMENT_ERROR_MESSAGE
            else -> DEFAULT_ERROR_MESSAGE
        }
    }

    /**
     * Only PAYMENT_DECLINED, TOKEN_RETRIEVE_ERROR and PAYMENT_AUTHORIZATION_ERROR get the
     * purchase-error title; every other code, including null, gets the booking-error title.
     */
    private fun getErrorTitleByCode(code: String?): Int {
        return when (code) {
            "PAYMENT_DECLINED" -> R.string.ticket_purchase_error
            "PASSENGER_ERROR" -> R.string.ticket_booking_error
            "CONTACTS_ERROR" -> R.string.ticket_booking_error
            "NOT_AVAILABLE_ERROR" -> R.string.ticket_booking_error
            "TOKEN_RETRIEVE_ERROR" -> R.string.ticket_purchase_error
            "SERVER_VALIDATION_ERROR" -> R.string.ticket_booking_error
            "DATA_FORMAT_ERROR" -> R.string.ticket_booking_error
            "PAYMENT_AUTHORIZATION_ERROR" -> R.string.ticket_purchase_error
            else -> R.string.ticket_booking_error
        }
    }
}
