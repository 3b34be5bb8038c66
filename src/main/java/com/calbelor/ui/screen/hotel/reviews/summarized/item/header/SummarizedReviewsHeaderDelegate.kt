/*
 * Adapter delegate that claims the single header item in the summarized reviews list and shows a
 * static layout for it, with no data to bind.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel

class SummarizedReviewsHeaderDelegate :
    AbsListItemAdapterDelegate<
        SummarizedReviewsModel.Item,
        SummarizedReviewsModel.Item,
        RecyclerView.ViewHolder
    >() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        // The check is equality with the Header object, so only that item matches and every other
        // item goes to another delegate.
        return item == SummarizedReviewsModel.Item.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(
            R.layout.hl_hotel_rating_item_highlight_header, parent, false
        ) as LinearLayout
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and the
        // inflated root must be a LinearLayout or the cast throws.
        return object : RecyclerView.ViewHolder(layout) {}
    }

    // Binding does nothing, since the header layout carries no item data.
    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {}
}
