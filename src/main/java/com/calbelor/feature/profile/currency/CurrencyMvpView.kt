/*
 * The contract between the currency screen and its presenter. The presenter pushes one of three
 * states through bindTo, and the view reports retries and chosen currencies through
 * observeViewActions.
 */
package com.calbelor.feature.profile.currency

import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface CurrencyMvpView : MvpView {

    fun bindTo(model: ViewModel)

    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewModel {
        object Loading : ViewModel()
        object Error : ViewModel()

        /**
         * The first popularCount items are the popular currencies.
         */
        data class Content(val items: List<CurrencyItemModel>, val popularCount: Int) : ViewModel()
    }

    sealed class ViewAction {
        object RetryClicked : ViewAction()
        data class ItemSelected(val item: CurrencyItemModel) : ViewAction()
    }
}
