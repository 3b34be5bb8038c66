package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is the same segment when its model has the same class; its content is the same when the
 * models are equal.
 */
class HotelScreenModelDiffCallback(
    private val oldItems: List<Any>?,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems?.size ?: 0

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems!![oldItemPosition].javaClass == newItems[newItemPosition].javaClass

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems!![oldItemPosition] == newItems[newItemPosition]
}
