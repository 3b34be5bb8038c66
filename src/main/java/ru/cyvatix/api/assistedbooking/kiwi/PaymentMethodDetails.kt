/*
 * Card number, CVV and expiry date held as plain strings, with no format checks here.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class PaymentMethodDetails(
    val cardNumber: String,
    val cvvNumber: String,
    val expirationDate: String
)
