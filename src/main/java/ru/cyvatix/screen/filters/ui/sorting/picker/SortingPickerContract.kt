/*
 * MVP contract for the sort picker. The interactor builds the options and stores a chosen
 * SortType. The view receives the option list. The presenter also serves as the adapter's click
 * Callback.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.proposal.SortType

interface SortingPickerContract {

    interface Interactor {

        fun getItemsList(): List<SortingPickerItem>

        fun setSortingType(type: SortType)
    }

    interface View : MvpView {

        fun setData(data: List<SortingPickerItem>)
    }

    interface Presenter : MvpPresenter<View>, SortingPickerAdapter.Callback
}
