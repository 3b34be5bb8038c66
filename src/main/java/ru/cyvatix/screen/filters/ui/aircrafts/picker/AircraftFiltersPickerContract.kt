/*
 * Defines the three MVP roles of the aircraft filter picker: the interactor owns filter state and
 * emits list models, the presenter relays view events and select-all toggles to it, and the view
 * only receives ready lists.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.Observable

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter.AircraftFiltersPickerAdapter

interface AircraftFiltersPickerContract {
    interface Interactor {
        fun revertChangedFilters()
        fun observeViewModel(): Observable<List<FiltersListItem>>
        fun checkAllAircrafts(isChecked: Boolean)
    }

    interface Presenter : MvpPresenter<View>, AircraftFiltersPickerAdapter.Callback {
        fun applyFiltersClicked()
        fun upButtonClicked()
    }

    interface View : MvpView {
        fun setData(viewState: List<FiltersListItem>)
    }
}
