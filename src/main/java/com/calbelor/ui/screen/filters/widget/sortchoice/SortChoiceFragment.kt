/*
 * A fragment listing sort types as radio buttons. It checks the one that matches the stored sort
 * and writes the user's choice back to it. The sort and the distance target are both read from the
 * filters repository when the fragment is constructed, so both must exist by then.
 * getCheckedViewId and getSortTypeByViewId map between Sort.Type and view ids in opposite
 * directions, and a new sort type needs an entry in each.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup

class SortChoiceFragment : Fragment() {

    /**
     * Read in a property initializer, so construction throws if no sort is stored. onItemChecked
     * later changes this same object.
     */
    private val sort = CoreFiltersComponent.get().filtersRepository().sort
        ?: throw IllegalStateException("Required value was null.")
    /**
     * Captured once, so a distance sort chosen here uses this value even if the target changes
     * while the fragment exists.
     */
    private val distanceTarget = CoreFiltersComponent.get().filtersRepository().filters?.distanceFilter?.params?.distanceTarget
        ?: throw IllegalStateException("Required value was null.")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.hl_fragment_sort_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckGroup()
    }

    private fun updateCheckGroup() {
        // view!! throws if called before a view exists; it is only called from onViewCreated.
        val radioGroup = view!!.findViewById<SingleChoiceRadioGroup>(R.id.sortingTypesGroup)
        with(radioGroup) {
            setOnClickListener(null)
            // Mute the listener while restoring the current selection
            onItemCheckedListener = {}
            setChecked(getCheckedViewId())
            // The real listener is installed only after the selection is restored, so the initial
            // check neither rewrites the sort nor closes the sheet.
            onItemCheckedListener = { this@SortChoiceFragment.onItemChecked(it) }
        }
    }

    /**
     * Exhaustive over the sort types with no else. ByDistance maps to its radio button whatever
     * target it holds.
     */
    private fun getCheckedViewId() = when (sort.type) {
        is Sort.Type.ByRank -> R.id.sortingByRank
        is Sort.Type.ByDiscount -> R.id.sortingByDiscountView
        is Sort.Type.ByDistance -> R.id.sortingByDistanceView
        is Sort.Type.ByReviewsCount -> R.id.sortingByPopularityView
        is Sort.Type.ByPrice -> R.id.sortingByPriceView
        is Sort.Type.ByRating -> R.id.sortingByRatingView
        is Sort.Type.ByTrendingSpeed -> R.id.sortingByTrendingSpeedView
    }

    private fun getSortTypeByViewId(viewId: Int): Sort.Type = when (viewId) {
        R.id.sortingByRank -> Sort.Type.ByRank
        R.id.sortingByDiscountView -> Sort.Type.ByDiscount
        // The only case that carries data: the new distance sort is built from the target captured
        // at construction.
        R.id.sortingByDistanceView -> Sort.Type.ByDistance(distanceTarget)
        R.id.sortingByPopularityView -> Sort.Type.ByReviewsCount
        R.id.sortingByPriceView -> Sort.Type.ByPrice
        R.id.sortingByRatingView -> Sort.Type.ByRating
        R.id.sortingByTrendingSpeedView -> Sort.Type.ByTrendingSpeed
        else -> throw IllegalArgumentException("Unknown view id - $viewId")
    }

    private fun onItemChecked(viewId: Int) {
        // Assigning type changes the repository's sort object directly; the sheet then closes at
        // once, so each choice ends the interaction.
        sort.type = getSortTypeByViewId(viewId)
        ApplicationComponent.get().appRouter().closeModalBottomSheet()
    }

    companion object {
        fun create(): SortChoiceFragment = SortChoiceFragment()
    }
}
