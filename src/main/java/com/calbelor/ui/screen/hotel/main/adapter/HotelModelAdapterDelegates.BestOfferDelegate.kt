package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes BestOfferModel items; the shared screenActions relay goes to every created view so its
 * actions reach the screen.
 */
class BestOfferDelegate(private val screenActions: PublishRelay<Any>) :
    BaseAdapterDelegate<BestOfferModel, BestOfferView>() {
    override fun isForViewType(item: Any): Boolean = item is BestOfferModel
    override fun createView(parent: ViewGroup): BestOfferView = BestOfferView.create(parent, screenActions)
}
