/*
 * Shows the hotels of one map group as a list. It combines the latest filtered and sorted hotels
 * with favorite-count changes and keeps only hotels found in the initial data. It binds the
 * resulting list model to the view. User actions arrive on one stream and go to routing, analytics
 * tracking or favorite toggling. Both subscriptions last until the view detaches. Tracking reads
 * the search id from the repository's current search, which must then hold results.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.favorites.FavoritesStateSwitchedEvent
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.api.model.SearchInfo
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class HotelGroupPresenter(
	private val analyticsInteractor: SearchAnalyticsInteractor,
	private val buildInfo: BuildInfo,
	private val favoritesRepository: FavoritesRepository,
	private val searchRepository: SearchRepository,
	private val filtersRepository: FiltersRepository,
	private val searchParams: SearchParams,
	private val initialData: HotelGroupComponent.InitialData,
	private val profilePreferences: ProfilePreferences,
	private val router: SearchRouter,
	private val rxSchedulers: RxSchedulers,
	private val appAnalyticsData: AppAnalyticsData,
	private val favoritesAnalytics: FavoritesAnalytics,
) : BasePresenter<HotelGroupContract.View>() {

	override fun attachView(view: HotelGroupContract.View) {
		super.attachView(view)
		// Favorites size changes only trigger a rebuild; their value is not used
		val viewModel = Observables.combineLatest(
			filtersRepository.filteredAndSortedHotelsStream,
			favoritesRepository.observeSizeChanges()
		) { filteredAndSortedHotels, _: Int ->
			filteredAndSortedHotels
		}.map(::prepareViewModel)
			.subscribeOn(rxSchedulers.io())
			.observeOn(rxSchedulers.ui())
		// Mapping runs on the io scheduler and binding on the ui scheduler. An error is only
		// logged and, as in any Rx stream, ends it, so the list stops updating until the view
		// attaches again.
		viewModel.subscribeUntilDetach(
			view::bindTo,
			{ Timber.e(it) }
		)
		view.observeViewActions().subscribeUntilDetach(
			::handleViewAction,
			{ Timber.e(it) }
		)
	}

	private fun handleViewAction(viewAction: HotelGroupModel.ViewAction) {
		// Because the when is used as an expression through let and has no else branch, the
		// compiler requires every ViewAction type to have a branch.
		when (viewAction) {
			is HotelGroupModel.ViewAction.OnItemClicked -> handleItemClicked(viewAction)
			HotelGroupModel.ViewAction.OnCloseButtonClicked -> router.closeHotel()
			is HotelGroupModel.ViewAction.OnListScrolled -> {
				handleHotelImpressions(viewAction.impressions)
			}
			is HotelGroupModel.ViewAction.OnLikeClicked -> handleLikeClicked(viewAction.item)
			is HotelGroupModel.ViewAction.OnInteractionHappened -> {
				val hotel = viewAction.item.hotel
				handleHotelInteraction(hotel, viewAction.page)
			}
			is HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm -> switchFavoriteState(
				viewAction.item
			)
		}.let {
			//no operation
		}
	}

	/**
	 * A like click only asks for confirmation. The favorite state changes later, when
	 * OnRemoveFromFavoritesConfirm arrives. If no view is attached, nothing happens.
	 */
	private fun handleLikeClicked(item: HotelListItemViewModel) {
		view?.showDeleteFromFavoritesDialog(item)
	}

	/**
	 * There is no observeOn here, so the success callback runs on the io thread.
	 */
	private fun switchFavoriteState(item: HotelListItemViewModel) {
		favoritesRepository.switchFavoriteState(item.hotel)
			.subscribeOn(rxSchedulers.io())
			.subscribeUntilDetach(
				{ isFavorite ->
					appAnalyticsData.favorites.set(favoritesRepository.size())
					// The favorites count is taken from the repository after the switch.
					// isFavorite is the new state that the switch emitted.
					favoritesAnalytics.sendEvent(item.toSwitchFavoriteEvent(isFavorite))
				},
				{ Timber.e(it) }
			)
	}

	/**
	 * Keeps the filtered and sorted order and matches by hotel id against the initial items,
	 * scanning them once per hotel. A grouped hotel that no longer passes the filters drops out,
	 * and the list can be empty.
	 */
	private fun prepareViewModel(
		filteredAndSorted: List<GodHotel>,
	): HotelGroupModel.ViewModel {
		return HotelGroupModel.ViewModel(
			filteredAndSorted.asSequence()
				.filter { hotel ->
					initialData.items.any { it.hotel.id == hotel.hotel.id }
				}
				.map { it.toHotelListItemViewModel() }
				.toList()
		)
	}

	private fun handleHotelImpressions(impressions: List<Pair<Int, GodHotel>>) {
		// Each position comes paired from the view and is passed on unchanged.
		impressions.forEach { (position, hotel) ->
			analyticsInteractor.trackHotelImpression(
				hotel,
				searchRepository.searchInfo().searchId,
				Constants.HotelImpressionSource.MAP,
				position
			)
		}
	}

	private fun handleHotelInteraction(hotel: GodHotel, position: Int) {
		analyticsInteractor.trackHotelInteraction(
			hotel,
			searchRepository.searchInfo().searchId,
			Constants.HotelImpressionSource.MAP,
			position
		)
	}

	/**
	 * Throws IllegalStateException when the stream's current value is not Search.Results,
	 * including when it is null. Tracking calls therefore fail instead of sending without a search
	 * id.
	 */
	private fun SearchRepository.searchInfo(): SearchInfo =
		(searchStream.value as? Search.Results)?.searchInfo
			?: error("searchId can't be null")

	private fun handleItemClicked(viewAction: HotelGroupModel.ViewAction.OnItemClicked) {
		router.openHotel(
			HotelScreenInitialData(
				viewAction.item.hotel.hotel.id,
				HotelSource.Results.Map,
				viewAction.item.positionInList,
				viewAction.page
			)
		)
	}

	private fun HotelListItemViewModel.toSwitchFavoriteEvent(isFavorite: Boolean): FavoritesStateSwitchedEvent =
		FavoritesStateSwitchedEvent(
			hotel,
			searchParams,
			positionInList,
			FavoritesActionSource.RESULTS,
			isFavorite,
		)

	/**
	 * Preferences and favorite state are read again for every hotel on each rebuild, so a
	 * re-emission picks up their current values.
	 */
	private fun GodHotel.toHotelListItemViewModel(): HotelListItemViewModel {
		// Social price icons appear only in CALBELOR builds that are not instant.
		val showSocialPriceIcons =
			buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant
		val unitSystem = profilePreferences.unitSystem.get()
		val isFavorite = favoritesRepository.isFavorite(hotel.id)
		val currency = profilePreferences.currency.get()
		val searchParams = this@HotelGroupPresenter.searchParams
		val useTotalPrice = profilePreferences.totalPricePerNight.get()
		val distanceTarget = distanceTarget()
		// The hotel that the search destination names gets no distance. For example, in a search
		// for hotel 42, hotel 42 gets null and other hotels get the target.
		val showCompactListContent = searchParams.destinationData.hotelId != hotel.id
		val isReviewScoreVisible = filtersRepository.isActiveSortOrFilterReviewsCount()

		val isExternalCityHotel = isExternalCityHotel()

		return HotelListItemViewModel(
			this,
			showSocialPriceIcons,
			isFavorite,
			currency,
			searchParams,
			useTotalPrice,
			distanceTarget.takeIf { showCompactListContent },
			unitSystem,
			showReviewsCountBadge = isReviewScoreVisible,
			isExternalCityHotel = isExternalCityHotel
		)
	}

	/**
	 * An active sort or filter distance target wins. Otherwise the hotel's own city center is
	 * used, and only for a City search in a different city. Searching city 1 for a hotel in city 2
	 * gives city 2's center; a hotel in city 1 gives null.
	 */
	private fun GodHotel.distanceTarget(): DistanceTarget? {
		return filtersRepository.getActiveSortOrFilterDistanceTarget()
			?: DistanceTarget.SingleLocation.CityCenter(hotel.city.centerCoordinates).takeIf {
				val destinationData = searchParams.destinationData
				destinationData is DestinationData.City && destinationData.cityId != hotel.city.id
			}
	}

	/**
	 * Non-city destinations always give false.
	 */
	private fun GodHotel.isExternalCityHotel(): Boolean =
		(searchParams.destinationData as? DestinationData.City)
			?.let { hotel.city.id != it.cityId } ?: false
}
