/*
 * Feeds a search results RecyclerView with a mixed list of hotel cards, placeholders, group titles
 * and filter cards, handing each item to the delegate registered for its type. bindTo swaps in a
 * new list and resets the swipe hint target. selectHotel and clearSelection store the selected
 * hotel id on the hotel delegate and refresh only the rows whose look changes. Photo swipes are
 * emitted on uiActions and recorded per hotel id only while someone subscribes to
 * observeUiActions. getItemId supplies the stable ids declared in init, so every row type must map
 * to an id there.
 */
package com.calbelor.ui.screen.search.list

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.AdjustFilters
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.ClosableDistanceFilter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.DistanceFilter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.GroupTitle
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.PriceFilter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.PriceFilterPlaceholder
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.RatingFilter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates.ToughFilters
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemDelegate
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class ResultsAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Shared by the hotel delegate and the closable distance filter, so clicks from both card
     * types reach observeUiActions on one stream.
     */
    val uiActions: PublishRelay<Any> = PublishRelay.create()
    /**
     * Started at construction and repeats while the adapter is set on a list; cancelled when it is
     * taken off. The placeholder and price delegates get this same instance, so their shimmer
     * shares one clock.
     */
    val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1500
        start()
    }
    /**
     * Kept as a field because the adapter writes its selection, swipe hint and saved photo pages
     * directly.
     */
    val hotelListItemDelegate = HotelListItemDelegate(uiActions).also(delegatesManager::addDelegate)

    init {
        delegatesManager.apply {
            addDelegate(HotelListPlaceholderItemDelegate(shimmerAnimator))
            addDelegate(GroupTitle())
            addDelegate(RatingFilter())
            addDelegate(DistanceFilter())
            addDelegate(PriceFilter(shimmerAnimator))
            addDelegate(PriceFilterPlaceholder(shimmerAnimator))
            addDelegate(ClosableDistanceFilter(uiActions))
            addDelegate(AdjustFilters())
            addDelegate(ToughFilters())
        }
        // Stable ids make RecyclerView call getItemId, which throws for any item type it does not
        // list.
        setHasStableIds(true)
    }

    fun bindTo(data: List<Any>, showAnimationHint: Boolean) {
        // Copies the list, so later edits to the caller's list do not reach the adapter.
        items = data.toMutableList()
        hotelListItemDelegate.showSwipeAnimationHint = showAnimationHint
        // The hint goes to the first hotel card: for [GroupTitle, RatingFilter, hotel] the
        // position is 2, and -1 when no hotel is present.
        hotelListItemDelegate.swipeAnimationHintItemPosition = data.indexOfFirst { it is HotelListItemViewModel }
        notifyDataSetChanged()
    }

    fun observeUiActions(): Observable<Any> {
        // The write happens in doOnNext, so swipes are saved only while this Observable has a
        // subscriber.
        return uiActions.doOnNext { action ->
            if (action is HotelListItemViewAction.PhotoSwiped) {
                handlePhotoSwiped(action)
            }
        }
    }

    fun handlePhotoSwiped(action: HotelListItemViewAction.PhotoSwiped) {
        // Keyed by hotel id, so a card that is rebound at another position can restore the page it
        // was on.
        hotelListItemDelegate.savedPhotoPositions[action.model.hotel.hotel.id] = action.page
    }

    fun indexOf(hotelId: Int): Int? {
        // Maps indexOfFirst's -1 to null, so callers can chain with ?.let.
        return items.indexOfFirst { it is HotelListItemViewModel && it.hotel.hotel.id == hotelId }
            .takeIf { it != -1 }
    }

    fun selectHotel(hotelId: Int) {
        val selectedHotelPosition = indexOf(hotelId)
        // An id that is not in the list clears any current selection.
        if (selectedHotelPosition == null) {
            clearSelection()
            return
        }
        // Read before the id is overwritten, otherwise the previously selected card would never be
        // redrawn.
        val oldState = hotelListItemDelegate.selectedHotelId?.let(::indexOf)
        hotelListItemDelegate.selectedHotelId = hotelId
        oldState?.let(::notifyItemChanged)
        notifyItemChanged(selectedHotelPosition)
    }

    fun clearSelection() {
        val selectedHotelId = hotelListItemDelegate.selectedHotelId ?: return
        hotelListItemDelegate.selectedHotelId = null
        indexOf(selectedHotelId)?.let(::notifyItemChanged)
    }

    /**
     * Items stay null until the first bindTo, which counts as an empty list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemId(position: Int): Long {
        return when (val model = items[position]) {
            is HotelListItemViewModel -> model.hotel.hotel.id.toLong()
            is ResultsItemModel.GroupTitle -> model.title.hashCode().toLong()
            // Each singleton row gets a fixed id, since at most one instance of each can exist.
            ResultsItemModel.RatingFilter -> 1L
            ResultsItemModel.DistanceFilter -> 2L
            ResultsItemModel.PriceFilter -> 3L
            ResultsItemModel.ClosableDistanceFilter -> 4L
            ResultsItemModel.AdjustFilters -> 5L
            ResultsItemModel.ToughFilters -> 6L
            ResultsItemModel.PriceFilterPlaceholder -> 7L
            HotelListPlaceholderItemViewModel -> 8L
            else -> throw IllegalArgumentException("Unsupported model type: ${model::class.java.simpleName}")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Restarts the animator after a detach cancelled it, and leaves an already running one
        // alone.
        if (!shimmerAnimator.isStarted) shimmerAnimator.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        shimmerAnimator.cancel()
    }

    fun disableSwipeAnimation() {
        hotelListItemDelegate.showSwipeAnimationHint = false
        // Redraws only the card that was chosen for the hint in bindTo.
        notifyItemChanged(hotelListItemDelegate.swipeAnimationHintItemPosition)
    }
}
