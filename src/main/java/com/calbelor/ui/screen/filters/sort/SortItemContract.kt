/*
 * Defines both sides of the sort item: the interactor emits view models, the view renders them and
 * reports clicks back to its presenter.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface SortItemContract {

    interface View : MvpView, ItemView<FiltersItemModel.SortItem> {

        fun bindTo(viewModel: SortItemViewModel)

        fun viewClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<SortItemViewModel>
    }

}
