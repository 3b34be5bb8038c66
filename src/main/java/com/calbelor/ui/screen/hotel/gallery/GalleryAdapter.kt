/*
 * Shows photo groups in a grid. bindTo flattens each titled group into one list of String titles
 * and Long photo ids, and two delegates render them by type. The grid's span lookup should call
 * spanSize, and a touch listener records the last touched cell.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.gallery.item.GalleryTitleView
import com.calbelor.ui.screen.hotel.gallery.item.ZoomableHotelPhotoView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.BehaviorRelay

class GalleryAdapter : ListDelegationAdapter<List<Any>>() {

    val actionsStream = BehaviorRelay.create<Any>()

    /**
     * Set by the touch listener; -1 means nothing has been touched since creation.
     */
    var lastTouchedItem: View? = null
    var lastTouchedPosition = -1

    init {
        setHasStableIds(true)
        delegatesManager.addDelegate(TitleDelegate())
        delegatesManager.addDelegate(PhotoDelegate())
    }

    /**
     * For example, [("Hotel", [1, 2]), ("Room", [3])] becomes ["Hotel", 1, 2, "Room", 3], and the
     * whole list is rebound.
     */
    fun bindTo(model: List<Pair<String, List<Long>>>) {
        items = mutableListOf<Any>().apply {
            model.forEach { (title, photos) ->
                add(title)
                addAll(photos)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Titles fill a whole row and photos take one cell, so with totalSpan 3 a title spans 3 and
     * photos sit three per row.
     */
    fun spanSize(position: Int, totalSpan: Int): Int {
        return when (val item = items[position]) {
            is String -> totalSpan
            is Long -> 1
            else -> throw IllegalArgumentException("Unsupported model type: ${item::class.java.simpleName}")
        }
    }

    /**
     * Stable ids are needed because of setHasStableIds(true): a photo uses its own id and a title
     * uses its text's hash.
     */
    override fun getItemId(position: Int) = when (val item = items[position]) {
        is String -> item.hashCode().toLong()
        is Long -> item
        else -> throw IllegalArgumentException("Unsupported model type: ${item::class.java.simpleName}")
    }

    /**
     * Returning true makes RecyclerView recycle the holder even when it still has transient state.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = true

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // The listener is reattached on every bind, so its captured position matches the current
        // binding.
        handleItemTouches(holder, position)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun handleItemTouches(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnTouchListener { itemView, _ ->
            lastTouchedItem = itemView
            // The parent is redrawn only when a different cell is touched. Returning false leaves
            // the event to the view itself, for example for zooming.
            if (lastTouchedPosition != position) {
                lastTouchedPosition = position
                (itemView.parent as ViewGroup).invalidate()
            }
            false
        }
    }

    private class TitleDelegate : BaseAdapterDelegate<String, GalleryTitleView>() {

        override fun isForViewType(item: Any) = item is String

        override fun createView(parent: ViewGroup) = GalleryTitleView.create(parent)
    }

    private class PhotoDelegate : BaseAdapterDelegate<Long, ZoomableHotelPhotoView>() {

        override fun isForViewType(item: Any) = item is Long

        override fun createView(parent: ViewGroup) = ZoomableHotelPhotoView.create(parent.context)
    }

    /**
     * Before the first bindTo, items is null and the count is 0.
     */
    override fun getItemCount() = items?.size ?: 0
}
