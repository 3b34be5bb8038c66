/*
 * Turns a one-offer gate into a list row for an adapter-delegates adapter and leaves every other
 * item to other delegates. Binding fills the title and badges and hands the offer to a TermsView.
 * The buy button posts an AgencyItemClickedEvent on the event bus instead of calling back into the
 * adapter.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.BusProvider

/**
 * A gate with exactly one terms entry: its offer is shown in full under the gate's name.
 */
class SingleItemDelegate : AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, SingleItemDelegate.ViewHolder>() {

	override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean =
		item is AgencyListItem.GateViewModel && item.termsViewModels.size == 1

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
		ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_single_agency_gate, parent, false))

	override fun onBindViewHolder(item: AgencyListItem.GateViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
		viewHolder.bind(item)
	}

	class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		fun bind(gate: AgencyListItem.GateViewModel) {
			// isForViewType() admits only gates with one entry, so first() finds it here.
			val terms = gate.termsViewModels.first()
			itemView.findViewById<TextView>(R.id.tvTitle).text = gate.gateName
			itemView.findViewById<BadgesAgenciesView>(R.id.agenciesBadges).bindView(gate.badges)
			itemView.findViewById<TermsView>(R.id.termsInfo).apply {
				setUpData(terms, gate.showEmptyDimensionsPlaceholders)
				setOnBuyButtonClicked {
					// The offer index is 0 because the row holds the gate's only offer, and
					// listIndex identifies the gate.
					BusProvider.getInstance().post(AgencyItemClickedEvent(terms.gateKey, terms.termsKey, gate.listIndex, 0))
				}
			}
		}
	}
}
