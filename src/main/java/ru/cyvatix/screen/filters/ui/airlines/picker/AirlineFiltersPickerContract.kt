/*
 * Defines the MVP contract for the airline filter picker. The presenter handles adapter checkbox
 * callbacks and navigation by calling the interactor, and the view only receives rebuilt item
 * lists.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.Observable

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airlines.picker.adapter.AirlinePickerAdapter

interface AirlineFiltersPickerContract {

    interface Interactor {

        /**
         * Emits a fresh item list whenever the repository's filters change.
         */
        fun observeViewModel(): Observable<List<FiltersListItem>>

        fun checkAllItems(checked: Boolean)

        fun checkLowcosters(checked: Boolean)

        fun setAllianceChecked(name: String, checked: Boolean)

        /**
         * Undoes the edits made since the picker opened.
         */
        fun revertChangedFilters()
    }

    interface Presenter : MvpPresenter<View>, AirlinePickerAdapter.Callback {

        fun upButtonClicked()

        fun applyFiltersClicked()
    }

    interface View : MvpView {

        fun setData(items: List<FiltersListItem>)
    }
}
