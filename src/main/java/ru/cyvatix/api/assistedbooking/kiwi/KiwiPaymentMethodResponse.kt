/*
 * Reply to addPaymentMethod; its responseObject has the type KiwiConfirmBookingRequestBody carries
 * as addPaymentMethodResponse.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiPaymentMethodResponse(val responseStatus: Int, val responseObject: KiwiPaymentMethodResponseObject)
