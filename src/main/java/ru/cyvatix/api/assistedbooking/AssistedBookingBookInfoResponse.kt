/*
 * Gson-shaped reply to a booking-info request: payment entries, an order with its booking
 * reference, a list of coded errors and an optional 3-D Secure ACS URL. Nested classes follow the
 * JSON nesting, and @SerializedName binds the snake_case keys while other fields keep their Kotlin
 * names.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

data class AssistedBookingBookInfoResponse(
        val payments: List<BookInfoPayment>?,
        val order: BookInfoOrder?,
        val errors: List<BookingError>,
        @SerializedName("acs_url")
        val acsUrl: String?) {

    companion object {
        /**
         * Status codes are kept as strings, matching the String type of
         * IncompletePayment.statusCode.
         */
        const val STATUS_CODE_FAILED = "2"
        const val STATUS_CODE_3DS = "3"

        /**
         * Error code strings, of the same String type as BookingError.code.
         */
        const val SERVER_VALIDATION_ERROR = "SERVER_VALIDATION_ERROR"
        const val NOT_AVAILABLE_ERROR = "NOT_AVAILABLE_ERROR"
        const val PAYMENT_DECLINED = "PAYMENT_DECLINED"
        const val PAYMENT_AUTHORIZATION_ERROR = "PAYMENT_AUTHORIZATION_ERROR"
        const val CONTACTS_ERROR = "CONTACTS_ERROR"
        const val PASSENGER_ERROR = "PASSENGER_ERROR"
        const val TOKEN_RETRIEVE_ERROR = "TOKEN_RETRIEVE_ERROR"
        const val DATA_FORMAT_ERROR = "DATA_FORMAT_ERROR"
    }

    data class BookInfoPayment(
            @SerializedName("failed_payment")
            val failed: Boolean?,
            @SerializedName("incomplete_payment")
            val incompletePayment: IncompletePayment?
    )

    data class IncompletePayment(
            @SerializedName("status_code")
            val statusCode: String?,
            @SerializedName("failed_payment")
            val failed: Boolean?
    )

    data class BookInfoOrder(@SerializedName("booking_reference") val bookingReference: BookingReference?, val id: String?)

    data class BookingReference(val id: String?)

    data class BookingError(val code: String, val text: String)
}
