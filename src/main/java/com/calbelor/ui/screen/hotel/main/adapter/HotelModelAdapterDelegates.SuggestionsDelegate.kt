package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes SuggestionsModel items; the shared screenActions relay goes to every created view so its
 * actions reach the screen.
 */
class SuggestionsDelegate(private val screenActions: PublishRelay<Any>) :
    BaseAdapterDelegate<SuggestionsModel, SuggestionsView>() {
    override fun isForViewType(item: Any): Boolean = item is SuggestionsModel
    override fun createView(parent: ViewGroup): SuggestionsView = SuggestionsView.create(parent, screenActions)
}
