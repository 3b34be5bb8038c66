/*
 * Parsed reply of the paymentToken call: an error code and message alongside a token.
 */
package ru.cyvatix.api.assistedbooking.aeroflot

data class AeroflotPaymentResponse(
    val errorCode: Int,
    val errorMessage: String,
    val token: String
)
