/*
 * Backs a list of dates, showing one DateTextView per item, and tracks one selected position and
 * one current-date position. A selection comes either from a click or from
 * setSelectedDatePosition. It notifies the listener, remembers the previous selection and rebinds
 * every row. onBindViewHolder then styles each row from these positions and uses up the one-shot
 * animation flags.
 */
package ru.cyvatix.screen.results.direct_flights.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdelia.utils.MonkeySafeClickListener

import java.util.Date

import ru.cyvatix.utils.DateUtils

class DatesAdapter : RecyclerView.Adapter<DatesAdapter.ViewHolder>() {

    val dates = arrayListOf<Date>()

    private var listener: DateSelectedListener? = null

    /**
     * -1 means nothing is selected, since no bound position ever matches it.
     */
    private var selectedDatePosition: Int = -1
    var previousSelectedDatePosition: Int = -1
    private var currentDateIndex: Int = -1

    /**
     * One-shot flags set by onItemClicked and cleared when the selected row and the previous row
     * are bound, so selections made in code apply without animation.
     */
    var animateSelection = false
    var animateDeselection = false

    init {
        setHasStableIds(true)
    }

    fun setListener(listener: DateSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatesAdapter.ViewHolder {
        return ViewHolder(DateTextView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = DateUtils.parseDateToSimpleFormatString(holder.itemView.context, dates[position])

        if (position == selectedDatePosition) {
            holder.textView.selectItem(animateSelection)
            animateSelection = false
        } else {
            // Only the previously selected row animates its deselection; all other deselected rows
            // snap to the new state.
            holder.textView.deselectItem(position == previousSelectedDatePosition && animateDeselection, position == currentDateIndex)
            if (position == previousSelectedDatePosition) {
                animateDeselection = false
            }
        }
        // The selected row and the current row are made unclickable; other rows get a listener
        // that looks up the holder's position at click time.
        if (position == selectedDatePosition || position == currentDateIndex) {
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    val clickedPosition = holder.adapterPosition
                    // NO_POSITION means the holder is mid-update, and the click is then ignored.
                    if (clickedPosition != RecyclerView.NO_POSITION) onItemClicked(clickedPosition)
                }
            })
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    /**
     * Replaces the contents without notifying; callers must notify, as
     * DirectFlightsDatePickerRecyclerView.setData does.
     */
    fun setDates(dates: List<Date>) {
        this.dates.clear()
        this.dates.addAll(dates)
    }

    fun setSelectedDatePosition(position: Int) {
        // The listener runs before the state changes, and an out-of-range index throws here;
        // selecting 3 after 1 leaves previous=1 and selected=3.
        listener?.onDateSelected(dates[position])
        previousSelectedDatePosition = selectedDatePosition
        selectedDatePosition = position
        // A full rebind, because both the old row and the new row change style.
        notifyDataSetChanged()
    }

    fun setCurrentDateIndex(index: Int) {
        this.currentDateIndex = index
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as DateTextView
    }

    fun onItemClicked(position: Int) {
        animateSelection = true
        animateDeselection = true
        setSelectedDatePosition(position)
    }

    interface DateSelectedListener {
        fun onDateSelected(date: Date)
    }
}
