/*
 * Renders one distance POI row as a LinearLayout whose icon and two text views are filled from a
 * DistancePoiItemViewModel. Rows come from create, which inflates the row layout against a parent
 * without attaching it. The caller then binds the model and adds the view itself.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class HotelPoiItemView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet), ItemView<DistancePoiItemViewModel> {

    private val icon: ImageView
        get() = findViewById(R.id.icon)

    private val title: TextView
        get() = findViewById(R.id.title)

    private val distanceTextView: TextView
        get() = findViewById(R.id.distanceTextView)

    companion object {
        // The cast needs the row layout's root to be this class, or it throws; the parent only
        // supplies layout params.
        fun create(parent: ViewGroup): HotelPoiItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_hotel_poi_item, parent, false) as HotelPoiItemView
    }

    override fun bindTo(model: DistancePoiItemViewModel) {
        icon.setImageResource(model.iconRes)
        // capitalize upper-cases just the first character, so "museum of art" shows as "Museum of
        // art".
        title.text = model.title.capitalize()
        distanceTextView.text = model.distance
    }

}
