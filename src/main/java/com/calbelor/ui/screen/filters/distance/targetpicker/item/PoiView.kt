/*
 * Renders a point-of-interest row with a name and a category icon, and turns a tap into an
 * OnPoiClick action carrying the bound model. create inflates the row and gives it the relay
 * shared by the picker. bindTo reads both displayed values from the model and replaces the click
 * listener on each call.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.utils.kotlin.icon
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class PoiView constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.Poi> {

    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    override fun bindTo(model: DistanceTargetPickerItemModel.Poi) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)
        // The icon resource id comes from the target together with the model's locationId, not
        // from the target alone.
        findViewById<AppCompatImageView>(R.id.categoryIcon).setImageResource(model.target.icon(model.locationId))
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(DistanceTargetPickerView.ViewAction.OnPoiClick(model))
            }
        })
    }

    companion object {
        /**
         * The inflated root is cast to PoiView, so the layout must declare this class as its root;
         * the relay is set inside apply so that it exists before bindTo runs.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>): PoiView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_distance_target_picker_poi, parent, false) as PoiView)
                .apply { this.viewActions = viewActions }
    }
}
