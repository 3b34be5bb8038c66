/*
 * Kiwi booking reply pairing payment info and tariffs with BookingError entries from the shared
 * assisted-booking response type.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import ru.cyvatix.api.assistedbooking.AssistedBookingBookInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingTariff

class KiwiBookingResponse(val paymentInfo: PaymentInfo, val tariffs: List<AssistedBookingTariff>, val errors: List<AssistedBookingBookInfoResponse.BookingError>)
