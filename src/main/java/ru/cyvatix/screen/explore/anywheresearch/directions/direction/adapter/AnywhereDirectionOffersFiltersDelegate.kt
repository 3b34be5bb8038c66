/*
 * Renders a filters row in the anywhere-direction list. isForViewType claims only
 * AnywhereDirectionOffersFiltersListItem items. onCreateViewHolder builds an
 * AnywhereDirectionOffersFiltersView connected to the shared viewActions relay. onBindViewHolder
 * passes each item through the ViewHolder into that view.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AnywhereDirectionOffersFiltersListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.view.AnywhereDirectionOffersFiltersView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class AnywhereDirectionOffersFiltersDelegate(private val viewActions: PublishRelay<Any>) :
    AbsListItemAdapterDelegate<AnywhereDirectionOffersFiltersListItem, AnywhereDirectionListItem, AnywhereDirectionOffersFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The relay is handed over once, when the view is made, so later binds keep that wiring
        // and user actions from this row reach every subscriber of viewActions.
        return ViewHolder(AnywhereDirectionOffersFiltersView.create(parent, viewActions))
    }

    override fun isForViewType(
        item: AnywhereDirectionListItem,
        items: MutableList<AnywhereDirectionListItem>,
        position: Int,
    ): Boolean {
        return item is AnywhereDirectionOffersFiltersListItem
    }

    override fun onBindViewHolder(
        item: AnywhereDirectionOffersFiltersListItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial change from a diff still rebinds the whole item.
        viewHolder.bind(item)
    }

    class ViewHolder(private val view: AnywhereDirectionOffersFiltersView) :
        RecyclerView.ViewHolder(view) {

        fun bind(model: AnywhereDirectionOffersFiltersListItem) {
            view.bind(model)
        }
    }
}
