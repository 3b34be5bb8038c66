/*
 * Defines the contract between the results map presenter and its view. The view emits user input
 * as an Observable of ViewAction, draws a whole ViewModel through bindTo, and offers direct
 * commands for the location button, dialogs and camera moves. Interactor is an empty marker
 * interface.
 */
package com.calbelor.ui.screen.search.map

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng
import com.ixdelia.mvp.MvpView
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable

interface ResultsMapContract {

    interface Interactor

    interface View : MvpView {
        fun viewActions(): Observable<ResultsMapModel.ViewAction>

        fun bindTo(viewModel: ResultsMapModel.ViewModel)

        fun setMyLocationButtonState(enabled: Boolean)
        fun showLocationPermissionDialog(buildInfo: BuildInfo)
        fun showUserLocationUnavailable()
        fun showLocationChangedDialog()

        fun moveCameraToPosition(position: LatLng)
        fun moveCameraToShowUserLocation(position: LatLng, showUserLocationUnavailableMessage: Boolean)
        /**
         * The cluster type is covariant, so clusters of any MapItem subtype, such as
         * MapItem.Hotel, can be passed.
         */
        fun moveCameraToSplitCluster(cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>)
    }

}
