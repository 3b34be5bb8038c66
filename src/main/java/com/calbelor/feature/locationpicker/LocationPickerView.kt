/*
 * Contract between fragment and presenter: the view exposes a stream of user actions and takes the
 * initial location to show.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface LocationPickerView : MvpView {
    val viewActions: Observable<ViewAction>

    fun bindInitialLocation(initialLocation: LatLng)

    sealed class ViewAction {
        data class OnLocationChosen(val location: LatLng) : ViewAction()
        object OnCancelled : ViewAction()
    }
}
