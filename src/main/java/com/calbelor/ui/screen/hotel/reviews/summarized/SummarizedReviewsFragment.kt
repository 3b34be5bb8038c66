/*
 * Shows summarized hotel reviews as a list of a header, visitor data and review highlights. The
 * fragment gets its component from create, asks it for the presenter, and saves it in a snapshot
 * so the presenter can be built again after restore. The presenter pushes models through bindTo,
 * which diffs the rows into the adapter and scrolls to the model's initial item only when no
 * snapshot is present. Once the list is first measured, its side padding is widened so content
 * stays within a maximum width on wide screens.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.item.header.SummarizedReviewsHeaderDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors.SummarizedReviewsVisitorsDelegate
import com.calbelor.ui.utils.kotlin.afterMeasured

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class SummarizedReviewsFragment : BaseMvpFragment<SummarizedReviewsView, SummarizedReviewsPresenter, SummarizedReviewsFragment.SummarizedReviewsSnapshot>(),
    SummarizedReviewsView {

    companion object {
        fun create(component: SummarizedReviewsComponent): SummarizedReviewsFragment {
            val fragment = SummarizedReviewsFragment()
            fragment.component = component
            return fragment
        }
    }

    /**
     * Must be set by create or by restoreStateFromSnapshot before createPresenter reads it, or
     * Kotlin throws on access.
     */
    lateinit var component: SummarizedReviewsComponent

    private val reviewsAdapter = ItemsAdapter()

    override fun getLayoutId() = R.layout.hl_fragment_reviews_summarized

    override fun bindTo(model: SummarizedReviewsModel) {
        reviewsAdapter.updateItems(model.items)
        if (!hasInitialSnapshot()) {
            requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList).scrollToPosition(model.initialItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList).adapter = reviewsAdapter
        // Width is only known after layout, so padding waits for afterMeasured to complete; errors
        // are only logged as warnings.
        requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList).afterMeasured().subscribeBy(
            onError = Timber::w,
            onComplete = {
                limitContentWidth(requireView().findViewById(R.id.summarizedReviewsList))
            }
        ).keepUntilDestroy()
    }

    /**
     * Splits the surplus width evenly into start and end padding, replacing any earlier start and
     * end padding: a 1000 px list with a 600 px maximum gets 200 px per side, an odd surplus loses
     * one pixel to integer division, and lists at or below the maximum are left unchanged.
     */
    fun limitContentWidth(view: RecyclerView) {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (view.width > maxWidth) {
            val padding = (view.width - maxWidth) / 2
            view.setPaddingRelative(padding, view.paddingTop, padding, view.paddingBottom)
        }
    }

    override fun createPresenter(): SummarizedReviewsPresenter {
        return component.presenter()
    }

    /**
     * Puts back the component saved by takeSnapshot, which createPresenter then reads.
     */
    override fun restoreStateFromSnapshot(snapshot: SummarizedReviewsSnapshot) {
        component = snapshot.component
    }

    override fun takeSnapshot(): SummarizedReviewsSnapshot {
        return SummarizedReviewsSnapshot(component)
    }

    /**
     * Chooses one of the three registered delegates for each row by item type.
     */
    internal class ItemsAdapter : ListDelegationAdapter<List<SummarizedReviewsModel.Item>>() {

        init {
            delegatesManager.addDelegate(SummarizedReviewsHeaderDelegate())
            delegatesManager.addDelegate(SummarizedReviewsItemDelegate())
            delegatesManager.addDelegate(SummarizedReviewsVisitorsDelegate())
            setHasStableIds(true)
            items = emptyList()
        }

        /**
         * Ids come from hashCode, so equal items share an id and a missing list yields 0.
         */
        override fun getItemId(position: Int) = items?.let { it[position].hashCode().toLong() } ?: 0L

        /**
         * The old list is captured before items is replaced, so the diff compares the previous
         * rows against newItems and dispatches only the changed positions.
         */
        fun updateItems(newItems: List<SummarizedReviewsModel.Item>) {
            val oldItems = items
            items = newItems

            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size

                override fun getNewListSize() = newItems.size

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Rows match only when they are the same instance, so an equal but newly built
                    // Visitors or ReviewHighlight counts as a removal plus an insertion, while the
                    // single Header object always matches.
                    return oldItems[oldItemPosition] === newItems[newItemPosition]
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return oldItems[oldItemPosition] == newItems[newItemPosition]
                }
            })

            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Carries the component across recreation so a new presenter can be obtained.
     */
    class SummarizedReviewsSnapshot(val component: SummarizedReviewsComponent)
}
