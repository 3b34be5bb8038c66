/*
 * Defines the hotel group view contract: it renders a ViewModel and streams user input as
 * ViewActions.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelGroupContract {
    interface View : MvpView {
        fun bindTo(viewModel: ViewModel)
        /**
         * Actions arrive as an RxJava Observable, so callers subscribe to receive clicks, likes,
         * scrolls and close events.
         */
        fun observeViewActions(): Observable<ViewAction>
        fun showDeleteFromFavoritesDialog(item: HotelListItemViewModel)
    }
}
