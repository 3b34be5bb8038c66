/*
 * Defines the hotel name filter's MVP contract. The view emits taps and clear taps and renders
 * view models. The interactor streams view models and resets the filter.
 */
package com.calbelor.ui.screen.filters.name

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelNameFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.HotelNameFilter> {

        fun viewClicks(): Observable<Unit>

        fun clearClicks(): Observable<Unit>

        fun bindTo(viewModel: HotelNameFilterViewModel)
    }

    interface Interactor {

        fun viewModel(): Observable<HotelNameFilterViewModel>

        fun clear()
    }
}
