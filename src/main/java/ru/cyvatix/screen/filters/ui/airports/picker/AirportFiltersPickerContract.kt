/*
 * Defines the airport picker's three layers: the view only receives ready row lists, the presenter
 * turns screen events into interactor calls, and the interactor owns filter state and streams
 * rebuilt rows.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter

interface AirportFiltersPickerContract {

    interface View : MvpView {
        fun setData(data: List<FiltersListItem>)
    }

    /**
     * Extends the adapter callback so rows can call the presenter directly.
     */
    interface Presenter : MvpPresenter<View>, AirportFiltersPickerAdapter.Callback {
        fun segmentIndexSelected(index: Int)
        fun upButtonClicked()
        fun applyFiltersClicked()
    }

    interface Interactor {
        fun observeViewModel(): Observable<List<FiltersListItem>>
        fun revertChangedFilters()
        fun setSegmentIndex(index: Int)
        fun checkAllAirports(checked: Boolean)
    }
}
