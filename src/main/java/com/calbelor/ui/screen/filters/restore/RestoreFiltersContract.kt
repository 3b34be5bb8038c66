/*
 * Defines how the restore-filters card's presenter and view talk: the presenter pushes view models
 * to the view through bindTo, and the view reports close and restore taps as ViewAction values.
 */
package com.calbelor.ui.screen.filters.restore

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RestoreFiltersContract {

    interface View : MvpView, ItemView<FiltersItemModel.RestoreFilters> {

        fun bindTo(viewModel: RestoreFiltersViewModel)
        fun observeViewActions(): Observable<ViewAction>
    }

    sealed class ViewAction {
        object OnRestoreClicked : ViewAction()
        object OnCloseClicked : ViewAction()
    }
}
