/*
 * Declares the three roles of the agency filter picker screen: the view receives ready list rows,
 * the presenter handles clicks and adapter callbacks, and the interactor edits the agency filter
 * group and streams rebuilt rows.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.agencies.picker.adapter.AgencyFiltersPickerAdapter

interface AgencyFiltersPickerContract {
    interface View : MvpView {
        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, AgencyFiltersPickerAdapter.Callback {
        fun applyFiltersClicked()
        fun upButtonClicked()
    }

    interface Interactor {
        fun checkAllAgencies(isChecked: Boolean)
        fun observeViewModel(): Observable<List<FiltersListItem>>
        fun revertChangedFilters()
    }
}
