/*
 * Contract for the booking confirmation screen: user input arrives as Action values on
 * viewActions, and the other members tell the screen to render a model, show the currency change
 * dialog or show a network error.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.RoomType
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface BookingConfirmView : MvpView {

    val viewActions: Observable<Action>

    fun bindTo(model: BookingConfirmViewModel)

    fun showChangeCurrencyDialog()

    fun showNetworkError()

    sealed class Action {
        object OnConfirm : Action()
        object OnMapClick : Action()
        object OnCurrencyChangeClick : Action()
        object OnRetrySearchClick : Action()
        data class OnShowPhotos(val roomType: RoomType?, val roomPhotos: List<Long>) : Action()
    }
}
