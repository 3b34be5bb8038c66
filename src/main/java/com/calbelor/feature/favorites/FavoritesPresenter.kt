/*
 * Drives the favorites screen: it shows a loading state, then a city list recomputed from each
 * emission of the favorites repository, and opens a city's favorites on click. City items group
 * favorites by city id, count them and sort by that count.
 */
package com.calbelor.feature.favorites

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.feature.favorites.city.CityFavoritesComponent
import com.calbelor.feature.favorites.city.CityFavoritesFragment
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * The favorites tab: the cities that have favorite hotels (most hotels first), each opening the
 * list of its favorite hotels.
 */
class FavoritesPresenter(
    private val component: FavoritesFeatureComponent,
    private val favoritesRepository: FavoritesRepository,
    private val appRouter: AppRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FavoritesView>() {

    override fun attachView(view: FavoritesView) {
        super.attachView(view)
        // Loading is bound before subscribing, so the view shows it until the first repository
        // emission; an error is only logged and leaves the view as it was.
        view.bindTo(FavoritesView.ViewModel.Loading)
        subscribeUntilDetach(
            favoritesRepository.observe()
                .map(::toCityItems)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            { items -> view.bindTo(FavoritesView.ViewModel.Content(items)) },
            Timber::e
        )
        subscribeUntilDetach(view.viewActionsObservable(), ::handleViewAction, Timber::e)
    }

    /**
     * For example, favorites in cities 1, 2, 1 group into city 1 with two hotels and city 2 with
     * one. groupBy keeps first-seen order and sortedByDescending is stable, so equal counts keep
     * that order. An empty list gives an empty Content.
     */
    fun toCityItems(favorites: List<FavoriteDataItem>): List<FavoriteItemModel.CityItem> =
        favorites.groupBy { it.hotelData.hotel.city.id }
            .map { (_, items) -> FavoriteItemModel.CityItem(items.first().hotelData.hotel.city, items.size) }
            .sortedByDescending { it.hotelsCount }

    fun handleViewAction(action: FavoritesView.ViewAction) {
        when (action) {
            is FavoritesView.ViewAction.CityClicked -> {
                // A new city component is built on every click, so each opened screen gets its own
                // router.
                val cityComponent = component.cityComponentBuilder()
                    .cityModule(CityFavoritesComponent.CityModule(action.city))
                    .build()
                appRouter.openScreen(CityFavoritesFragment.create(cityComponent))
            }
        }
    }
}
