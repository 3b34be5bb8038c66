/*
 * Links the districts filter view and its interactor. The view draws a MultiChoiceFilterModel and
 * also serves as the list item for the districts filter entry. The interactor streams models and
 * applies the user's toggles.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistrictsFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.DistrictsFilter> {
        fun bindTo(model: MultiChoiceFilterModel)

        /**
         * Both overrides just delegate to ItemView's defaults.
         */
        override fun bindTo(model: FiltersItemModel.DistrictsFilter) {
            super.bindTo(model)
        }

        override fun bindTo(model: FiltersItemModel.DistrictsFilter, payloads: List<Any>) {
            super.bindTo(model, payloads)
        }
    }

    interface Interactor {
        val viewModel: Observable<MultiChoiceFilterModel>
        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
