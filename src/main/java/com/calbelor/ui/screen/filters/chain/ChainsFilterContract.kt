/*
 * Declares the chains filter contract. The view receives MultiChoiceFilterModel snapshots, and the
 * interactor exposes them as an Observable and takes item toggles back from the view.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ChainsFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ChainsFilter> {
        fun bindTo(model: MultiChoiceFilterModel)

        /**
         * These overrides only delegate to the ItemView defaults; the filter's real content
         * arrives through the MultiChoiceFilterModel overload.
         */
        override fun bindTo(model: FiltersItemModel.ChainsFilter) {
            super.bindTo(model)
        }

        override fun bindTo(model: FiltersItemModel.ChainsFilter, payloads: List<Any>) {
            super.bindTo(model, payloads)
        }
    }

    interface Interactor {
        val viewModel: Observable<MultiChoiceFilterModel>
        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
