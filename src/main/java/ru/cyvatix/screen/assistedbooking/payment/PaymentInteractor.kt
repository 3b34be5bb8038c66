/*
 * Runs the payment step of an assisted booking for the agency chosen by type, reading passengers,
 * contacts and tariffs from the repository. startPaymentProcess sends payAeroflot to a card-token
 * call and then a booking, whose answer toBookingResult turns into success, a 3DS demand or an
 * error. payKiwi books first, then inits a payment, adds the card and confirms. After 3DS the
 * caller polls with scheduleBookingEnsure. bookingFinished is shared by every path: once
 * markBookingAsFinished sets it, startPaymentProcess only fails, and the save and restore methods
 * carry the flag across a Bundle or SharedPreferences under one key.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.content.SharedPreferences
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.assistedbooking.AssistedBookingBookInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.Configuration
import ru.cyvatix.api.assistedbooking.kiwi.KiwiConfirmBookingRequestBody
import ru.cyvatix.api.assistedbooking.kiwi.KiwiInitPaymentRequestBody
import ru.cyvatix.api.assistedbooking.kiwi.KiwiPaymentMethodRequestBody
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.api.assistedbooking.kiwi.PaymentMethod
import ru.cyvatix.api.assistedbooking.kiwi.PaymentMethodDetails
import ru.cyvatix.api.assistedbooking.request.BookingEnsureRequestBody
import ru.cyvatix.api.assistedbooking.request.Payment
import ru.cyvatix.api.assistedbooking.request.TicketBookingRequestBody
import ru.cyvatix.api.assistedbooking.AssistedBookingTariff
import ru.cyvatix.core.utils.FlightNumber
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.KiwiAssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.assistedbooking.payment.exceptions.AssistedBookingException
import ru.cyvatix.screen.assistedbooking.payment.ui.CreditCardView
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView

/**
 * Pays for the booking filled in the first step with the agency it is booked with: Aeroflot takes
 * a card token and may ask for 3DS, whose outcome is then polled; Kiwi books first, then gets the
 * card and confirms. A changed price stops the payment until the user accepts it.
 */
