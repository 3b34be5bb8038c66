/*
 * Renders a destination-point row in the distance target picker list and reports taps on it as an
 * OnSearchPointClick action. The companion create inflates the row and gives it the shared action
 * relay before any binding. bindTo then fills in the name and installs a click listener that
 * pushes the bound model into that relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class DestinationPointView constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.DestinationPoint> {

    /**
     * Assigned by create right after inflation and read only when a click fires; a view built any
     * other way without assigning it throws on its first click.
     */
    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    override fun bindTo(model: DistanceTargetPickerItemModel.DestinationPoint) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)
        // A new listener replaces the old one on every bind, so a recycled row emits the model it
        // currently shows rather than an earlier one.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(DistanceTargetPickerView.ViewAction.OnSearchPointClick(model))
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>): DestinationPointView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_distance_target_picker_destination_point, parent, false) as DestinationPointView)
                .apply { this.viewActions = viewActions }
    }
}
