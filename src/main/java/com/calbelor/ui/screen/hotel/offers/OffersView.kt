/*
 * Screen contract that exposes user actions as one stream and accepts list items, loading and
 * scroll-reset calls.
 */
package com.calbelor.ui.screen.hotel.offers

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface OffersView : MvpView {

    val screenActions: Observable<OffersUiAction>

    fun bindTo(items: List<ListItem>, isFiltersInInitialState: Boolean, groupByPrice: Boolean)

    fun resetScrollState()

    fun showLoading()
}
