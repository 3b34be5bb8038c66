package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Takes HotelAmenitiesModel items; AmenitiesView is also created by RoomAmenitiesDelegate, so it
 * serves both models.
 */
class HotelAmenitiesDelegate : BaseAdapterDelegate<HotelAmenitiesModel, AmenitiesView>() {
    override fun isForViewType(item: Any): Boolean = item is HotelAmenitiesModel
    override fun createView(parent: ViewGroup): AmenitiesView = AmenitiesView.create(parent)
}
