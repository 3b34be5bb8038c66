/*
 * Shows the detailed reviews as one RecyclerView list whose rows come from the presenter's
 * ViewModel and whose user actions flow back to the presenter. Row delegates push ScreenAction
 * values into one shared relay, which screenActions exposes. The component must be set, through
 * create or restoreStateFromSnapshot, before createPresenter runs, and takeSnapshot hands the same
 * component on across recreation. After the list is measured, side paddings limit its content
 * width on wide screens.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.FooterDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.GateSelectorDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.HeaderDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.ItemDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.TrustedGateDelegate
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_reviews_detailed.*
import timber.log.Timber

class DetailedReviewsFragment : BaseMvpFragment<
    DetailedReviewsView,
    DetailedReviewsPresenter,
    DetailedReviewsFragment.DetailedReviewsSnapshot
>(), DetailedReviewsView {

    // Shared by the adapter delegates and the presenter, so an action from any row reaches the
    // presenter through screenActions; a relay has no error or completion signal to end that
    // stream.
    private val screenActionsStream = PublishRelay.create<ScreenAction>()
    // lateinit, so reading it before create or a snapshot restore has set it throws
    // UninitializedPropertyAccessException.
    private lateinit var component: DetailedReviewsComponent
    private val reviewsAdapter = ItemsAdapter(screenActionsStream)

    override fun getLayoutId() = R.layout.hl_fragment_reviews_detailed

    override fun bindTo(model: ViewModel) {
        reviewsAdapter.updateItems(model.items)
        // Scrolls to initialPosition only when the fragment was not restored from a snapshot, so a
        // restored screen is not scrolled again by each new model.
        if (!hasInitialSnapshot()) {
            detailedReviewsList.scrollToPosition(model.initialPosition)
        }
    }

    override fun screenActions(): Observable<ScreenAction> = screenActionsStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailedReviewsList.layoutManager = LinearLayoutManager(context)
        detailedReviewsList.adapter = reviewsAdapter
        // limitContentWidth runs only when this stream completes; an error is just logged and
        // leaves the paddings unchanged, and the subscription is handed to keepUntilDestroy.
        val afterMeasured = detailedReviewsList.afterMeasured()
        afterMeasured.subscribeBy(
            onError = Timber::w,
            onComplete = {
                limitContentWidth(detailedReviewsList)
            }
        )
            .keepUntilDestroy()
    }

    // Centers the list on wide screens by adding equal side paddings
    fun limitContentWidth(view: RecyclerView) {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (view.width > maxWidth) {
            // Example: a width of 1600 px and a max of 1000 px give 300 px on each side; integer
            // division drops an odd pixel. Widths at or below the max leave padding untouched, and
            // top and bottom paddings are kept as they were.
            val sidePadding = (view.width - maxWidth) / 2
            view.setPaddingRelative(sidePadding, view.paddingTop, sidePadding, view.paddingBottom)
        }
    }

    override fun createPresenter(): DetailedReviewsPresenter {
        return component.presenter()
    }

    override fun restoreStateFromSnapshot(snapshot: DetailedReviewsSnapshot) {
        this.component = snapshot.component
    }

    // Passes the same component instance on, so a recreated fragment gets its presenter from it
    // again.
    override fun takeSnapshot(): DetailedReviewsSnapshot {
        return DetailedReviewsSnapshot(component)
    }

    class DetailedReviewsSnapshot(
        val component: DetailedReviewsComponent
    )

    private class ItemsAdapter(
        screenActions: PublishRelay<ScreenAction>
    ) : ListDelegationAdapter<List<Any>>() {

        /**
         * Only the delegates that receive screenActions can emit actions through the shared relay;
         * the header and trusted gate rows get no access to it.
         */
        init {
            with(delegatesManager) {
                addDelegate(HeaderDelegate())
                addDelegate(GateSelectorDelegate(screenActions))
                addDelegate(ItemDelegate(screenActions))
                addDelegate(TrustedGateDelegate())
                addDelegate(FooterDelegate(screenActions))
            }
            // Starts empty, so the first updateItems call diffs against an empty list and every
            // row is inserted.
            items = emptyList()
            setHasStableIds(true)
        }

        /**
         * Ids come from each item's hashCode, so two equal items in one list share an id, and
         * stable ids make the adapter rely on these.
         */
        override fun getItemId(position: Int): Long {
            val items = items ?: return 0L
            return items[position].hashCode().toLong()
        }

        /**
         * The old list is captured before the swap so the callback can compare both lists; the
         * diff is computed synchronously on the calling thread before updates are dispatched.
         */
        fun updateItems(newItems: List<Item>) {
            val oldItems = items
            items = newItems
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize() = oldItems.size

                override fun getNewListSize() = items!!.size

                // Both checks use equals, so an item whose data changed counts as a different item
                // and is shown as a removal plus an insertion rather than an in-place change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems[oldItemPosition] == items!![newItemPosition]
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems[oldItemPosition] == items!![newItemPosition]
                }
            }).dispatchUpdatesTo(this)
        }
    }

    companion object {

        /**
         * Sets component on the instance, not in a Bundle, so it exists only in memory; after
         * recreation it has to come from restoreStateFromSnapshot.
         */
        fun create(component: DetailedReviewsComponent): DetailedReviewsFragment {
            val fragment = DetailedReviewsFragment()
            fragment.component = component
            return fragment
        }
    }
}
