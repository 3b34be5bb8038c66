/*
 * Adapter delegate for a gate row: the gate name, its badges, and a horizontal list of its terms
 * that snaps to the start edge. Each holder owns one nested RecyclerView. Its TermsAdapter is
 * created on the first bind and refilled on later binds, so a recycled holder keeps its adapter.
 * Both paths pass the terms list, listIndex and the placeholders flag together.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView

class GateItemDelegate : AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, GateItemDelegate.ViewHolder>() {

	override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean {
		// Matches when the gate's terms count is anything other than one. A gate with 3 terms
		// matches; a gate with exactly 1 does not.
		return (item as AgencyListItem.GateViewModel).termsViewModels.size != 1
	}

	override fun onBindViewHolder(
		item: AgencyListItem.GateViewModel,
		viewHolder: ViewHolder,
		payloads: MutableList<Any>
	) {
		viewHolder.bind(item)
	}

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val inflate = inflater.inflate(
			R.layout.view_agency_gate,
			parent, false
		)
		return ViewHolder(inflate)
	}

	class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
		private val recyclerView = itemView.findViewById<RecyclerView>(R.id.variantsRecyclerView)
		private val agenciesBadges = itemView.findViewById<BadgesAgenciesView>(R.id.agenciesBadges)

		init {
			recyclerView.apply {
				// Fixed size tells the nested list that its own size does not depend on its
				// adapter contents.
				setHasFixedSize(true)
				layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
			}
			// After a horizontal scroll, the list settles with a terms item aligned to its start
			// edge.
			GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
		}

		fun bind(gateInfoViewModel: AgencyListItem.GateViewModel) {
			// The title is reset to fully opaque on every bind, whatever alpha the recycled view
			// had before.
			tvTitle.alpha = 1f
			tvTitle.text = gateInfoViewModel.gateName
			agenciesBadges.bindView(gateInfoViewModel.badges)

			// The first bind creates the adapter. Later binds on the same holder reuse it through
			// setData.
			if (recyclerView.adapter == null) {
				recyclerView.adapter = createTermsAdapter(gateInfoViewModel)
			} else {
				// This cast holds because this holder sets its adapter only from
				// createTermsAdapter.
				val termsAdapter = recyclerView.adapter as TermsAdapter
				termsAdapter.setData(
					gateInfoViewModel.termsViewModels,
					gateInfoViewModel.listIndex,
					gateInfoViewModel.showEmptyDimensionsPlaceholders
				)
			}
		}

		fun createTermsAdapter(model: AgencyListItem.GateViewModel): TermsAdapter {
			return TermsAdapter(
				model.termsViewModels,
				model.listIndex,
				model.showEmptyDimensionsPlaceholders
			)
		}
	}
}
