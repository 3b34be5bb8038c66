/*
 * Shows hotel search results in a RecyclerView and passes user actions back to the presenter as
 * one stream. When the view is created, the list is wired to a ResultsAdapter, and visible hotels
 * are reported with their positions on each scroll. On phones the list is also padded. Presenter
 * callbacks then bind content, change the selection or jump back to the top. Scroll impressions
 * and confirmed favorite removals go through a relay and are merged with the adapter's own UI
 * actions. The component and adapter survive recreation through Snapshot, so component must be
 * set, by create or a restored snapshot, before createPresenter reads it.
 */
package com.calbelor.ui.screen.search.list

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.view.hotel.HotelLinearLayoutManager
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.recycler.VisibleItemsScrollListener
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.OnRootReselectHandler
import io.reactivex.Observable

class ResultsListFragment :
        BaseMvpFragment<ResultsListView, ResultsListPresenter, ResultsListFragment.Snapshot>(),
        ResultsListView,
        OnRootReselectHandler {

    /**
     * Lateinit, so reading it before create or restoreStateFromSnapshot assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ResultsListComponent

    /**
     * Built in injectDependencies or taken from a restored Snapshot, so the same adapter instance
     * and its items can outlive a destroyed view.
     */
    lateinit var resultsAdapter: ResultsAdapter

    /**
     * A PublishRelay never terminates and delivers only to subscribers present when accept is
     * called, so actions sent before the presenter subscribes are dropped.
     */
    private val viewActions = PublishRelay.create<Any>()

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.hl_fragment_results_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The side container is hidden only on a fresh start; the safe call leaves layouts without
        // this id untouched.
        if (savedInstanceState == null) {
            requireView().findViewById<CardView>(R.id.sideContainer)?.isVisible = false
        }
        configureList()
        prepareUiOnPhone()
    }

    private fun configureList() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).run {
            layoutManager = HotelLinearLayoutManager(context)
            addItemDecoration(HotelListItemDecoration(context.resources))
            adapter = resultsAdapter
            // Zero change and move durations make adapter updates, such as selection changes,
            // appear at once instead of animating.
            itemAnimator?.run {
                changeDuration = 0
                moveDuration = 0
            }
        }
        // The callback gets the first and last visible positions; for (3, 6) it checks positions 3
        // to 6, skipping positions past the adapter's items and items that are not
        // HotelListItemViewModel.
        requireView().findViewById<RecyclerView>(R.id.resultsList).addOnScrollListener(
                VisibleItemsScrollListener(
                        requireView().findViewById<RecyclerView>(R.id.resultsList)
                ) {
                    // Report the hotels currently visible in the list together with their positions
                    viewActions.accept(ResultsListView.ViewAction.ListScrolled(
                            (it.first..it.second).mapNotNull { i ->
                                resultsAdapter.items?.getOrNull(i)?.let { item ->
                                    (item as? HotelListItemViewModel)?.hotel?.let { hotel ->
                                        i to hotel
                                    }
                                }
                            }
                    ))
                }
        )
    }

    private fun prepareUiOnPhone() {
        // On tablets the list gets no extra padding for the app bar and status bar.
        if (AndroidUtils.isTablet(requireContext())) return

        requireView().findViewById<RecyclerView>(R.id.resultsList).let {
            ViewUtils.addPaddingToOffsetAppBar(it)
            ViewUtils.addPaddingToOffsetStatusBar(it)
        }
    }

    /**
     * Returns true only if the list was away from the top and a scroll back was started; false
     * leaves the reselect to the caller.
     */
    override fun onReselect(): Boolean {
        if (requireView().findViewById<RecyclerView>(R.id.resultsList).canScrollVertically(-1)) {
            requireView().findViewById<RecyclerView>(R.id.resultsList).smoothScrollToPosition(0)
            return true
        } else {
            return false
        }
    }

    // ResultsListView
    override fun handleSortChanged() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).scrollToPosition(0)
    }

    override fun selectHotel(position: Int) {
        resultsAdapter.selectHotel(position)
    }

    override fun handleSelectionReset() {
        resultsAdapter.clearSelection()
    }

    override fun bindTo(viewModel: ResultsListView.ViewModel) {
        // Taking ::class of the when makes it an expression, so the compiler demands a branch for
        // every ViewModel subtype.
        when (viewModel) {
            is ResultsListView.ViewModel.Content -> bindContent(viewModel)
        }::class
    }

    private fun bindContent(viewModel: ResultsListView.ViewModel.Content) {
        resultsAdapter.bindTo(viewModel.items, viewModel.showSwipeHintAnimation)
    }

    override fun disableSwipeAnimation() {
        resultsAdapter.disableSwipeAnimation()
    }

    override fun handleFiltersChanged() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).scrollToPosition(0)
    }

    override fun showDeleteFromFavoritesDialog(listItem: HotelListItemViewModel) {
        activity?.let { activity ->
            Dialogs.showDeleteFromFavoritesDialog(
                    activity,
                    listItem.hotel.hotel.name
            ) {
                viewActions.accept(ResultsListView.ViewAction.OnRemoveFromFavoritesConfirm(listItem))
            }
        }
    }

    /**
     * The adapter field is read once, at call time; the merged stream completes only if the
     * adapter's stream does, since the relay never completes.
     */
    override fun observeViewActions(): Observable<Any> = Observable.merge(
            viewActions,
            resultsAdapter.observeUiActions()
    )

    /**
     * Listeners are cleared and the adapter detached before super, while requireView still returns
     * the view, so the adapter kept in the snapshot is no longer attached to the destroyed list.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.resultsList).adapter = null
        super.onDestroyView()
    }

    override fun injectDependencies() {
        resultsAdapter = ResultsAdapter()
    }

    override fun createPresenter(): ResultsListPresenter = component.presenter()

    /**
     * Holds the same component and adapter instances, so restoring reuses them rather than
     * building new ones.
     */
    override fun takeSnapshot(): ResultsListFragment.Snapshot = Snapshot(
            component,
            resultsAdapter
    )

    override fun restoreStateFromSnapshot(snapshot: ResultsListFragment.Snapshot) {
        component = snapshot.component
        resultsAdapter = snapshot.adapter
    }

    data class Snapshot(
            val component: ResultsListComponent,
            val adapter: ResultsAdapter
    )

    companion object {
        /**
         * Sets component before the fragment is attached, as createPresenter needs it.
         */
        fun create(component: ResultsListComponent) = ResultsListFragment().apply {
            this.component = component
        }
    }
}
