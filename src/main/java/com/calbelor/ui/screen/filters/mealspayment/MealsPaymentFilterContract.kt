/*
 * Pairs a view that renders view models and emits toggled item ids as strings with an interactor
 * that produces those models and applies the toggles.
 */
package com.calbelor.ui.screen.filters.mealspayment

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface MealsPaymentFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.MealsPaymentFilter> {

        fun toggleItem(): Observable<String>

        fun bindTo(model: MealsPaymentFilterViewModel)
    }

    interface Interactor {

        fun viewModel(): Observable<MealsPaymentFilterViewModel>

        fun toggleItem(item: String)
    }
}
