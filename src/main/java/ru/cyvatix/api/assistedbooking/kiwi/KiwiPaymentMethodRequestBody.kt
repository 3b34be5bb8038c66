/*
 * Body of the addPaymentMethod command, which cmd defaults to, with token, email and payment
 * method.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiPaymentMethodRequestBody(val cmd: String = "addPaymentMethod", val paymentToken: String, val email: String, val paymentMethod: PaymentMethod)
