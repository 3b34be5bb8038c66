/*
 * Outcome of a payment attempt: a finished booking with its ticket model, or a 3DS URL still to
 * visit.
 */
package ru.cyvatix.screen.assistedbooking.payment

import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView

sealed class BookingResult {
    class Success(val successTicketModel: PaymentSuccessTicketView.PaymentSuccessTicketModel) : BookingResult()
    class Required3DS(val url3DS: String) : BookingResult()
}
