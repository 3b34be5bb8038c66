/*
 * Stored card returned by addPaymentMethod: expiry, holder, BIN, last four digits, token, status,
 * processor, nested BIN details and billing address, plus optional error fields.
 */
package ru.cyvatix.api.assistedbooking.kiwi

/**
 * Only responseErrorCode and errorDescription are declared nullable; every other field, including
 * binDetails and billingAddress, is typed non-null, so code reading them assumes the reply filled
 * them in.
 */
class KiwiPaymentMethodResponseObject(val expirationYear: Int,
                                     val exparationMonth: Int,
                                     val cardHolderName: String,
                                     val expirationMonth: Int,
                                     val validDate: Long,
                                     val binNumber: String,
                                     val paymentMethodStatus: Int,
                                     val paymentMethodToken: String,
                                     val subtype: String,
                                     val paymentMethodLastUsedTimestamp: Long,
                                     val processorName: String,
                                     val lastFourDigits: String,
                                     val responseErrorCode: Int?,
                                     val errorDescription: String?,
                                     val paymentMethodType: String,
val binDetails: KiwiBinDetails, val billingAddress: KiwiBillingAddress)