class PaymentInteractor(
    private val type: NativeAssistedType,
    private val assistedBookingService: AssistedBookingService,
    private val aeroflotService: AeroflotService,
    private val kiwiService: KiwiService,
    private val sharedPreferences: SharedPreferences,
    private val repository: AssistedBookingRepository,
    private val searchDataRepository: SearchDataRepository
) {

    /** Set once the booking ended, either way; a finished booking is not paid again. */
    private var bookingFinished = false

    /**
     * Any exception while reading the session's contact info gives an empty string, not only a
     * missing value; payKiwi sends this value as the payment e-mail.
     */
    fun getEmail(): String = runCatching { repository.sessionData.contactInfo.email }.getOrDefault("")

    fun getLegalUrl(): String = repository.data.gateInfo.legalUrl

    fun setDocumentNumberToEdit(documentNumber: String) {
        repository.documentNumberToEdit = documentNumber
    }

    /**
     * Called on success and on failure alike; either way bookingFinished blocks further payment,
     * and only a success is stored as ticketWasBought in the repository.
     */
    fun markBookingAsFinished(success: Boolean) {
        bookingFinished = true
        repository.ticketWasBought = success
    }

    /**
     * fromCallable defers reading the repository until subscription. Price and currency come from
     * the selected tariff's payment info when present and fall back to the session's own values,
     * so a null tariff gives session.price. Each passenger becomes a "first last" name paired with
     * the document number, and the cardholder is prefilled with the first passenger's name, or
     * empty when there are none.
     */
    fun loadPaymentModel(): Single<PaymentFragment.PaymentViewModel> = Single.fromCallable {
        val session = repository.sessionData
        val tariff = selectedTariff()
        PaymentFragment.PaymentViewModel(
            price = tariff?.paymentInfo?.totalAmount ?: session.price,
            currency = tariff?.paymentInfo?.currency ?: session.currency,
            passengers = session.passengerDetails.map { "${it.firstName} ${it.lastName}" to it.document.number },
            cardholderName = session.passengerDetails.firstOrNull()?.let { "${it.firstName} ${it.lastName}" }.orEmpty()
        )
    }

    /** Pays with the card; with acceptNewPrice a changed price is paid without asking again. */
    fun startPaymentProcess(card: CreditCardView.CreditCardModel, acceptNewPrice: Boolean = false): Single<BookingResult> =
        if (bookingFinished) {
            // Reached once markBookingAsFinished ran or a restored flag was true, so a finished
            // booking never sends a second charge.
            Single.error(AssistedBookingException.AssistedBookingGenericException)
        } else when (type) {
            // The when has no else branch and covers both types, so a new NativeAssistedType value
            // needs a branch here.
            NativeAssistedType.Aeroflot -> payAeroflot(card, acceptNewPrice)
            NativeAssistedType.Kiwi -> payKiwi(card, acceptNewPrice)
        }

    /** After 3DS: asks the agency every few seconds until the booking is paid or has failed. */
    fun scheduleBookingEnsure(): Single<BookingResult> =
        Observable.interval(ENSURE_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .concatMapSingle { ensureBooking() }
            .filter { it is BookingResult.Success }
            .firstOrError()

    /** The booking's state as the agency has it; only Aeroflot bookings can be asked for. */
    fun ensureBooking(): Single<BookingResult> {
        // Only the Aeroflot type has an ensure call, so for any other type this method, and
        // scheduleBookingEnsure polling it, fails with the generic exception.
        if (type != NativeAssistedType.Aeroflot) return Single.error(AssistedBookingException.AssistedBookingGenericException)
        val session = repository.sessionData
        // The answer goes through the same toBookingResult as the first booking. In
        // scheduleBookingEnsure a Required3DS answer is therefore filtered out and polling goes on
        // every ENSURE_INTERVAL_SECONDS, one request at a time through concatMapSingle. A thrown
        // error ends the polling, and the first Success is returned.
        return assistedBookingService.ensureAeroflotBooking(BookingEnsureRequestBody(session.searchId, session.proposalId))
            .map(::toBookingResult)
    }

    fun saveStateToBundle(bundle: Bundle) {
        // The same key serves the preferences copy; restoreFromBundle reads false when the key is
        // absent.
        bundle.putBoolean(KEY_BOOKING_FINISHED, bookingFinished)
    }

    fun restoreFromBundle(bundle: Bundle) {
        bookingFinished = bundle.getBoolean(KEY_BOOKING_FINISHED)
    }

    fun saveStateToPrefs() {
        sharedPreferences.edit().putBoolean(KEY_BOOKING_FINISHED, bookingFinished).apply()
    }

    fun restoreFromPrefs() {
        // Reads false when the key was never saved or clearPrefs removed it.
        bookingFinished = sharedPreferences.getBoolean(KEY_BOOKING_FINISHED, false)
    }

    fun clearPrefs() {
        sharedPreferences.edit().remove(KEY_BOOKING_FINISHED).apply()
    }

    private fun payAeroflot(card: CreditCardView.CreditCardModel, acceptNewPrice: Boolean): Single<BookingResult> {
        val session = repository.sessionData
        val data = repository.data
        // The price is checked against the locally held tariff before any network call, so a
        // changed price stops the payment before the card is tokenised; the caller repeats with
        // acceptNewPrice true to go on.
        checkPrice(selectedTariff(), acceptNewPrice)?.let { return Single.error(it) }
        return aeroflotService.pay(card.number, card.expDate, card.cvv, card.cardholderName)
            .map { response ->
                if (response.errorCode != 0) throw AssistedBookingException.AssistedBookingPaymentException
                // A non-zero errorCode has already thrown above, so only a zero-code answer passes
                // its token on; the token goes into the booking request as Payment, together with
                // the cardholder name.
                response.token
            }
            .flatMap { token ->
                assistedBookingService.bookAeroflotTicket(
                    TicketBookingRequestBody(
                        searchId = session.searchId,
                        proposalId = session.proposalId,
                        offerId = session.selectedTariff.orEmpty(),
                        passengersDetails = session.passengerDetails,
                        clickFuzzyId = data.strClickFuzzyId,
                        contacts = session.contactInfo,
                        payment = Payment(token, card.cardholderName)
                    ),
                    session.searchId,
                    session.kiwiSessionUUID,
                    data.strClickFuzzyId
                )
            }
            .map(::toBookingResult)
    }

    /**
     * Books first and only then checks the price, against the tariff in the booking answer whose
     * id equals the session's selectedTariff.
     */
    private fun payKiwi(card: CreditCardView.CreditCardModel, acceptNewPrice: Boolean): Single<BookingResult> {
        val session = repository.sessionData
        val data = repository.data
        // The cast needs the repository to be a KiwiAssistedBookingRepository; otherwise it throws
        // ClassCastException before any request is sent.
        return assistedBookingService.bookKiwiTicket(
            (repository as KiwiAssistedBookingRepository).combineBookingRequestBody(),
            session.searchId,
            session.kiwiSessionUUID,
            data.strClickFuzzyId
        ).flatMap { booking ->
            booking.errors.firstOrNull()?.let { throw AssistedBookingException.AssistedBookingServerException(it.code, it.text) }
            // If no tariff in the answer matches, checkPrice gets null and the payment goes on.
            checkPrice(booking.tariffs.firstOrNull { it.id == session.selectedTariff }, acceptNewPrice)?.let { throw it }
            val paymentInfo = booking.paymentInfo.kiwiPaymentInfo
            // initPayment and addPaymentMethod both take this token, so a missing token ends the
            // chain with the generic exception.
            val paymentToken = paymentInfo.paymentToken ?: throw AssistedBookingException.AssistedBookingGenericException
            kiwiService.initPayment(paymentToken, session.kiwiSessionUUID, body = KiwiInitPaymentRequestBody(paymentToken = paymentToken))
                .flatMap { init ->
                    if (init.responseObject.responseErrorCode != null) throw AssistedBookingException.AssistedBookingPaymentException
                    // Runs only when initPayment reported no responseErrorCode; the card details
                    // and the e-mail from getEmail go into the payment method.
                    kiwiService.addPaymentMethod(
                        paymentToken, session.kiwiSessionUUID,
                        body = KiwiPaymentMethodRequestBody(
                            paymentToken = paymentToken,
                            email = getEmail(),
                            paymentMethod = PaymentMethod(
                                paymentMethodDetails = PaymentMethodDetails(card.number, card.cvv, card.expDate),
                                configuration = Configuration()
                            )
                        )
                    )
                }
                .flatMap { method ->
                    val methodObject = method.responseObject
                    // A method answer without an error carries the paymentMethodToken.
                    // confirmKiwiBooking needs it together with the booking id and the payment
                    // token from the booking answer.
                    if (methodObject.responseErrorCode != null) throw AssistedBookingException.AssistedBookingPaymentException
                    assistedBookingService.confirmKiwiBooking(
                        KiwiConfirmBookingRequestBody(
                            paymentInfo.bookingId, paymentToken, methodObject.paymentMethodToken, methodObject,
                            session.searchId, session.proposalId, data.strClickFuzzyId
                        )
                    )
                }
                .map { confirm ->
                    confirm.errors.firstOrNull()?.let { throw AssistedBookingException.AssistedBookingServerException(it.code, it.text) }
                    // The confirm answer's bookingId becomes the reference shown; a null id gives
                    // an empty string rather than an error.
                    BookingResult.Success(successModel(confirm.paymentInfo.kiwiPaymentInfo.bookingId?.toString().orEmpty()))
                }
        }
    }

    /** Aeroflot's answer: paid with a booking reference, 3DS to pass, or failed. */
    private fun toBookingResult(response: AssistedBookingBookInfoResponse): BookingResult {
        // Server errors are checked first, so an answer with errors never reaches the 3DS or
        // success checks.
        response.errors.firstOrNull()?.let { throw AssistedBookingException.AssistedBookingServerException(it.code, it.text) }
        // Only the first payment that has an incompletePayment is looked at; the status codes of
        // any later ones are not read.
        val incomplete = response.payments.orEmpty().mapNotNull { it.incompletePayment }.firstOrNull()
        val acsUrl = response.acsUrl
        // 3DS is returned only when the status asks for it and an acsUrl is present. A 3DS status
        // with no URL falls through to the checks below and ends as a success if an order
        // reference exists.
        if (incomplete?.statusCode == AssistedBookingBookInfoResponse.STATUS_CODE_3DS && acsUrl != null) {
            return BookingResult.Required3DS(acsUrl)
        }
        // A payment fails either through the incomplete payment's failed status or through any
        // payment flagged failed == true; a null flag counts as not failed.
        if (incomplete?.statusCode == AssistedBookingBookInfoResponse.STATUS_CODE_FAILED || response.payments.orEmpty().any { it.failed == true }) {
            throw AssistedBookingException.AssistedBookingPaymentException
        }
        // With no error, no 3DS and no failure, the order's booking reference is required; without
        // it the result is the generic exception.
        val reference = response.order?.bookingReference?.id ?: throw AssistedBookingException.AssistedBookingGenericException
        return BookingResult.Success(successModel(reference))
    }

    /** A price that moved since the tariff was shown, unless the user already accepted it. */
    private fun checkPrice(tariff: AssistedBookingTariff?, acceptNewPrice: Boolean): AssistedBookingException? {
        // A null tariff or a null priceChanged means there is nothing to report. Example:
        // priceChanged 350.0 with acceptNewPrice false gives PriceChangedException(350.0,
        // currency), with an empty currency when the tariff has none. The same delta with
        // acceptNewPrice true, or a delta of 0.0, returns null.
        val delta = tariff?.priceChanged ?: return null
        if (acceptNewPrice || delta == 0.0) return null
        return AssistedBookingException.PriceChangedException(delta, tariff.paymentInfo.currency.orEmpty())
    }

    /**
     * Prefers the tariff whose id equals the session's selectedTariff and falls back to the first
     * one flagged selected. It returns null when neither exists, which makes loadPaymentModel use
     * the session's values and payAeroflot skip the price check.
     */
    private fun selectedTariff(): AssistedBookingTariff? = repository.data.tariffs.let { tariffs ->
        tariffs.firstOrNull { it.id == repository.sessionData.selectedTariff } ?: tariffs.firstOrNull { it.selected }
    }

    private fun successModel(pnr: String): PaymentSuccessTicketView.PaymentSuccessTicketModel {
        // The flights of all segments are flattened in order, so flightNumbers and flights line up
        // index by index.
        val flights = repository.data.ticket.segments.flatMap { it.flights }
        return PaymentSuccessTicketView.PaymentSuccessTicketModel(
            pnr = pnr,
            flightNumbers = flights.map { FlightNumber(it.operatingCarrier, it.number.toString()) },
            flights = flights.map { it.departure to it.arrival },
            proposalSign = repository.sessionData.proposalSign
        )
    }

    companion object {
        /**
         * One key serves both the Bundle copy and the SharedPreferences copy of bookingFinished.
         */
        private const val KEY_BOOKING_FINISHED = "assisted_payment_booking_finished"
        /**
         * This is also the delay before the first poll, since Observable.interval emits only after
         * one period.
         */
        private const val ENSURE_INTERVAL_SECONDS = 5L
    }
}
