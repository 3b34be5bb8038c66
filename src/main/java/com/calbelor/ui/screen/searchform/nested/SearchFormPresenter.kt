/*
 * Connects SearchFormDataInteractor to the view and reacts to the view's actions. attachView
 * starts the interactor's preference observation, then subscribes the view to the form data and
 * the presenter to the view's actions; both subscriptions end on detach. detachView resets the
 * interactor and clears the router's disposable before the base detach. A search saves the form's
 * params with the profile currency, records the destination in the history and asks the repository
 * to start. The location path zips the permission check and the permission request, then reads the
 * last known location on the main thread.
 */
package com.calbelor.ui.screen.searchform.nested

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionsDeniedException
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Drives the search form from SearchFormDataInteractor: every change of the form data is bound to
 * the view, and each view action either opens a picker through the router, fills the destination
 * with the user's location, or starts the search.
 */
class SearchFormPresenter(
    private val buildInfo: BuildInfo,
    private val dataInteractor: SearchFormDataInteractor,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val locationProvider: LastKnownLocationProvider,
    private val mrButler: MrButler,
    private val profilePreferences: ProfilePreferences,
    private val router: SearchFormRouter,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository
) : BasePresenter<SearchFormMvpView>() {

    /**
     * Errors from either stream are only logged with Timber.
     */
    override fun attachView(view: SearchFormMvpView) {
        super.attachView(view)
        dataInteractor.observePreferencesIfNeeded()
        subscribeUntilDetach(dataInteractor.observeData(), view::bindTo, Timber::e)
        subscribeUntilDetach(view.observeViewActions(), ::processViewAction, Timber::e)
    }

    /**
     * The interactor is reset and the router's subscriptions are cleared before the base class
     * detaches the view.
     */
    override fun detachView() {
        dataInteractor.reset()
        router.disposable.clear()
        super.detachView()
    }

    /**
     * Of the eight actions, two differ only in searchTonight and SearchClicked searches right
     * here; the other five open screens through the router.
     */
    fun processViewAction(action: SearchFormMvpView.ViewAction) {
        when (action) {
            SearchFormMvpView.ViewAction.SearchClicked -> startSearch()
            SearchFormMvpView.ViewAction.DestinationClicked -> router.openDestinationPicker()
            SearchFormMvpView.ViewAction.GuestsClicked -> router.openGuestsPicker()
            SearchFormMvpView.ViewAction.CalendarCheckInClicked -> router.openCalendarCheckInPicker()
            SearchFormMvpView.ViewAction.CalendarCheckOutClicked -> router.openCalendarCheckOutPicker()
            SearchFormMvpView.ViewAction.MyLocationClicked -> requestUserLocation(searchTonight = false)
            SearchFormMvpView.ViewAction.TonightHotelsRequested -> requestUserLocation(searchTonight = true)
            SearchFormMvpView.ViewAction.MapPointPickerRequested -> router.openMapPointPicker()
        }
    }

    /**
     * The form's params become the saved search params (with the profile currency), the
     * destination goes to the history, and the search starts before the results open.
     */
    fun startSearch() {
        // The currency is read from the profile when the search starts and replaces the one in the
        // form data; copy builds new objects, so latestData itself keeps the old currency.
        val params = dataInteractor.latestData.let { data ->
            data.copy(additionalData = data.additionalData.copy(currency = profilePreferences.currency.get()))
        }
        searchPreferences.searchParams.set(params)
        // A failure in writing the history is only logged as a warning and does not stop the
        // search.
        destinationHistoryStorage.addItem(params.destinationData)
            .subscribeBy(onError = Timber::w)
        searchRepository.startCitySearch()
        router.closeSearchFormAndShowSearch()
    }

    /**
     * Asks for the location permission; a permanent refusal offers the app settings. With the
     * permission, the last known location becomes the destination; tonight's search also sets a
     * one-night stay from today and starts the search.
     */
    fun requestUserLocation(searchTonight: Boolean) {
        // With no attached view, nothing happens.
        val view = view ?: return
        // The check result and the request result are zipped into one pair so they can be
        // compared.
        val userLocation = Singles.zip(
            mrButler.checkSingle(ACCESS_FINE_LOCATION),
            mrButler.requestSingle(ACCESS_FINE_LOCATION)
        ).flatMap { (checked, requested) ->
            if (requested is PermissionDenied) {
                // The settings dialog opens only when no rationale is due and the request result
                // equals the check result; other denials show nothing.
                if (!requested.shouldShowRequestPermissionRationale && checked == requested) {
                    view.showLocationPermissionDialog(buildInfo)
                }
                // Every denial ends as PermissionsDeniedException, which the onError below
                // ignores, so no error is shown for it.
                Single.error<Location>(PermissionsDeniedException("Denied permission $ACCESS_FINE_LOCATION"))
            } else {
                // Results move to the main thread; the loading state turns on at subscription and
                // off after either success or error.
                locationProvider.observeLastLocation(true).toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.showLocationLoading(true) }
                    .doAfterTerminate { view.showLocationLoading(false) }
            }
        }
        // The location becomes a USER_LOCATION map point destination; any other error goes to
        // view.showError.
        subscribeUntilDetach(
            userLocation.toObservable(),
            onNext = { location ->
                dataInteractor.updateData(DestinationData.MapPoint(DestinationType.USER_LOCATION, location.toCoordinates()))
                if (searchTonight) {
                    // Both updates must land before startSearch, which reads the form's
                    // latestData.
                    dataInteractor.updateData(SearchParamsFactory.createCalendarData())
                    startSearch()
                }
            },
            onError = { error ->
                if (error !is PermissionsDeniedException) view.showError(error)
            }
        )
    }
}
