/*
 * A hotel-screen segment that shows a horizontal carousel of either full reviews or review
 * highlights, or else a loading or error state, chosen by the ReviewsModel passed to bindTo.
 * Instances come from create, which inflates the layout and then assigns uiActions.
 * onFinishInflate wires the buttons, the two item click relays and the scroll listener so that
 * every user event is re-emitted on uiActions as an Actions value. bindTo hides every part first
 * and then reveals only what the model calls for, installing a fresh adapter on each loaded bind.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemView
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.decoration.DividerItemDecoration
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_hotel_segment_reviews.view.*

class ReviewsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<ReviewsModel>, HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment {

    companion object {
        /**
         * uiActions is assigned only after inflate returns, which is after onFinishInflate has
         * run, so that method may only capture uiActions inside callbacks that fire later, never
         * read it directly.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): ReviewsView =
                ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.hl_hotel_segment_reviews, parent, false) as ReviewsView)
                        .also { it.uiActions = uiActions }
    }

    // Reading this before create assigns it throws UninitializedPropertyAccessException, so a view
    // inflated by other means must have it set before any click or scroll happens.
    lateinit var uiActions: PublishRelay<Any>

    // Handed to each adapter's view holders; their item clicks arrive here and are wrapped as
    // Actions in onFinishInflate.
    val reviewsClicksRelay = PublishRelay.create<HotelReview>()
    val reviewsHighlightsClicksRelay = PublishRelay.create<HotelRatingsData.HotelReviewHighlight>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the wiring is skipped, leaving only the inflated layout to render.
        if (isInEditMode) return
        allReviewsBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = uiActions.accept(Actions.OnShowAllReviews)
        })
        button.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = uiActions.accept(Actions.OnRetryAfterError)
        })
        reviewsClicksRelay.subscribe { uiActions.accept(Actions.OnReviewClick(it)) }
        reviewsHighlightsClicksRelay.subscribe { uiActions.accept(Actions.OnReviewHighlightClick(it)) }
        message.setText(R.string.hl_hotel_reviews_error)
        button.setText(R.string.hl_hotel_reviews_error_btn)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        reviewsRecyclerView.layoutManager = layoutManager
        reviewsRecyclerView.setHasFixedSize(true)
        reviewsRecyclerView.addItemDecoration(DividerItemDecoration(LinearLayout.HORIZONTAL, getDrawable(R.drawable.hl_hotel_segment_divider)))
        // Fires on every scroll step and also after layout passes, reporting -1 (NO_POSITION)
        // while no item is completely visible.
        reviewsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                uiActions.accept(Actions.OnReviewsSwipe(layoutManager.findLastCompletelyVisibleItemPosition()))
            }
        })
        // On tablets a fling may travel across several cards before snapping; on phones
        // PagerSnapHelper moves at most one card per fling.
        val snapHelper = if (AndroidUtils.isTablet(context)) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(reviewsRecyclerView)
        // Applies the base 16dp spacing until the enclosing screen supplies a real offset.
        setHorizontalOffsets(0)
    }

    // Both the header margin and the list padding get the same sum; for example, if 16dp converts
    // to 32px and the offset is 40px, each side gets 72px.
    override fun setHorizontalOffsets(horizontalOffsetPx: Int) {
        val pageMargin = AndroidUtils.dpToPx(context, 16)
        val pagePadding = AndroidUtils.dpToPx(context, 16)
        (header.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = pageMargin + horizontalOffsetPx
            marginEnd = pageMargin + horizontalOffsetPx
        }
        // Only the start and end padding change; the top and bottom padding are kept as they are.
        reviewsRecyclerView.setPaddingRelative(pagePadding + horizontalOffsetPx, reviewsRecyclerView.paddingTop, pagePadding + horizontalOffsetPx, reviewsRecyclerView.paddingBottom)
    }

    // Because everything is hidden first, exactly one state is visible after each bind, and a
    // model matching none of the branches leaves the segment blank.
    override fun bindTo(model: ReviewsModel) {
        hideViews()
        when (model) {
            is ReviewsModel.ReviewsLoaded -> showReviews(model)
            is ReviewsModel.ReviewsHighlightsLoaded -> showReviewsHighlights(model)
            is ReviewsModel.Loading -> showLoading()
            is ReviewsModel.Error -> showError()
            else -> Unit
        }
    }

    fun hideViews() {
        allReviewsBtn.isVisible = false
        reviewsRecyclerView.isVisible = false
        loadingView.isVisible = false
        errorView.isVisible = false
    }

    fun showReviews(model: ReviewsModel.ReviewsLoaded) {
        // The button is only ever switched on here, so calling this without hideViews first would
        // leave a previously shown button visible even when the model says otherwise.
        if (model.showAllReviewsButton) {
            allReviewsBtn.isVisible = true
        }
        reviewsRecyclerView.isVisible = true
        // Replacing the adapter rebuilds every item view on each loaded bind.
        reviewsRecyclerView.adapter = ReviewsAdapter(model.items, reviewsClicksRelay)
    }

    fun showReviewsHighlights(model: ReviewsModel.ReviewsHighlightsLoaded) {
        if (model.showAllReviewsButton) {
            allReviewsBtn.isVisible = true
        }
        reviewsRecyclerView.isVisible = true
        reviewsRecyclerView.adapter = HighlightsAdapter(model.items, reviewsHighlightsClicksRelay)
    }

    fun showLoading() {
        loadingView.isVisible = true
    }

    fun showError() {
        errorView.isVisible = true
    }

    private class ReviewsAdapter(
            val items: List<HotelReview>,
            val clickRelay: PublishRelay<HotelReview>) :
            RecyclerView.Adapter<SimpleViewHolder<HotelReview, DetailedReviewsItemView>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<HotelReview, DetailedReviewsItemView> {
            val view = DetailedReviewsItemView.create(parent)
            // A single review fills the width and keeps the height from its own layout, while
            // several reviews share a fixed height from resources so that the cards line up in the
            // carousel.
            if (itemCount == 1) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.height)
            } else {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
            }

            return SimpleViewHolder(view, clickRelay)
        }

        override fun onBindViewHolder(holder: SimpleViewHolder<HotelReview, DetailedReviewsItemView>, position: Int) {
            holder.bindTo(items[position])
        }

        override fun getItemCount(): Int = items.size

    }

    // Same sizing and binding rules as ReviewsAdapter, applied to highlight items and their own
    // click relay.
    private class HighlightsAdapter(
            val items: List<HotelRatingsData.HotelReviewHighlight>,
            val clickRelay: PublishRelay<HotelRatingsData.HotelReviewHighlight>) :
            RecyclerView.Adapter<SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView> {
            val view = SummarizedReviewsItemView.create(parent)
            if (itemCount == 1) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.height)
            } else {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
            }

            return SimpleViewHolder(view, clickRelay)
        }

        override fun onBindViewHolder(holder: SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>, position: Int) {
            holder.bindTo(items[position])
        }

        override fun getItemCount(): Int = items.size

    }

    // Values emitted on uiActions; OnReviewsSwipe carries the scroll listener's position, which
    // may be -1.
    sealed class Actions {
        object OnShowAllReviews : Actions()
        object OnRetryAfterError : Actions()
        data class OnReviewClick(val review: HotelReview) : Actions()
        data class OnReviewHighlightClick(val review: HotelRatingsData.HotelReviewHighlight) : Actions()
        data class OnReviewsSwipe(val position: Int) : Actions()
    }

}
