/*
 * Drives the destination search screen: while the query is empty it shows saved history plus
 * nearby cities, and for non-blank text it fetches autocomplete results from the API and maps
 * them, or their failure, into view models. attachView sets up three subscriptions through
 * subscribeUntilDetach: default content, autocomplete and view actions. Choosing a destination or
 * the user's location writes it into SearchFormDataInteractor and routes back to the search form.
 * The map-point action opens the map picker instead.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.Poi
import com.calbelor.core.R
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DestinationPickerPresenter(
    private val appAnalyticsInteractor: AppAnalyticsInteractor,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val calbelorApi: CalbelorApi,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val rxSchedulers: RxSchedulers,
    private val searchFormDataInteractor: SearchFormDataInteractor,
    private val searchFormRouter: SearchFormRouter,
    private val stringProvider: StringProvider
) : BasePresenter<DestinationPickerView>() {

    override fun attachView(view: DestinationPickerView) {
        super.attachView(view)

        // History is observed on the io scheduler, and each emission re-reads the nearest
        // locations through toHistoryContentModel.
        val defaultContentObservable = destinationHistoryStorage.observeHistory()
            .map { history -> history.toHistoryContentModel() }
            .subscribeOn(rxSchedulers.io())

        // Only empty queries pass, and startWith("") lets default content bind before the view
        // emits any query.
        val defaultQueryObservable = view.queryObservable()
            .filter { it.isEmpty() }
            .startWith("")

        // combineLatest rebinds the latest history content whenever the query is cleared, so
        // typing "par" and deleting it shows the defaults again. The query value itself is
        // ignored.
        subscribeUntilDetach(
            Observables.combineLatest(defaultContentObservable, defaultQueryObservable) { content, _ -> content }
                .observeOn(rxSchedulers.ui()),
            onNext = view::bindTo,
            onError = Timber::e
        )

        subscribeUntilDetach(
            view.queryObservable()
                .filter { it.isEmpty() || it.isNotBlank() }
                .switchMap { query ->
                    if (query.isEmpty()) {
                        Observable.empty<DestinationPickerViewModel>()
                    } else {
                        // The loading indicator is shown on subscribe and hidden in doFinally.
                        // doFinally also runs when switchMap disposes the request, so a cancelled
                        // search still hides it.
                        requestAutoComplete(query)
                            .observeOn(rxSchedulers.ui())
                            .doOnSubscribe { view.showLoading(true) }
                            .doFinally { view.showLoading(false) }
                            .toObservable()
                    }
                }
                .observeOn(rxSchedulers.ui()),
            onNext = view::bindTo,
            onError = Timber::e
        )

        subscribeUntilDetach(
            view.actionObservable(),
            onNext = this::processViewAction
        )
    }

    /**
     * No error reaches subscribers: onErrorReturn turns every failure, including the 10-second
     * timeout, into an Error model, so the query stream keeps running after a failed request.
     * Analytics are tracked only on success.
     */
    fun requestAutoComplete(query: String): Single<DestinationPickerViewModel> {
        return calbelorApi.autocomplete(query, buildInfo.hotelsSearchMode.engine)
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .doOnSuccess { appAnalyticsInteractor.trackAutoComplete(query, it) }
            .map { it.toAutoCompleteContentModel() }
            .doOnError { Timber.e(it) }
            .onErrorReturn(::prepareErrorModel)
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * A null result from the nearest-locations provider becomes an empty list. The receiver list
     * is passed through unchanged as history.
     */
    fun List<DestinationData>.toHistoryContentModel(): DestinationPickerViewModel.DefaultContent {
        val nearestLocations = nearestLocationsProvider.getNearestLocations()
            ?.map { DestinationData.City(it) }
            ?: emptyList()
        return DestinationPickerViewModel.DefaultContent(
            history = this,
            locations = nearestLocations
        )
    }

    /**
     * Only an ApiRequestError of kind NETWORK gets the connection message. A timeout or any other
     * throwable gets the server error text.
     */
    fun prepareErrorModel(error: Throwable): DestinationPickerViewModel.Error {
        return DestinationPickerViewModel.Error(
            if (error.isNetworkError()) {
                stringProvider.getString(R.string.hl_check_connection)
            } else {
                stringProvider.getString(R.string.hl_error_message_server)
            }
        )
    }

    fun Throwable.isNetworkError(): Boolean =
        (this as? ApiRequestError)?.kind == ApiRequestError.Kind.NETWORK

    /**
     * Returns Empty only when cities, hotels and pois are all empty. Otherwise the POIs are split:
     * those passing isAirport become airports and the remainder stay pois, so three POIs including
     * one airport yield one airport and two pois.
     */
    fun AutocompleteResponse.toAutoCompleteContentModel(): DestinationPickerViewModel {
        return if (cities.isEmpty() && hotels.isEmpty() && pois.isEmpty()) {
            DestinationPickerViewModel.Empty
        } else {
            val airports = pois.filterTo(mutableListOf(), Poi::isAirport)
            DestinationPickerViewModel.AutoCompleteContent(
                cities = cities.map { DestinationData.City(it) },
                hotels = hotels.map { DestinationData.Hotel(it) },
                airports = airports.map { DestinationData.Poi(it) },
                pois = pois.minus(airports).map { DestinationData.Poi(it) }
            )
        }
    }

    fun processViewAction(action: DestinationPickerView.ViewAction) {
        when (action) {
            is DestinationPickerView.ViewAction.MapPointClicked -> searchFormRouter.openMapPointPicker()
            is DestinationPickerView.ViewAction.UserLocationClicked -> handleUserLocationClicked(action)
            is DestinationPickerView.ViewAction.DestinationClicked -> handleDestinationClicked(action)
        }
    }

    /**
     * The chosen destination is stored before navigating back to the search form.
     */
    fun handleDestinationClicked(clicked: DestinationPickerView.ViewAction.DestinationClicked) {
        searchFormDataInteractor.updateData(clicked.data)
        searchFormRouter.returnToSearchForm()
    }

    fun handleUserLocationClicked(clicked: DestinationPickerView.ViewAction.UserLocationClicked) {
        // The tapped coordinates are wrapped as a USER_LOCATION map point instead of a selected
        // place.
        searchFormDataInteractor.updateData(
            DestinationData.MapPoint(DestinationType.USER_LOCATION, clicked.coordinates)
        )
        searchFormRouter.returnToSearchForm()
    }

    companion object {
        /**
         * This is ten seconds converted to milliseconds, matching the MILLISECONDS unit passed to
         * timeout.
         */
        private val REQUEST_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
    }
}
