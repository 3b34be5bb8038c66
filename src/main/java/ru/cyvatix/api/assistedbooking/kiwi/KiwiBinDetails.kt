/*
 * Card data nested in KiwiPaymentMethodResponseObject, looked up by the card's BIN.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiBinDetails(val cardCountryCode: String, val cardVendor: String, val cardType: String, val binNumber: String, val cardIssuer: String)
