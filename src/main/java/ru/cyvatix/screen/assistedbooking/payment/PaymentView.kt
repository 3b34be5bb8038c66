/*
 * Contract the payment presenter draws through: the payment form data, progress, the success
 * ticket, the price-change dialog and errors. Error messages come either as raw text or as a
 * string resource id.
 */
package ru.cyvatix.screen.assistedbooking.payment

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView

interface PaymentView : MvpView {
    fun setData(viewModel: PaymentFragment.PaymentViewModel)
    fun showProgress()
    fun hideProgress()
    fun showPaymentError(message: String, title: Int)
    fun showPaymentError(message: Int, title: Int)
    fun showPaymentSuccess(ticketModel: PaymentSuccessTicketView.PaymentSuccessTicketModel, email: String)
    fun showPriceChangedDialog(delta: Double, currency: String)
    fun showErrorView()
}
