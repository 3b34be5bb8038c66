/*
 * Defines the contract between the results list screen and its presenter. The presenter pushes
 * content, selection changes and scroll-to-top commands through these methods. The view reports
 * user actions on observeViewActions as ViewAction objects.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ResultsListView : MvpView {

    fun showDeleteFromFavoritesDialog(listItem: HotelListItemViewModel)
    fun bindTo(viewModel: ViewModel)
    fun handleFiltersChanged()
    fun handleSortChanged()
    fun selectHotel(position: Int)
    fun handleSelectionReset()
    fun observeViewActions(): Observable<Any>
    fun disableSwipeAnimation()

    sealed class ViewModel {
        // showSwipeHintAnimation is passed together with the items to the adapter's bindTo.
        data class Content(val items: List<Any>, val showSwipeHintAnimation: Boolean) : ViewModel()
    }

    sealed class ViewAction {
        object RestartSearchRequested : ViewAction()
        /**
         * Each pair holds the adapter position and the hotel shown there.
         */
        data class ListScrolled(val impressions: List<Pair<Int, GodHotel>>) : ViewAction()
        data class OnRemoveFromFavoritesConfirm(val model: HotelListItemViewModel) : ViewAction()
    }
}
