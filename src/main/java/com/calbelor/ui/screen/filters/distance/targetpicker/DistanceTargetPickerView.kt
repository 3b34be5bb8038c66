/*
 * Contract for the distance-target picker screen. The view emits taps as ViewAction values, the
 * presenter maps each one to a ViewActionResult that picks the navigation, and new item lists come
 * back through bindTo.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.api.model.Coordinates
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceTargetPickerView : MvpView {

    val viewActions: Observable<ViewAction>

    sealed class ViewAction {
        class OnUserLocationClick(val location: Coordinates) : ViewAction()
        class OnPoiClick(val item: DistanceTargetPickerItemModel.Poi) : ViewAction()
        class OnSearchPointClick(val item: DistanceTargetPickerItemModel.DestinationPoint) : ViewAction()
    }

    /**
     * The results carry no data, so each one is a singleton object.
     */
    sealed class ViewActionResult {
        object OpenLocationChooser : ViewActionResult()
        object BackToPreviousScreen : ViewActionResult()
    }

    fun bindTo(viewModel: ViewModel)

    data class ViewModel(val items: List<DistanceTargetPickerItemModel>)
}
