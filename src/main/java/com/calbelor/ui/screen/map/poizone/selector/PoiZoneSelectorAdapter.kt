/*
 * Shows a header row followed by one row per poi zone item, and publishes row selections as an
 * Observable. Position 0 is always the header, so item rows are offset by one into items. Item
 * view holders are handed the adapter's single relay, so whatever they push into it reaches
 * subscribers of observeSelections.
 */
package com.calbelor.ui.screen.map.poizone.selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemModel
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlin.properties.Delegates

class PoiZoneSelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws the whole list, even when the new list equals the old one.
     */
    var items: List<PoiZoneItemModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Selections are not replayed, so a subscriber sees only those made after it subscribes.
     */
    private val selectionStream: PublishRelay<PoiZoneItemModel> = PublishRelay.create()

    // One extra position for the header
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> HeaderViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_poi_zone_selector_header, parent, false) as View
        )
        else -> PoiZoneViewHolder(PoiZoneItemView.create(parent), selectionStream)
    }

    /**
     * Headers have nothing to bind; for example, the row at position 3 binds items[2].
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PoiZoneViewHolder -> viewHolder.bindTo(items[position - 1])
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

    fun observeSelections(): Observable<PoiZoneItemModel> = selectionStream

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PoiZoneViewHolder(
        view: PoiZoneItemView,
        clickRelay: PublishRelay<PoiZoneItemModel>
    ) : SimpleViewHolder<PoiZoneItemModel, PoiZoneItemView>(view, clickRelay)

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
