/*
 * Defines the presenter–view contract for the location picker: the view reports camera changes,
 * camera moves and apply clicks on one viewActions stream, and the presenter pushes each
 * view-model update back through bindTo.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface LocationPickerView : MvpView {

    val viewActions: Observable<ViewAction>

    fun bindTo(viewModel: ViewModel)

    sealed class ViewAction {
        // circleRadius, in metres, becomes the filter distance, and the center of bounds the
        // filter center.
        data class OnCameraChange(val circleRadius: Float, val bounds: LatLngBounds, val zoom: Float) : ViewAction()
        // Carries no bounds, so the presenter only forwards moves to the interactor and never
        // applies the filter from them.
        data class OnCameraMove(val circleRadius: Float) : ViewAction()
        object OnApplyButtonClick : ViewAction()
    }

    /**
     * Each subclass is a separate partial update, bound one at a time rather than as a full screen
     * state.
     */
    sealed class ViewModel {
        data class MapItems(val items: List<MapItem>) : ViewModel()
        data class FilteredHotelsCount(val numHotels: Int) : ViewModel()
        data class RadiusLabel(val radius: String) : ViewModel()
        data class CameraPosition(val bounds: LatLngBounds) : ViewModel()
    }

    /**
     * Implementing QuadTreePoint through position lets these items be used by the quad-tree
     * clustering code.
     */
    data class MapItem(
        override val position: LatLng,
        val price: Double?
    ) : QuadTreePoint
}
