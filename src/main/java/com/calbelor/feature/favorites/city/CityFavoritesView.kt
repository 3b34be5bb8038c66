/*
 * Contract for the city favorites screen. The presenter pushes one of three ViewModel states
 * through bindTo and reads user input from viewActionsObservable. It can also show a removal
 * dialog and select a hotel or report which hotel is selected.
 */
package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

@Suppress("MemberVisibilityCanBePrivate")
interface CityFavoritesView : MvpView {

	sealed class ViewModel {

		data class Initial(
			val city: City
		) : ViewModel()

		object Empty : ViewModel()

		data class Content(
			val items: List<HotelListItemViewModel>,
			val searchParams: SearchParams?
		) : ViewModel()
	}

	sealed class ViewAction {

		data class OnRemoveFromFavoritesConfirm(val model: HotelListItemViewModel) : ViewAction()
		data class RestartSearchClicked(val searchParams: SearchParams?)
	}

	/**
	 * The stream is typed Any, so subscribers must check each item's class, such as
	 * OnRemoveFromFavoritesConfirm.
	 */
	fun viewActionsObservable(): Observable<Any>

	fun bindTo(viewModel: ViewModel)

	fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel)

	fun selectHotel(model: HotelListItemViewModel)

	fun getSelectedHotelId(): Int?
}
