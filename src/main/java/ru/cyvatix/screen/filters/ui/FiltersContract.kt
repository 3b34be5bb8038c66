/*
 * Defines the filters screen's MVP contract. The interactor streams ViewModels that the view
 * renders. The presenter turns apply, reset and back actions, plus list-item callbacks, into
 * interactor calls.
 */
package ru.cyvatix.screen.filters.ui

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Observable

interface FiltersContract {

    interface View : MvpView {
        fun setData(viewModel: ViewModel)
        fun showLoading()
    }

    interface Presenter : MvpPresenter<View>, FiltersListAdapter.Callback {
        fun applyFiltersClicked()
        fun resetFiltersClicked()
        fun onBackPressed()
    }

    interface Interactor {
        fun observeViewModel(): Observable<ViewModel>
        fun resetFilters()
        /**
         * Returns a Completable so the caller can react once applying has finished.
         */
        fun applyFilters(): Completable
        fun resetFiltersIfWasNotApplied()
        fun restorePreviousSearchFilters()
        fun departureTimeIntervalSelected(intervalIndex: Int, buttonName: String?)
    }

    data class ViewModel(
        val items: List<FiltersListItem>,
        val isFilterEnabled: Boolean,
        val filteredTicketsCount: Int
    )
}
