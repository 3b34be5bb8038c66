/*
 * Drives the hotel results list while a view is attached. attachView() opens five subscriptions:
 * list items from the interactor, filter changes, sort changes, navigation events from the search
 * router, and actions coming from the view. Actions call the router, update preferences or the
 * interactor, track analytics keyed by the current search id, or switch a hotel's favorite state
 * through the favorites repository and report the new state.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.favorites.FavoritesStateSwitchedEvent
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.list.card.ResultsItemViewAction
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * The results list: binds the rows from the interactor, scrolls back to the top when filters or
 * sorting change, opens hotels, switches favorites (removing one asks first) and tracks
 * impressions and interactions.
 */
class ResultsListPresenter(
    private val interactor: ResultsListInteractor,
    private val searchAnalyticsInteractor: SearchAnalyticsInteractor,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val favoritesRepository: FavoritesRepository,
    private val externalNavigator: SearchFeatureExternalNavigator,
    private val appPreferences: AppPreferences,
    private val developerPreferences: DeveloperPreferences,
    private val rxSchedulers: RxSchedulers,
    private val router: SearchRouter,
    private val appAnalyticsData: AppAnalyticsData,
    private val favoritesAnalytics: FavoritesAnalytics
) : BasePresenter<ResultsListView>() {

    override fun attachView(view: ResultsListView) {
        super.attachView(view)
        // Items are moved to the UI scheduler before binding, and the swipe hint flag is read
        // again for every new item list.
        subscribeUntilDetach(
            interactor.observeItems().observeOn(rxSchedulers.ui()),
            { items -> view.bindTo(ResultsListView.ViewModel.Content(items, showSwipeHint())) },
            Timber::e
        )
        // skip(1) drops the first value each stream emits after attach, so only later filter or
        // sort values make the view react. checkNotNull throws an IllegalStateException at attach
        // if filters or sort is null.
        subscribeUntilDetach(checkNotNull(filtersRepository.filters).observe().skip(1), { view.handleFiltersChanged() }, Timber::e)
        subscribeUntilDetach(checkNotNull(filtersRepository.sort).observeSortType().skip(1), { view.handleSortChanged() }, Timber::e)
        subscribeUntilDetach(router.observeNavigationEvents(), ::handleNavigationEvent, Timber::e)
        subscribeUntilDetach(view.observeViewActions(), ::handleViewAction, Timber::e)
    }

    /**
     * True when the developer switch forces the hint or the hint was never shown. For example,
     * once SwipeAnimationHintShown stores true, later item lists get false unless the switch
     * forces the hint.
     */
    private fun showSwipeHint() =
        developerPreferences.forceShowResultsSwipeHintAnimation.get() || !appPreferences.resultsSwipeHintShown.get()

    /**
     * Only hotel opening and side-details reset reach the view, and any other event is ignored.
     * Safe calls are used because the view may be detached.
     */
    fun handleNavigationEvent(event: SearchRouter.NavigationEvent) {
        when (event) {
            is SearchRouter.NavigationEvent.OnHotelOpen -> view?.selectHotel(event.initialData.hotelId)
            SearchRouter.NavigationEvent.OnSideDetailsReset -> view?.handleSelectionReset()
            else -> Unit
        }
    }

    /**
     * The action is typed Any and the when is a statement, so an unmatched action does nothing.
     */
    fun handleViewAction(action: Any) {
        when (action) {
            is HotelListItemViewAction.Clicked -> {
                // Tracked before the hotel opens, with the same list position that goes into
                // HotelScreenInitialData along with the page.
                trackInteraction(action.model.hotel, action.model.positionInList)
                router.openHotel(
                    HotelScreenInitialData(action.model.hotel.hotel.id, HotelSource.Results.List, action.model.positionInList, action.page)
                )
            }
            is HotelListItemViewAction.InteractionHappened -> trackInteraction(action.model.hotel, action.model.positionInList)
            is HotelListItemViewAction.LikeClicked -> if (action.model.isFavorite) {
                // Removing a favorite asks first. The confirmed dialog comes back as
                // OnRemoveFromFavoritesConfirm, which then switches the state, while adding a
                // favorite happens at once.
                view?.showDeleteFromFavoritesDialog(action.model)
            } else {
                switchFavoriteState(action.model)
            }
            HotelListItemViewAction.SwipeAnimationHintShown -> {
                // Stored so that showSwipeHint() turns false for later item lists.
                appPreferences.resultsSwipeHintShown.set(true)
                view?.disableSwipeAnimation()
            }
            is ResultsItemViewAction.RemoveCard -> interactor.removeCard(action.model)
            is ResultsListView.ViewAction.ListScrolled -> action.impressions.forEach { (position, hotel) ->
                searchId()?.let { searchAnalyticsInteractor.trackHotelImpression(hotel, it, Constants.HotelImpressionSource.LIST, position) }
            }
            is ResultsListView.ViewAction.OnRemoveFromFavoritesConfirm -> switchFavoriteState(action.model)
            ResultsListView.ViewAction.RestartSearchRequested -> router.restartSearch()
        }
    }

    /**
     * Null when the stream's current value is not a Search.Results or has no searchInfo.
     * Impression and interaction tracking then send nothing.
     */
    private fun searchId(): String? = (searchRepository.searchStream.value as? Search.Results)?.searchInfo?.searchId

    private fun trackInteraction(hotel: GodHotel, position: Int) {
        searchId()?.let { searchAnalyticsInteractor.trackHotelInteraction(hotel, it, Constants.HotelImpressionSource.LIST, position) }
    }

    private fun switchFavoriteState(item: HotelListItemViewModel) {
        // The switch is subscribed on the io scheduler with no observeOn, so the callback runs on
        // whatever thread emits the result. isFavorite is the state after the switch, and the
        // favorites count is read from the repository after it.
        subscribeUntilDetach(
            favoritesRepository.switchFavoriteState(item.hotel).subscribeOn(rxSchedulers.io()).toObservable(),
            { isFavorite ->
                appAnalyticsData.favorites.set(favoritesRepository.size())
                favoritesAnalytics.sendEvent(
                    FavoritesStateSwitchedEvent(item.hotel, item.searchParams, item.positionInList, FavoritesActionSource.RESULTS, isFavorite)
                )
            },
            Timber::e
        )
    }
}
