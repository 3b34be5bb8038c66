/*
 * Body of the init command; cmd defaults to init, so callers pass only the payment token.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiInitPaymentRequestBody(val cmd: String = "init",
                                 val paymentToken: String)
