package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Takes RoomAmenitiesModel items, sharing AmenitiesView with HotelAmenitiesDelegate.
 */
class RoomAmenitiesDelegate : BaseAdapterDelegate<RoomAmenitiesModel, AmenitiesView>() {
    override fun isForViewType(item: Any): Boolean = item is RoomAmenitiesModel
    override fun createView(parent: ViewGroup): AmenitiesView = AmenitiesView.create(parent)
}
