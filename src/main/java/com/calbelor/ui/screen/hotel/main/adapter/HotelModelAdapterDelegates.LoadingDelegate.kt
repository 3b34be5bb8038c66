package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.loading.LoadingView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Takes LoadingModel items; the view needs no action relay.
 */
class LoadingDelegate : BaseAdapterDelegate<LoadingModel, LoadingView>() {
    override fun isForViewType(item: Any): Boolean = item is LoadingModel
    override fun createView(parent: ViewGroup): LoadingView = LoadingView.create(parent)
}
