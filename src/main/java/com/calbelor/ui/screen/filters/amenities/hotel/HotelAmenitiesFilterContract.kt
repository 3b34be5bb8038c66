/*
 * Pairs the amenities view with its interactor. The view binds view models and emits toggled item
 * ids, and the interactor supplies the view models and applies the toggles.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelAmenitiesFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.HotelAmenitiesFilter> {
        fun bindTo(viewModel: HotelAmenitiesFilterViewModel)
        fun toggleItem(): Observable<String>
    }

    interface Interactor {
        fun viewModel(): Observable<HotelAmenitiesFilterViewModel>
        fun toggleItem(item: String)
    }
}
