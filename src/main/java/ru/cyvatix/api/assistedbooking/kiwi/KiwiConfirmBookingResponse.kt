/*
 * Confirmation reply: payment info plus a list of shared BookingError entries.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import ru.cyvatix.api.assistedbooking.AssistedBookingBookInfoResponse

class KiwiConfirmBookingResponse(val paymentInfo: PaymentInfo, val errors: List<AssistedBookingBookInfoResponse.BookingError>)
