/*
 * Defines the closed set of errors for the assisted booking payment flow, each able to carry an
 * error code, an error message and an exception message.
 */
package ru.cyvatix.screen.assistedbooking.payment.exceptions

sealed class AssistedBookingException(val errorCode: String? = null, val errorMessage: String? = null, message: String? = null) :
    Exception(message) {

    object AssistedBookingPaymentException : AssistedBookingException(errorCode = "PAYMENT_DECLINED", errorMessage = "PaymentError in processBookingResult")

    object AssistedBookingGenericException : AssistedBookingException(message = "GenericError in processBookingResult")

    class AssistedBookingServerException(
        errorCode: String?,
        errorMessage: String?
    ) : AssistedBookingException(errorCode, errorMessage, "Server error")

    /**
     * Has no code or messages of its own; the price change is described only by delta and
     * currency.
     */
    class PriceChangedException(val delta: Double, val currency: String) : AssistedBookingException()
}
