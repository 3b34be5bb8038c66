/*
 * Shows the "anywhere" country list in a RecyclerView by handing each item to the delegate that
 * matches its type: the filter row, a country row or a loading placeholder. The adapter builds one
 * endless shimmer animator when it is created and shares it with the placeholder delegate, so
 * every placeholder animates in step. New lists go through setItems, which diffs them against the
 * current list before swapping them in.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.adapter

import android.animation.ValueAnimator
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilterView

class AnywhereCountriesAdapter(
    listener: AnywhereCountriesAdapterListener
) : ListDelegationAdapter<List<CountryListItem>>() {

    /**
     * Starts in init and repeats without end, so it runs for as long as the adapter exists. It is
     * public, so the owner can reach it.
     */
    val shimmerAnimator: ValueAnimator

    init {
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1600
            start()
        }
        // Each delegate claims items by type in isForViewType, so they do not overlap and their
        // order here does not change which one is picked.
        delegatesManager.addDelegate(AnywhereCountriesFilterAdapterDelegate(listener))
        delegatesManager.addDelegate(AnywhereCountriesAdapterDelegate(listener))
        delegatesManager.addDelegate(AnywhereCountriesPlaceholderAdapterDelegate(shimmerAnimator))
        items = emptyList()
    }

    override fun setItems(items: List<CountryListItem>) {
        // The diff has to be worked out before super.setItems replaces this.items, since it needs
        // the old list. Passing false turns off move detection.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items), false)
        super.setItems(items)
        // Updates are sent only after the new list is stored, so bind calls made during dispatch
        // read the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    interface AnywhereCountriesAdapterListener :
        AnywhereCountriesAdapterDelegate.CountryClickedListener,
        DirectionFilterView.FilterAppliedListener

    inner class DiffCallback(var oldList: List<CountryListItem>, var newList: List<CountryListItem>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items count as the same when only their class matches. For example, if old is
            // [Filters, Placeholder] and new is [Filters, Country], slot 1 becomes a remove plus
            // an insert, while two countries in the same slot are just a content change.
            return oldList[oldItemPosition]::class == newList[newItemPosition]::class
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses equals, so the rows are rebound whenever the compared values differ.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
