package com.calbelor.feature.favorites

import com.calbelor.api.model.City
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface FavoritesView : MvpView {

    fun bindTo(model: ViewModel)

    fun viewActionsObservable(): Observable<ViewAction>

    sealed class ViewModel {
        object Loading : ViewModel()

        /**
         * One item per city with favorite hotels, with the number of those hotels.
         */
        data class Content(val items: List<FavoriteItemModel.CityItem>) : ViewModel()
    }

    sealed class ViewAction {
        data class CityClicked(val city: City) : ViewAction()
    }
}
