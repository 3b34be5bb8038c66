/*
 * Shows a list of review gates and republishes the gate the user picks. Every view holder gets the
 * adapter's single relay, so picks from any row come out of one stream that observeSelections
 * returns. updateData swaps the whole list and redraws every row.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class ReviewGateSelectorAdapter : RecyclerView.Adapter<SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>>() {

    /**
     * Shared by all holders created in onCreateViewHolder; a relay never terminates, so listeners
     * keep receiving picks after errors elsewhere.
     */
    private val selectionStream = PublishRelay.create<ReviewGateItemModel>()

    fun observeSelections(): Observable<ReviewGateItemModel> {
        return selectionStream
    }

    private var data = emptyList<ReviewGateItemModel>()

    /**
     * Replaces the list by reference and redraws every row; with an empty list no rows are shown.
     */
    fun updateData(data: List<ReviewGateItemModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SimpleViewHolder(ReviewGateItemView.create(parent), selectionStream)

    override fun onBindViewHolder(
        holder: SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>,
        position: Int
    ) = holder.bindTo(data[position])
}
