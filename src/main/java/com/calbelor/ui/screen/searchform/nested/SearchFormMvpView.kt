/*
 * Defines the contract between the search form screen and its presenter. The view renders
 * SearchParams, location loading, errors and the permission dialog, and reports user taps as a
 * single stream of ViewAction values.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.sdk.model.SearchParams
import com.ixdelia.mvp.MvpView
import com.ixdelia.utils.BuildInfo

import io.reactivex.Observable

interface SearchFormMvpView : MvpView {

    fun bindTo(data: SearchParams)
    fun showLocationPermissionDialog(buildInfo: BuildInfo)
    fun showLocationLoading(isLoading: Boolean)
    fun showError(throwable: Throwable)
    fun observeViewActions(): Observable<ViewAction>

    /**
     * Each action is an object with no data, so handlers match by type alone.
     */
    sealed class ViewAction {
        object SearchClicked : ViewAction()
        object DestinationClicked : ViewAction()
        object GuestsClicked : ViewAction()
        object CalendarCheckInClicked : ViewAction()
        object CalendarCheckOutClicked : ViewAction()
        object MyLocationClicked : ViewAction()
        object TonightHotelsRequested : ViewAction()
        object MapPointPickerRequested : ViewAction()
    }
}
