/*
 * Pairs a view, bound to one agencies filter item, that renders a multi-choice model with an
 * interactor that streams that model and accepts item toggles.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface AgenciesFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.AgenciesFilter> {
        fun bindTo(model: MultiChoiceFilterModel)
    }

    interface Interactor {
        val viewModel: Observable<MultiChoiceFilterModel>
        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
