/*
 * Row view for the POI zone list. create inflates the row layout into the given parent without
 * attaching it. bindTo copies a PoiZoneItemModel into the row's radio button and name text.
 */
package com.calbelor.ui.screen.map.poizone.selector.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class PoiZoneItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<PoiZoneItemModel> {

    companion object {
        fun create(parent: ViewGroup): PoiZoneItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be a PoiZoneItemView, or this cast throws ClassCastException.
            return inflater.inflate(R.layout.hl_view_poi_zone_selector_item, parent, false) as PoiZoneItemView
        }
    }

    /**
     * Both child views are looked up by id on every bind.
     */
    override fun bindTo(model: PoiZoneItemModel) {
        findViewById<RadioButton>(R.id.radioBtn).isChecked = model.checked
        findViewById<TextView>(R.id.poiZoneName).text = model.poiZone
    }
}
