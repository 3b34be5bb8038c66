/*
 * Drives the favorites screen for one city by merging the city's stored favorites with the
 * currency, price-per-night and unit-system preferences into a sorted view model. All
 * subscriptions start in attachView and end on detach. On tablets the first hotel opens beside the
 * list, and a neighbour is selected when the selected hotel stops being a favorite. Navigation
 * goes through CityFavoritesRouter, and a favorite is removed only after the view's confirmation
 * dialog sends its action back.
 */
package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.updateWithSearch
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class CityFavoritesPresenter(
    private val buildInfo: BuildInfo,
    private val city: City,
    private val deviceInfo: DeviceInfo,
    private val favoritesRepository: FavoritesRepository,
    private val favoritesRouter: CityFavoritesRouter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider
) : BasePresenter<CityFavoritesView>() {

    /**
     * Last model bound to the view; handleFavoriteSwitchEvent reads it to find the neighbour of a
     * removed hotel.
     */
    private var viewModel: CityFavoritesView.ViewModel? = null
    /**
     * True until a non-empty Content model is bound, and reset to true whenever the list goes
     * empty, so a refilled list again opens its first hotel on tablets.
     */
    private var firstBind = true

    override fun attachView(view: CityFavoritesView) {
        super.attachView(view)

        // combineLatest emits only after all four sources have emitted once, and again on any
        // change; startWith gives the view an Initial state for the city until then.
        val contentObservable = Observables.combineLatest(
            favoritesRepository.observeCity(city.id),
            profilePreferences.currency.asObservable(),
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.unitSystem.asObservable(),
            ::toViewModel
        )
            .startWith(CityFavoritesView.ViewModel.Initial(city))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        contentObservable.subscribeUntilDetach(
            onNext = { viewModel ->
                this.viewModel = viewModel
                view.bindTo(viewModel)
                handleFirstContentBind(viewModel)
                if (viewModel is CityFavoritesView.ViewModel.Empty) {
                    firstBind = true
                }
            }, onError = {
                Timber.w(it)
            })

        if (deviceInfo.isTablet) {
            // skip(1) ignores the first emitted size, so only later changes, such as a removal,
            // trigger reselection.
            favoritesRepository.observeSizeChanges()
                .skip(1)
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(onNext = {
                    handleFavoriteSwitchEvent()
                }, onError = {
                    Timber.w(it)
                })
        }

        view.viewActionsObservable()
            .subscribeUntilDetach(onNext = ::handleViewAction, onError = {
                Timber.w(it)
            })
    }

    private fun handleFirstContentBind(viewModel: CityFavoritesView.ViewModel) {
        // Acts once per non-empty list: firstBind is cleared on every device, but only tablets
        // select and open the first hotel.
        if (!firstBind) return
        if (viewModel !is CityFavoritesView.ViewModel.Content) return
        if (viewModel.items.isEmpty()) return
        if (deviceInfo.isTablet) {
            val firstItem = viewModel.items.first()
            view?.selectHotel(firstItem)
            favoritesRouter.openHotel(initialData = HotelScreenInitialData(
                firstItem.hotel.hotel.id,
                HotelSource.Favorites
            ))
        }
        firstBind = false
    }

    // When the selected hotel is no longer a favorite, select its neighbour in the list instead
    private fun handleFavoriteSwitchEvent() {
        val viewModel = viewModel as? CityFavoritesView.ViewModel.Content ?: return
        val selectedHotelId = view?.getSelectedHotelId() ?: return
        // With one item there is no neighbour to switch to.
        if (viewModel.items.size <= 1) return
        if (favoritesRepository.isFavorite(selectedHotelId)) return
        // A hotel id missing from the list gives -1 here, which leads to index 0.
        val selectedIndex = viewModel.items.indexOfFirst { it.hotel.hotel.id == selectedHotelId }
        // Prefer the next item, or the previous one when the last is selected: with 3 items, index
        // 2 moves to 1 and index 0 moves to 1.
        val nextIndex = if (selectedIndex == viewModel.items.lastIndex) {
            viewModel.items.lastIndex - 1
        } else {
            selectedIndex + 1
        }
        val nextSelectedHotel = viewModel.items[nextIndex]

        view?.selectHotel(nextSelectedHotel)
        favoritesRouter.openHotel(initialData = HotelScreenInitialData(
            nextSelectedHotel.hotel.hotel.id,
            HotelSource.Favorites
        ))
    }

    private fun handleViewAction(action: Any) {
        // Actions of any other type are ignored.
        when (action) {
            is HotelListItemViewAction.Clicked -> {
                openHotelScreen(action)
            }
            is HotelListItemViewAction.LikeClicked -> {
                handleLikeClicked(action.model)
            }
            is CityFavoritesView.ViewAction.RestartSearchClicked -> {
                handleSearchRestart(action.searchParams)
            }
            is CityFavoritesView.ViewAction.OnRemoveFromFavoritesConfirm -> {
                switchFavoriteState(action.model)
            }
        }
    }

    private fun handleLikeClicked(model: HotelListItemViewModel) {
        // A like tap only asks for confirmation; the change is made when
        // OnRemoveFromFavoritesConfirm arrives.
        view?.showDeleteFromFavoritesDialog(model)
    }

    private fun switchFavoriteState(model: HotelListItemViewModel) {
        // The toggle runs on the io scheduler and only errors are handled here; the view is
        // updated only by the content stream set up in attachView.
        favoritesRepository.switchFavoriteState(model.hotel)
            .subscribeOn(rxSchedulers.io())
            .subscribeUntilDetach(onError = { Timber.e(it) })
    }

    private fun handleSearchRestart(params: SearchParams?) {
        val additionalData = AdditionalData(profilePreferences.currency.get())
        // Without saved params a default search form is used; either way the destination is set to
        // this city and the currency comes from the current profile preference.
        val searchParams = (params ?: SearchParamsFactory.createDefaultSearchFormData(stringProvider))
            .copy(destinationData = DestinationData.City(city),
                additionalData = additionalData)
        favoritesRouter.showSearchForm(searchParams)
    }

    private fun openHotelScreen(action: HotelListItemViewAction.Clicked) {
        val initialData = HotelScreenInitialData(
            action.model.hotel.hotel.id,
            HotelSource.Favorites,
            pageNumber = action.page
        )
        favoritesRouter.openHotel(initialData)
    }

    private fun toViewModel(
        items: List<FavoriteDataItem>,
        currency: String,
        totalPricePerNight: Boolean,
        unitSystem: UnitSystem
    ): CityFavoritesView.ViewModel = if (items.isEmpty()) {
        CityFavoritesView.ViewModel.Empty
    } else {
        // Every row is built from the same preference values, so a change to any of them rebuilds
        // all rows.
        val models = items.sortedWith(DEFAULT_FAVORITES_COMPARATOR).map {
            toHotelListItemModel(it, currency, totalPricePerNight, unitSystem)
        }
        // Search params come from items[0] in repository order, not from the first hotel after
        // sorting.
        CityFavoritesView.ViewModel.Content(models, items[0].searchParams)
    }

    private fun toHotelListItemModel(
        item: FavoriteDataItem,
        currency: String,
        totalPricePerNight: Boolean,
        unitSystem: UnitSystem,
    ): HotelListItemViewModel {
        // When a search result is present, its data is merged into the stored hotel; otherwise the
        // stored hotel data is shown as saved.
        val search = searchRepository.searchStream.value
        val hotel = search?.let { item.hotelData.updateWithSearch(it) }
            ?: item.hotelData
        return HotelListItemViewModel(
            hotel = hotel,
            isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(item.hotelData.hotel.id),
            currency = currency,
            searchParams = item.searchParams,
            totalPricePerNight = totalPricePerNight,
            unitSystem = unitSystem,
            fromFavorites = true
        )
    }

    companion object {

        /**
         * Descending rating, then name ascending: ratings 4.5 'B', 4.5 'A', 3.0 'C' sort as A, B,
         * C.
         */
        internal val DEFAULT_FAVORITES_COMPARATOR: Comparator<FavoriteDataItem> =
            compareByDescending<FavoriteDataItem> { it.hotelData.hotel.rating }
                .thenBy { it.hotelData.hotel.name }
    }
}
