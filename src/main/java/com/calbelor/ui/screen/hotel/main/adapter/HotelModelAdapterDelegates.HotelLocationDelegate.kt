package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes HotelLocationModel items; the shared screenActions relay goes to every created view so its
 * actions reach the screen.
 */
class HotelLocationDelegate(private val screenActions: PublishRelay<Any>) :
    BaseAdapterDelegate<HotelLocationModel, HotelLocationView>() {
    override fun isForViewType(item: Any): Boolean = item is HotelLocationModel
    override fun createView(parent: ViewGroup): HotelLocationView = HotelLocationView.create(parent, screenActions)
}
