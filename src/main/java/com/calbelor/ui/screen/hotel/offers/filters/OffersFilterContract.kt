/*
 * MVP contract for the offers filter screen: the view renders OffersFilterViewModel values and
 * emits untyped actions, while the interactor streams view models, sends analytics and applies
 * toggles addressed by string key.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface OffersFilterContract {

    interface View : MvpView {

        fun bindTo(viewModel: OffersFilterViewModel)

        fun screenActions(): Observable<Any>
    }

    interface Interactor {

        fun viewModel(): Observable<OffersFilterViewModel>

        fun sendAnalytics()

        fun toggleDisableGlobalFilters(value: Boolean)

        fun toggleGroupItem(key: String)

        fun toggleFilterItem(key: String)

        fun toggleBedTypeFilterItem(key: String)
    }
}
