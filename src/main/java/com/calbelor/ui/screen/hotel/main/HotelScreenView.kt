/*
 * The contract between the hotel screen's presenter and its view. The view renders a
 * HotelScreenModel through bindTo and pushes user input out through observeViewActions. It also
 * takes one-off commands for progress, errors, the favourites dialog, sharing and toasts.
 */
package com.calbelor.ui.screen.hotel.main

import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface HotelScreenView : MvpView, ItemView<HotelScreenModel> {

    /**
     * Emits untyped items, so subscribers must check each item's type.
     */
    fun observeViewActions(): Observable<Any>

    fun showWaiting(waiting: Boolean)

    fun showError(message: String)

    fun showDeleteFromFavoritesDialog(hotelName: String)

    fun showShareError()

    fun showShareChooser(sharingViewModel: SharingViewModel)

    fun showInstantAppInstallPrompt()

    fun showAllOffersLiveMessage()

    fun showUnableBookOfferMessage()

    fun copyHotelAddressToClipboardAndShowToast(address: String?)

}
