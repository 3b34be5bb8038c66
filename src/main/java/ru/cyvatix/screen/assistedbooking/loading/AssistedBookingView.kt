/*
 * A Mosby view contract the loading presenter calls. It covers the screen title, progress, error
 * state, payment-success ticket and price-change dialog.
 */
package ru.cyvatix.screen.assistedbooking.loading

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView

interface AssistedBookingView : MvpView {

    /**
     * The type may be null, because the interactor's lookup can return nothing.
     */
    fun setUpTitle(assistedType: NativeAssistedType?)

    fun startProgress()

    fun showError()

    fun showPaymentSuccess(
        ticketModel: PaymentSuccessTicketView.PaymentSuccessTicketModel,
        email: String
    )

    fun showPriceChangedDialog(price: Double, currency: String)
}
