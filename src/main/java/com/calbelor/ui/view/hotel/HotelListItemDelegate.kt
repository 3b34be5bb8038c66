/*
 * Binds hotel list items to a card view and picks the compact or wide variant from the parent's
 * width when the view is created. On each bind it appends a HotelListItemViewPayload after any
 * incoming payloads. That payload holds per-item state kept here: whether the hotel is the
 * selected one, its saved photo position and whether this position shows the swipe hint. Changes
 * to the public fields reach a view only at its next bind.
 */
package com.calbelor.ui.view.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.hotel.item.HotelListItemWideView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getSize

open class HotelListItemDelegate(private val uiActions: PublishRelay<Any>) : BaseAdapterDelegate<HotelListItemViewModel, HotelListItemDelegate.HotelListCardView>() {

    var selectedHotelId: Int? = null
    var showSwipeAnimationHint: Boolean = false
    var swipeAnimationHintItemPosition: Int = -1
    /**
     * Because of withDefault, getValue returns 0 for a hotel with no saved position, while plain
     * get would still return null.
     */
    val savedPhotoPositions = mutableMapOf<Int, Int>().withDefault { 0 }

    override fun isForViewType(item: Any) = item is HotelListItemViewModel

    override fun createView(parent: ViewGroup): HotelListCardView =
        if (parent.width < parent.getSize(R.dimen.hl_hotel_item_min_wide_width)) {
            HotelListItemView.create(parent, uiActions, null)
        } else {
            HotelListItemWideView.create(parent, uiActions)
        }

    override fun onBindViewHolder(
        item: HotelListItemViewModel,
        viewHolder: SimpleViewHolder<HotelListItemViewModel, HotelListCardView>,
        payloads: List<Any>
    ) {
        // Copied into a mutable list so the extra payload can be appended without changing the
        // caller's list.
        val payloadsList = payloads.toMutableList()
        val selected = selectedHotelId?.let {
            item.hotel.hotel.id == it
        } ?: false
        // The default of -1 for the hint position matches no bound item, so no hint shows until a
        // real position is set.
        val showSwipeHint = showSwipeAnimationHint && viewHolder.adapterPosition == swipeAnimationHintItemPosition
        val savedPhotoPosition = savedPhotoPositions.getValue(item.hotel.hotel.id)
        payloadsList += HotelListItemViewPayload(selected, savedPhotoPosition, showSwipeHint)
        viewHolder.bindTo(item, payloadsList)
    }

    abstract class HotelListCardView(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs),
        ItemView<HotelListItemViewModel>
}
