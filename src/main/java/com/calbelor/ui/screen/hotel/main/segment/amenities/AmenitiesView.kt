/*
 * Renders either amenities model as a row: a title chosen by model subtype, then one inflated text
 * view per amenity. Each bind clears and rebuilds the rows, because the same view can be bound
 * again with different data. The title for hotel amenities depends on the property type; room
 * amenities use a fixed in-room string.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.api.model.Amenities
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.toAmenitiesTitle
import com.calbelor.ui.view.recycler.ItemView

/**
 * The hotel's or the room's amenities: a title and one row per amenity.
 */
class AmenitiesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<AmenitiesModel> {

    override fun bindTo(model: AmenitiesModel) {
        // Only the two LoadedData subtypes are handled. Any other AmenitiesModel leaves the view
        // exactly as it was last bound.
        when (model) {
            is HotelAmenitiesModel.LoadedData -> bind(model.hotelType.toAmenitiesTitle(resources), model.data)
            is RoomAmenitiesModel.LoadedData -> bind(resources.getString(R.string.hl_hotel_general_in_room), model.data)
        }
    }

    private fun bind(title: String, amenities: List<Amenities.Amenity>) {
        findViewById<TextView>(R.id.title).text = title
        val container = findViewById<LinearLayout>(R.id.amenitiesContainer)
        // Without this, rows from an earlier bind would stay and the new rows would be added after
        // them.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each row is inflated with the container for its layout params but not attached, then
        // added explicitly. The item layout's root must be a TextView, or the cast fails.
        amenities.forEach { amenity ->
            (inflater.inflate(R.layout.hl_hotel_amenity_item_view, container, false) as TextView)
                .apply { text = amenity.name }
                .also(container::addView)
        }
    }

    companion object {
        fun create(parent: ViewGroup): AmenitiesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root element must be AmenitiesView, or this cast fails. Passing false
            // means the view is not attached to the parent here.
            return inflater.inflate(R.layout.hl_hotel_segment_amenities, parent, false) as AmenitiesView
        }
    }
}
