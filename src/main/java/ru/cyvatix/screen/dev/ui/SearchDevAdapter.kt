/*
 * Shows one row per GateDebugInfo entry in a RecyclerView. Each holder inflates search_stats_item,
 * and bind copies the entry's id, label, ticket counts, duration and optional error into the row's
 * text views. The list is fixed when the adapter is built and is its only state, so getItemCount
 * and onBindViewHolder always read the same list.
 */
package ru.cyvatix.screen.dev.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.search_stats_item.view.*

import ru.cyvatix.base.R
import ru.cyvatix.core.debug.GateDebugInfo

class SearchDevAdapter(private val metaInfList: List<GateDebugInfo>) :
	RecyclerView.Adapter<SearchDevAdapter.SearchDevViewHolder>() {

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): SearchDevAdapter.SearchDevViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.search_stats_item, parent, false)
		return SearchDevViewHolder(view)
	}

	override fun onBindViewHolder(holder: SearchDevAdapter.SearchDevViewHolder, position: Int) {
		holder.bind(metaInfList[position])
	}

	override fun getItemCount() = metaInfList.size

	class SearchDevViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
		LayoutContainer {

		override val containerView: View = itemView

		@SuppressLint("SetTextI18n")
		fun bind(model: GateDebugInfo) = model.run {
			containerView.tvId.text = id
			containerView.tvName.text = label
			containerView.tvTicketsCount.text = ticketsCount.toString()
			containerView.tvGoodTickets.text = goodTicketsCount.toString()
			containerView.tvResponseTime.text = duration.toString()
			// Every bind sets this cell, even to empty, so a recycled row never keeps text from an
			// earlier entry.
			containerView.tvBadTickets.text = ""

			val error = model.error
			// The error line is cleared when there is no error, so a reused row cannot show a
			// previous entry's error.
			if (error != null) {
				containerView.tvError.text = "Code: ${error.code} ${error.errorText}"
			} else {
				containerView.tvError.text = ""
			}
		}
	}
}
