/*
 * Binds one history entry to its row and turns touches on the row's content area into event-bus
 * posts. A tap posts an open event with the database id, and a long press posts a remove event
 * carrying both ids and the adapter position. Listeners are set again on every bind, which
 * replaces those left on a recycled row.
 */
package ru.cyvatix.screen.history.view.list

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.HistoryItemClickedEvent
import ru.cyvatix.otto_events.HistoryItemRemoveButtonClickedEvent
import ru.cyvatix.screen.history.model.HistoryViewModelItem
import ru.cyvatix.screen.history.view.HistoryItemView
import ru.cyvatix.utils.Hacks

class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val eventBus = BusProvider.getInstance()

    fun bind(historyItem: HistoryViewModelItem) {
        (itemView as HistoryItemView).setData(historyItem)
        itemView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener {
            // Rapid repeat taps are dropped by Hacks, but long presses are not gated.
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(HistoryItemClickedEvent(historyItem.databaseItemId))
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.content).setOnLongClickListener {
            // adapterPosition is read when the press happens, not at bind time, so it reflects
            // later inserts or removals and can be NO_POSITION (-1) while a removal is pending.
            eventBus.post(HistoryItemRemoveButtonClickedEvent(historyItem.databaseItemId, historyItem.serverItemId, adapterPosition))
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
