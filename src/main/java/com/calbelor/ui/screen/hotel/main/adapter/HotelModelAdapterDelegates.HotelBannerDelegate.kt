package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes HotelBannerModel items; the shared screenActions relay goes to every created view so its
 * actions reach the screen.
 */
class HotelBannerDelegate(private val screenActions: PublishRelay<Any>) :
    BaseAdapterDelegate<HotelBannerModel, HotelBannerView>() {
    override fun isForViewType(item: Any): Boolean = item is HotelBannerModel
    override fun createView(parent: ViewGroup): HotelBannerView = HotelBannerView.create(parent, screenActions)
}
