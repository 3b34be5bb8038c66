/*
 * Adapter delegate for the special offers row of the explore list, forwarding a tap on the row as
 * OnSpecialOffersClick through the relay shared with the other delegates.
 */
package ru.cyvatix.screen.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.ExploreListItem
import ru.cyvatix.screen.explore.ExploreView
import ru.cyvatix.utils.Hacks

class SpecialOffersAdapterDelegate(
    private val viewActions: PublishRelay<Any>
) : AbsListItemAdapterDelegate<ExploreListItem.SpecialOffersListItem, ExploreListItem, SpecialOffersAdapterDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The parent is given for layout params only, because RecyclerView attaches the inflated
        // row itself.
        val view = inflater.inflate(R.layout.offers_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: ExploreListItem, items: MutableList<ExploreListItem>, position: Int): Boolean {
        // Only SpecialOffersListItem entries are claimed, so this delegate renders that one row
        // type.
        return item is ExploreListItem.SpecialOffersListItem
    }

    override fun onBindViewHolder(
        item: ExploreListItem.SpecialOffersListItem, holder: ViewHolder, payloads: MutableList<Any>
    ) {
        // The item's fields are not read here, and the listener is replaced on each bind, so a
        // reused holder never stacks listeners.
        holder.itemView.setOnClickListener {
            // The action is sent only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                viewActions.accept(ExploreView.Action.OnSpecialOffersClick)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView = itemView
    }
}
