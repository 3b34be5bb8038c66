/*
 * Adapter delegate that inflates special_offer_view rows for SpecialOfferModel items in a
 * SpecialOfferListItem list. The adapter calls isForViewType to choose this delegate, then
 * onCreateViewHolder once for each new row, then onBindViewHolder with the matched item and its
 * holder.
 */
package ru.cyvatix.screen.explore.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.offers.model.SpecialOfferListItem
import ru.cyvatix.screen.explore.offers.model.SpecialOfferModel

class SpecialOfferAdapterDelegate :
        AbsListItemAdapterDelegate<SpecialOfferModel, SpecialOfferListItem, SpecialOfferAdapterDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.special_offer_view, parent, false)
    )

    /**
     * Claims an item only when its runtime type is SpecialOfferModel. Other SpecialOfferListItem
     * kinds are not handled here.
     */
    override fun isForViewType(
            item: SpecialOfferListItem,
            items: MutableList<SpecialOfferListItem>,
            position: Int
    ): Boolean {
        return item is SpecialOfferModel
    }

    override fun onBindViewHolder(item: SpecialOfferModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {

    }


    /**
     * containerView is exposed through LayoutContainer, so synthetic view references inside the
     * holder resolve against the inflated row.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
