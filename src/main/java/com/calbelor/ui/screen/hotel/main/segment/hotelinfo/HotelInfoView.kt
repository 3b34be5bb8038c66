/*
 * Renders the hotel info segment: a title for the property type, a badges row when there are
 * badges, then one item row per detail. Only the loaded model is bound. Each bind clears the
 * container and rebuilds its rows in the order of the hotelData map.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toDetailsTitle
import com.calbelor.ui.view.recycler.ItemView

/**
 * The "about the hotel" segment: a title for the property type, the badges, then one row per
 * known detail.
 */
class HotelInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<HotelInfoModel> {

    override fun bindTo(model: HotelInfoModel) {
        // The empty model returns early and leaves the view as it was last bound.
        if (model !is HotelInfoModel.LoadedData) return
        findViewById<TextView>(R.id.title).text = model.propertyType.toDetailsTitle(resources)
        val container = findViewById<LinearLayout>(R.id.itemsContainer)
        // The view can be reused, so old rows are removed before new ones are added.
        container.removeAllViews()
        // A hotel without badges gets no badges row, so the detail rows start first.
        if (model.badges.isNotEmpty()) {
            container.addView(HotelInfoBadgesView.create(container).apply { bindTo(model.badges) })
        }
        // Rows follow the map's iteration order, which is why LoadedData requires hotelData to
        // keep its display order.
        model.hotelData.forEach { (data, value) ->
            container.addView(HotelInfoItemView.create(container).apply { bindTo(data.iconRes, value) })
        }
    }

    companion object {
        fun create(parent: ViewGroup): HotelInfoView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be HotelInfoView, or this cast fails.
            return inflater.inflate(R.layout.hl_hotel_segment_info, parent, false) as HotelInfoView
        }
    }
}
