/*
 * Defines the room amenity filter's view and interactor. The view renders view models and reports
 * toggled item keys as strings, and the interactor receives those keys to flip the matching
 * filter.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RoomAmenitiesFilterContract {
    interface View : MvpView, ItemView<FiltersItemModel.RoomAmenitiesFilter> {
        fun bindTo(viewModel: RoomAmenitiesFilterViewModel)

        fun toggleItem(): Observable<String>
    }

    interface Interactor {
        fun viewModel(): Observable<RoomAmenitiesFilterViewModel>

        fun toggleItem(item: String)
    }
}
