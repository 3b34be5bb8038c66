package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes ErrorModel items; views get the screenActions relay, so their actions reach the screen.
 */
class ErrorDelegate(private val screenActions: PublishRelay<Any>) : BaseAdapterDelegate<ErrorModel, ErrorView>() {
    override fun isForViewType(item: Any): Boolean = item is ErrorModel
    override fun createView(parent: ViewGroup): ErrorView = ErrorView.create(parent, screenActions)
}
