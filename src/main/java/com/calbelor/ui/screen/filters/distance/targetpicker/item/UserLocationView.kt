/*
 * Hosts a current-location row in the picker and forwards each location its inner
 * CurrentLocationView reports as an OnUserLocationClick action with converted coordinates. Unlike
 * the other rows, bindTo uses nothing from the model; it only connects the inner view's listener
 * to the relay that create supplies.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.view.CurrentLocationView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class UserLocationView constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.UserLocation> {

    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    override fun bindTo(model: DistanceTargetPickerItemModel.UserLocation) {
        // The lambda receives the reported location as it and converts it with toCoordinates only
        // when it fires; rebinding overwrites the previous listener rather than adding a second
        // one.
        findViewById<CurrentLocationView>(R.id.locationView).locationListener = {
            viewActions.accept(DistanceTargetPickerView.ViewAction.OnUserLocationClick(it.toCoordinates()))
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>): UserLocationView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_distance_target_picker_user_location, parent, false) as UserLocationView)
                .apply { this.viewActions = viewActions }
    }
}
