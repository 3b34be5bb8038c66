package com.calbelor.ui.view.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One MonthView per month; the month and cell lists are the picker's own and are read on every
 * bind.
 */
class CalendarAdapter(
    private val options: MonthViewOptions,
    private val months: List<MonthDescriptor>,
    private val cells: List<List<List<MonthCellDescriptor>>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(MonthView.create(parent, options)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as MonthView).configure(months[position], cells[position])
    }
}
