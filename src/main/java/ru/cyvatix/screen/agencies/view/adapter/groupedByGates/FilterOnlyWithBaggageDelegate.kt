/*
 * Adapter delegate for the "only with baggage" filter row in the agencies list. Binding copies
 * BaggageFilterModel.isChecked into a checkbox. Tapping the row toggles the box locally and posts
 * AgencyOnlyWithBaggageCheckedEvent, carrying the new state, on the bus from BusProvider. Whoever
 * listens to the bus decides what the list does next.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.utils.Hacks

class FilterOnlyWithBaggageDelegate :
	AbsListItemAdapterDelegate<AgencyListItem.BaggageFilterModel, AgencyListItem, FilterOnlyWithBaggageDelegate.ViewHolder>() {

	/**
	 * Matches by type only, so any BaggageFilterModel in the list uses this row.
	 */
	override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean {
		return item is AgencyListItem.BaggageFilterModel
	}

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val inflate = inflater.inflate(
			R.layout.baggage_filter_item,
			parent, false
		)
		return ViewHolder(inflate)
	}

	override fun onBindViewHolder(
		item: AgencyListItem.BaggageFilterModel,
		viewHolder: ViewHolder,
		payloads: MutableList<Any>
	) {
		viewHolder.bind(item.isChecked)
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
		/**
		 * The bus instance is obtained once per holder and reused for every click on this row.
		 */
		private val eventBus = BusProvider.getInstance()

		init {
			// The listener is on the whole row, not only the checkbox. Tapping anywhere on the row
			// toggles the filter.
			itemView.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View?) {
					// When Hacks.needToPreventDoubleClick returns true, the tap does nothing: no
					// toggle and no event.
					if (!Hacks.needToPreventDoubleClick()) {
						checkBox.toggle()
						// The event carries the state after the toggle. A box that was unchecked
						// posts true.
						eventBus.post(AgencyOnlyWithBaggageCheckedEvent(checkBox.isChecked))
					}
				}
			})
		}

		fun bind(isChecked: Boolean) {
			// Binding only sets the box. The event is posted only from the row's click listener.
			checkBox.isChecked = isChecked
		}
	}
}
