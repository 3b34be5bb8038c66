/*
 * Adapter delegate that renders a TicketDetailsSaleUpItem as a stack of SaleUpItemView rows inside
 * sale_up_layout and reports row taps to the listener it was built with. Each bind clears the rows
 * of the previous bind, adds one row per SaleUpItem and wires that row's click to
 * onSaleUpItemClicked with its own item.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.screen.ticket.view.SaleUpItemView
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSaleUpItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.childViews

/**
 * The same listener is used by every holder this delegate creates.
 */
class TicketDetailsSaleUpDelegate(val listener: TicketDetailsSaleUpItemListener) : AbsListItemAdapterDelegate<TicketDetailsSaleUpItem, TicketDetailsItem, TicketDetailsSaleUpDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.sale_up_layout, parent, false) as View
        )
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int) =
        item is TicketDetailsSaleUpItem

    override fun onBindViewHolder(item: TicketDetailsSaleUpItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TicketDetailsSaleUpItem) {
            // The layout root has to be a ViewGroup; rows are added directly to it after its first
            // child.
            val container = itemView as ViewGroup
            // Keep the first child and drop the views added by a previous bind
            container.childViews().forEachIndexed { index, view ->
                if (index > 0) container.removeView(view)
            }
            // Rows follow saleUpItems order, so two items leave three children; each click lambda
            // captures its own saleUpItem.
            item.saleUpItems.forEach { saleUpItem ->
                container.addView(SaleUpItemView.Factory.create(container).apply {
                    setUp(saleUpItem)
                    setOnClickListener {
                        // Taps that Hacks.needToPreventDoubleClick flags are dropped before they
                        // reach the listener.
                        if (Hacks.needToPreventDoubleClick()) return@setOnClickListener
                        listener.onSaleUpItemClicked(saleUpItem)
                    }
                })
            }
        }
    }

    /**
     * Implemented by whoever builds this delegate; TicketDetailsListener declares a callback with
     * the same signature.
     */
    interface TicketDetailsSaleUpItemListener {
        fun onSaleUpItemClicked(saleUpItem: SaleUpItem)
    }
}
