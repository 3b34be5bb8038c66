/*
 * Renders the list row that shows when ticket prices were last refreshed and offers a refresh
 * button, turning a button tap into a ViewAction on the shared relay. The adapter framework picks
 * this delegate for OutdatedTicketsViewModel items, inflates the row, then binds it. A full bind
 * sets the date text, the progress bar and the button. A payload bind sets only the button, from
 * the first payload.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.kotlin.DateUtils

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.format.DateTimeFormatter

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.OutdatedTicketsViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.Hacks

/**
 * The relay is passed in by the owner of the adapter, and the view holder pushes
 * UpdateSubscriptionTickets into it.
 */
class OutdatedTicketsDelegate(
    val viewActions: PublishRelay<ViewAction>,
) : AbsListItemAdapterDelegate<OutdatedTicketsViewModel, SubscriptionItem, OutdatedTicketsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_ticket_subscription_tickets_outdated, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int): Boolean {
        return item is OutdatedTicketsViewModel
    }

    /**
     * Non-empty payloads mean a partial change, and only payloads[0] is read, so it must be an
     * OutdatedTicketsViewModel or the cast throws.
     */
    override fun onBindViewHolder(viewModel: OutdatedTicketsViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            viewHolder.bind(viewModel)
        } else {
            viewHolder.update(payloads[0] as OutdatedTicketsViewModel)
        }
    }

    /**
     * Inner so that its click listener can reach the delegate's viewActions relay.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View = itemView

        fun bind(item: OutdatedTicketsViewModel) {
            // A lastUpdate of 0 or less hides the label, though the text below is still formatted
            // from that value.
            containerView.findViewById<TextView>(R.id.actualDataText).isVisible = item.lastUpdate > 0L
            // The pattern joins date and time with a no-break space, so a line wrap never splits
            // them.
            val dateString = DateUtils.fromTime(item.lastUpdate).format(DateTimeFormatter.ofPattern("dd.MM.yyyy,\u00A0HH:mm"))
            // The same date string goes into a single-ticket or a many-ticket string resource,
            // depending on isSingleTicket().
            containerView.findViewById<TextView>(R.id.actualDataText).text =
                containerView.getString(
                    if (item.isSingleTicket()) R.string.favorites_label_price_actual_date_single else R.string.favorites_label_price_actual_date_many,
                    dateString
                )

            containerView.findViewById<ProgressBar>(R.id.pbUpdateTickets).apply {
                isVisible = item.isUpdating
                // SRC_IN tints the spinner's drawable with the white_50_opacity colour while
                // keeping its shape.
                indeterminateDrawable.setColorFilter(getColor(R.color.white_50_opacity), PorterDuff.Mode.SRC_IN)
            }
            setUpUpdateButton(item)
        }

        /**
         * On the payload path, only the button's label, enabled state and listener change; the
         * date label and progress bar keep their earlier state.
         */
        fun update(item: OutdatedTicketsViewModel) {
            setUpUpdateButton(item)
        }

        fun setUpUpdateButton(item: OutdatedTicketsViewModel) {
            containerView.findViewById<ShadowButton>(R.id.updateTicketsButton).apply {
                text = getString(
                    if (item.isSingleTicket()) R.string.favorites_label_price_refresh_price_single else R.string.favorites_label_price_refresh_price_many
                )
                // While an update runs, this text view is hidden but still takes up layout space,
                // and the spinner shows in the same row.
                containerView.findViewById<TextView>(R.id.text).isInvisible = item.isUpdating
                // A disabled button during an update blocks a second refresh request until a new
                // model with isUpdating false is bound.
                isEnabled = !item.isUpdating
                // Each bind replaces the listener, so a recycled holder never holds more than one.
                setOnClickListener {
                    if (!Hacks.needToPreventDoubleClick()) {
                        viewActions.accept(ViewAction.UpdateSubscriptionTickets)
                    }
                }
            }
        }
    }
}
