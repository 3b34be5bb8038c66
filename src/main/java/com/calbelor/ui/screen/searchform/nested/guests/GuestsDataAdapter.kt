/*
 * Drives the guest picker list: row 0 counts adults, row 1 counts kids, and one age row follows
 * for each kid. Each row callback builds a new GuestsData from the current data, publishes it on
 * dataRelay, then applies it with setData, so observers see every user edit. Data passed straight
 * to setData is applied but not published. setData must run before the list is first measured,
 * because data is lateinit and getItemCount reads it.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestCountItemView
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestViewModel
import com.calbelor.ui.screen.searchform.nested.guests.item.KidAgePickerItemView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class GuestsDataAdapter(
    private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Carries only edits made in the rows, each emitted before the list updates to show it.
     */
    val dataRelay = PublishRelay.create<GuestsData>()

    fun observeData(): Observable<GuestsData> = dataRelay

    private lateinit var data: GuestsData
    /**
     * The first setData has no old list to diff against, so it refreshes the whole list instead.
     */
    private var firstUpdate = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADULTS -> object : RecyclerView.ViewHolder(createAdultsView(parent)) {}
            VIEW_TYPE_KIDS -> object : RecyclerView.ViewHolder(createKidsView(parent)) {}
            VIEW_TYPE_KIDS_AGE -> object : RecyclerView.ViewHolder(createKidAgeView(parent)) {}
            else -> throw IllegalArgumentException("invalid view type: $viewType")
        }
    }

    fun createAdultsView(parent: ViewGroup): GuestCountItemView {
        val title = resources.getString(R.string.hl_guests_adults_title)
        val subTitle = resources.getString(R.string.hl_guests_adults_sub_title)
        // The row reports the new absolute adult count, and the kids list is carried over
        // unchanged.
        return GuestCountItemView.create(parent, title, subTitle) { count ->
            GuestsData(
                adults = count,
                kids = data.kids
            ).apply {
                dataRelay.accept(this)
                setData(this)
            }
        }
    }

    fun createKidsView(parent: ViewGroup): GuestCountItemView {
        val title = resources.getString(R.string.hl_guests_kid_title)
        val subTitle = resources.getString(R.string.hl_guests_kid_sub_title)
        return GuestCountItemView.create(parent, title, subTitle) { count ->
            GuestsData(
                adults = data.adults,
                kids = if (data.kids.size > count) {
                    data.kids.dropLast(1)
                } else {
                    data.kids.plus(DEFAULT_KID_AGE)
                }
            ).apply {
                dataRelay.accept(this)
                setData(this)
            }
        }
    }

    fun createKidAgeView(parent: ViewGroup): KidAgePickerItemView {
        return KidAgePickerItemView.create(parent) { index, age ->
            val newAges = data.kids.toMutableList()
            newAges[index] = age
            GuestsData(
                adults = data.adults,
                kids = newAges
            ).apply {
                dataRelay.accept(this)
                setData(this)
            }
        }
    }

    /**
     * Two fixed count rows plus one age row per kid; three kids give 5 rows.
     */
    override fun getItemCount(): Int {
        return FIXED_COUNT + data.kids.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ADULTS -> (holder.itemView as GuestCountItemView).bindTo(createAdultCountModel(data.adults))
            VIEW_TYPE_KIDS -> (holder.itemView as GuestCountItemView).bindTo(createKidsCountModel(data.kids.size))
            // Age rows begin after the fixed rows, so position 3 binds kid index 1.
            VIEW_TYPE_KIDS_AGE -> (holder.itemView as KidAgePickerItemView).bindTo(
                createKidsAgeModel(position - FIXED_COUNT, data.kids[position - FIXED_COUNT])
            )
            else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(position)}")
        }
    }

    fun setData(newData: GuestsData) {
        if (firstUpdate) {
            data = newData
            notifyDataSetChanged()
            firstUpdate = false
        } else {
            // Items match only at equal positions, so a change in the kids count shows up as rows
            // added or removed at the end, and the other rows are updated where they stand.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = FIXED_COUNT + data.kids.size

                override fun getNewListSize(): Int = FIXED_COUNT + newData.kids.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItemPosition == newItemPosition
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    if (oldItemPosition != newItemPosition) return false

                    // Each row type is compared on what it shows: adults on their count, the kids
                    // row on the list size, and an age row on that kid's age.
                    return when (getItemViewType(newItemPosition)) {
                        VIEW_TYPE_ADULTS -> data.adults == newData.adults
                        VIEW_TYPE_KIDS -> data.kids.size == newData.kids.size
                        VIEW_TYPE_KIDS_AGE ->
                            data.kids[oldItemPosition - FIXED_COUNT] == newData.kids[newItemPosition - FIXED_COUNT]
                        else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(newItemPosition)}")
                    }
                }
            }).apply {
                // data is swapped before the dispatch, so the item count and any rows bound after
                // the notify calls read the new list.
                data = newData
                dispatchUpdatesTo(this@GuestsDataAdapter)
            }
        }
    }

    /**
     * Increment stops at MAX_ADULTS (4) and decrement at MIN_ADULTS (1); at count 4 only decrement
     * stays enabled.
     */
    fun createAdultCountModel(count: Int): GuestViewModel.GuestCount {
        return GuestViewModel.GuestCount(
            count = count,
            incrementEnabled = count < MAX_ADULTS,
            decrementEnabled = count > MIN_ADULTS
        )
    }

    /**
     * Kids range from 0 to 4, so at 0 only increment is enabled.
     */
    fun createKidsCountModel(count: Int): GuestViewModel.GuestCount {
        return GuestViewModel.GuestCount(
            count = count,
            incrementEnabled = count < MAX_KIDS,
            decrementEnabled = count > MIN_KIDS
        )
    }

    /**
     * id is the kid's index in the kids list, which the age callback uses to replace that entry.
     * Ages stop at 0 and 17.
     */
    fun createKidsAgeModel(index: Int, age: Int): GuestViewModel.KidAge {
        return GuestViewModel.KidAge(
            id = index,
            age = age,
            incrementEnabled = age < MAX_KID_AGE,
            decrementEnabled = age > MIN_KID_AGE
        )
    }

    /**
     * Position alone sets the row type, matching the order that getItemCount assumes.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_ADULTS
        1 -> VIEW_TYPE_KIDS
        else -> VIEW_TYPE_KIDS_AGE
    }

    private companion object {
        const val MIN_ADULTS = 1
        const val MAX_ADULTS = 4
        const val MIN_KIDS = 0
        /**
         * Age given to each kid added through the kids count row.
         */
        const val DEFAULT_KID_AGE = 7
        const val MIN_KID_AGE = 0
        const val MAX_KID_AGE = 17
        const val MAX_KIDS = 4
        // Adults and kids count rows that precede the kid age rows
        const val FIXED_COUNT = 2

        const val VIEW_TYPE_ADULTS = 1
        const val VIEW_TYPE_KIDS = 2
        const val VIEW_TYPE_KIDS_AGE = 3
    }
}
