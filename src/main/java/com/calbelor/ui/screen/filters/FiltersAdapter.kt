/*
 * Builds the filters list adapter by registering one delegate per row kind and sharing a single
 * looping animator with the delegates that draw shimmer placeholders. The animator starts at
 * construction. It is restarted when the RecyclerView is attached or its window attaches, and
 * cancelled when the window detaches or the adapter leaves the RecyclerView. Item ids are plain
 * positions.
 */
package com.calbelor.ui.screen.filters

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class FiltersAdapter(
    component: FiltersComponent
) : ListDelegationAdapter<List<Any>>() {

    /**
     * One animator is shared by every shimmer placeholder so they pulse in sync. It loops forever
     * while the list is attached to a window and is cancelled when the list is detached.
     */
    val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // RESTART with an INFINITE count makes each 1500 ms cycle jump from 1f back to 0f rather
        // than reversing.
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1500L
        // Starts at construction, before any RecyclerView exists.
        start()
    }

    /**
     * Registered on the RecyclerView itself, so it follows the whole list's window attachment
     * rather than single rows.
     */
    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The isStarted guard keeps a running animator from being restarted, which would reset
            // its fraction and make placeholders jump.
            if (!shimmerAnimator.isStarted) shimmerAnimator.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            shimmerAnimator.cancel()
        }
    }

    init {
        // With ids equal to positions, the row at index 3 always has id 3, even after items shift.
        setHasStableIds(true)

        delegatesManager
            .addDelegate(FiltersItemDelegates.AgenciesFilterDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.ChainsFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.DistanceFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.DistrictsFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.GroupTitleDelegate())
            .addDelegate(FiltersItemDelegates.HotelAmenitiesFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.HotelNameFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.MealsPaymentFilterDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.PriceFilterDelegate(shimmerAnimator))
            .addDelegate(FiltersItemDelegates.PropertyTypesFilterDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.RatingFilterDelegate())
            .addDelegate(FiltersItemDelegates.RestoreFiltersDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.ReviewsCountFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.RoomAmenitiesFilterDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.SortItemDelegate(component, shimmerAnimator))
            .addDelegate(FiltersItemDelegates.StarRatingFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.UserLanguageFilterDelegate(component))
            .addDelegate(FiltersItemDelegates.VibeFilterDelegate(component))

        // Starts empty, so the item count is 0 until real items are assigned.
        items = listOf()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowListener)
        // The window listener only hears future attach events, so a list that is already in a
        // window has to start the animator here.
        if (recyclerView.isAttachedToWindow && !shimmerAnimator.isStarted) shimmerAnimator.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        // The listener has just been removed and cannot cancel later, so the animator is stopped
        // here.
        shimmerAnimator.cancel()
    }
}
