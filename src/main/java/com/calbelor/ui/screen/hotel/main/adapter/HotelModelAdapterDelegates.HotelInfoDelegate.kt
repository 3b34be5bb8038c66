package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Takes HotelInfoModel items; its views are created without the screen action relay.
 */
class HotelInfoDelegate : BaseAdapterDelegate<HotelInfoModel, HotelInfoView>() {
    override fun isForViewType(item: Any): Boolean = item is HotelInfoModel
    override fun createView(parent: ViewGroup): HotelInfoView = HotelInfoView.create(parent)
}
