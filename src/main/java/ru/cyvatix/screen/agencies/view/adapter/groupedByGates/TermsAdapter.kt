/*
 * Shows a row of term cards, one per terms view model, each card sized by TermsHorizontalView and
 * filled by TermsView. The list index and placeholder flag apply to every card. setData replaces
 * the list, index and flag together and rebinds every row. Tapping a card's buy button posts an
 * AgencyItemClickedEvent on the bus with the gate and terms keys, the list index and the card's
 * position.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsAdapter(
    private var termsViewModels: List<AgencyListItem.TermsViewModel>,
    private var listIndex: Int,
    private var showEmptyDimensionsPlaceholders: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids need getItemId, which here returns the position, so a row's id stays the same
        // even when setData puts different terms at that position.
        setHasStableIds(true)
    }

    fun setData(
        termsViewModels: List<AgencyListItem.TermsViewModel>,
        listIndex: Int,
        showEmptyDimensionsPlaceholders: Boolean
    ) {
        this.termsViewModels = termsViewModels
        this.listIndex = listIndex
        this.showEmptyDimensionsPlaceholders = showEmptyDimensionsPlaceholders
        // The list, index and flag can all change in one call, so all rows are redrawn rather than
        // only changed ones.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(termsViewModels[position], listIndex, showEmptyDimensionsPlaceholders)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast throws if the layout's root is not a TermsHorizontalView.
        val view = inflater.inflate(R.layout.view_term_horizontal_info, parent, false) as TermsHorizontalView
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return termsViewModels.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(termsViewModel: AgencyListItem.TermsViewModel, listIndex: Int, showEmptyDimensionsPlaceholders: Boolean) {
            if (itemView !is TermsHorizontalView) throw RuntimeException("view must be instance of TermsHorizontalView")

            // The same termsInfo view is looked up again below for the click handler.
            itemView.findViewById<TermsView>(R.id.termsInfo)
                .setUpData(termsViewModel, showEmptyDimensionsPlaceholders)
            itemView.findViewById<TermsView>(R.id.termsInfo)
                .setOnBuyButtonClicked {
                    BusProvider.getInstance().post(
                        AgencyItemClickedEvent(termsViewModel.gateKey, termsViewModel.termsKey, listIndex, adapterPosition)
                    )
                }
        }
    }
}
