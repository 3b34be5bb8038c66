/*
 * Screen contract the presenter uses to show the composed model and each error message.
 */
package ru.cyvatix.screen.sapsan_ticket

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel

interface SapsanView : MvpView {
    fun bindData(viewModel: SapsanViewModel)
    fun showDefaultError()
    fun showNoInternetErrorMessage()
    fun showTicketDatePassedMessage()
}
