/*
 * Shows the user's direction subscriptions in a grid list and reports loading, removal and
 * connectivity problems on behalf of a presenter taken from a Dagger component. The component and
 * presenter are created in onCreate, before any view exists, and the fragment instance is retained
 * across configuration changes. The presenter pushes data and errors through the view methods,
 * while the fragment forwards sort clicks, saved scroll state, resumes and tab reselection back to
 * it. The adapter and sortButton fields are shared state: after each data or error update, the
 * stub view and the sort icon are recomputed from whether the adapter is empty.
 */
package ru.cyvatix.screen.subscriptions.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.navigation.OnRootReselectHandler
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.common.view.AdaptiveRecyclerView
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.screen.subscriptions.dependencies.DaggerDirectionSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.dependencies.DirectionSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel
import ru.cyvatix.screen.subscriptions.presenter.DirectionSubscriptionsPresenter
import ru.cyvatix.screen.subscriptions.view.adapter.directions.DirectionsAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.NoInternetView

class DirectionSubscriptionsFragment : BaseMvpFragment<DirectionSubscriptionsView,
        DirectionSubscriptionsPresenter>(),
    DirectionSubscriptionsView,
    OnRootReselectHandler {

    private lateinit var component: DirectionSubscriptionsComponent
    private var adapter: DirectionsAdapter? = null
    private var sortButton: MenuItem? = null

    override fun createPresenter(): DirectionSubscriptionsPresenter {
        // Returns the presenter already assigned in onCreate from the component rather than
        // building a new one.
        return presenter as DirectionSubscriptionsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the component and presenter, across
        // configuration changes; the view hierarchy is still recreated each time.
        retainInstance = true
        setHasOptionsMenu(true)
        // Must run before the next line, because component is lateinit and reading it unassigned
        // throws.
        createComponent()
        presenter = component.directionSubscriptionsPresenter
        // The presenter learns whether the caller's arguments asked for a refresh; see
        // needToUpdate.
        presenter.setUpdate(needToUpdate())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.direction_subscriptions_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(SubscriptionResourcesProvider.tabTitle)
        setUpViews()
        // A bundle exists only when the fragment is being restored; the stored value may be null,
        // as written in onSaveInstanceState, and the presenter decides when to call
        // restoreScrollPosition with it.
        savedInstanceState?.let {
            presenter.setSavedPosition(it.getParcelable<Parcelable>(RECYCLER_VIEW_SAVED_STATE))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.direction_subscriptions_menu, menu)
        // Kept so that setUpSortIconVisibility can toggle it later; until the menu is created the
        // field is null and toggling does nothing.
        sortButton = menu.findItem(R.id.sort)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Reapplied every time the menu is prepared, so the icon matches the current adapter
        // contents.
        setUpSortIconVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sort) {
            // The presenter is notified, but the call still falls through to super, so the sort
            // item returns super's result.
            presenter.onSortClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val recyclerView = view?.findViewById<AdaptiveRecyclerView>(R.id.recyclerView)
        val layoutManager = recyclerView?.layoutManager
        // This stores null when the view is gone or the RecyclerView has no layout manager.
        outState.putParcelable(RECYCLER_VIEW_SAVED_STATE, layoutManager?.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override fun setData(model: DirectionsAdapterModel, shouldKeepSavedState: Boolean) {
        // The adapter gets the new items first, so the emptiness checks below see the updated
        // list.
        adapter?.setModel(model.createItemList(), model.sortingType)

        showEmptyViewIfNeeded()
        setUpSortIconVisibility()
    }

    override fun showDirectionDatePassedError() {
        Toasts.Subscriptions.showDirectionDatePassed(activity)
    }

    override fun showWaitFavouritesRefreshMessage() {
        Toasts.Subscriptions.showTicketsUpdating(activity)
    }

    override fun showLoadingError(throwable: Throwable) {
        // The stub and the sort icon reflect whatever the adapter already holds, since a failed
        // load brings no new items.
        showEmptyViewIfNeeded()
        setUpSortIconVisibility()

        Toasts.Subscriptions.showLoadingError(activity, throwable)
    }

    override fun showRemoveError(throwable: Throwable) {
        Toasts.Subscriptions.showRemovingError(activity, throwable)
    }

    override fun animateNoInternetView(visible: Boolean) {
        // Animated counterpart of showNoInternetView; both hand over the recycler view, whose top
        // padding the no-internet view changes.
        requireView().findViewById<NoInternetView>(R.id.noInternetViewDirections)
            .animateVisibilityAndChangeTopPadding(visible, requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView))
    }

    override fun showNoInternetView(visible: Boolean) {
        requireView().findViewById<NoInternetView>(R.id.noInternetViewDirections)
            .setVisibilityAndChangeTopPadding(visible, requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView))
    }

    override fun showNoInternet() {
        Toasts.showNoInternet(context)
    }

    override fun restoreScrollPosition(savedState: Parcelable) {
        val layoutManager = requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView).layoutManager
        // Nothing is restored when the recycler view has no layout manager.
        layoutManager?.onRestoreInstanceState(savedState)
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is rechecked on every resume, in addition to the single check after the
        // first measured layout.
        presenter.checkInternetAvaliability()
    }

    private fun createComponent() {
        component = DaggerDirectionSubscriptionsComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    private fun setUpViews() {
        val recyclerView = requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView)
        recyclerView.adapter = createAdapter()

        val layoutManager = recyclerView.layoutManager
        // With, for example, columnsCount 3, a header or the archive button takes all 3 columns,
        // while each subscription takes 1, giving three per row; when the view is gone the span
        // falls back to 1.
        if (layoutManager is GridLayoutManager) {
            // Headers and the archive button span the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (adapter?.isHeaderPosition(position) == true ||
                    adapter?.isArchiveButtonPosition(position) == true) {
                    view?.findViewById<AdaptiveRecyclerView>(R.id.recyclerView)?.columnsCount ?: 1
                } else {
                    1
                }
            }
        }

        // The listener stays registered through layout passes where width or height is still 0,
        // and removes itself on the first pass where both are positive; only then is the
        // no-internet view marked ready and connectivity checked.
        view?.let { view ->
            // Runs once, after the root view has been measured
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        requireView().findViewById<NoInternetView>(R.id.noInternetViewDirections)
                            .setReadyForAction()
                        presenter.checkInternetAvaliability()
                    }
                }
            })
        }
    }

    private fun createAdapter(): DirectionsAdapter {
        adapter = DirectionsAdapter()
        // When rows are inserted at position 0 while the list sits at the very top (scroll offset
        // 0), it scrolls to 0 so the new rows are shown instead of the previous first row staying
        // anchored; insertions elsewhere, or while scrolled down, leave the position alone.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0 &&
                    view?.findViewById<AdaptiveRecyclerView>(R.id.recyclerView)?.computeVerticalScrollOffset() == 0) {
                    view?.findViewById<AdaptiveRecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
                }
            }
        })
        // Safe cast, because the field was assigned just above.
        return adapter as DirectionsAdapter
    }

    override fun showNotLoggedInStubView() {
        showStubView()
        // A signed-out user sees the stub with a log-in button, whereas an empty list shows the
        // same stub without it; see showEmptyViewIfNeeded.
        requireView().findViewById<SubscriptionStubView>(R.id.subscriptionStubView).showLogInButton(true)
    }

    private fun showStubView() {
        requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView).visibility = View.GONE
        requireView().findViewById<View>(R.id.subscriptionStubView).visibility = View.VISIBLE
    }

    override fun hideStubView() {
        requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.subscriptionStubView).visibility = View.GONE
    }

    private fun needToUpdate(): Boolean {
        val bundle = arguments
        // Yields false when there are no arguments or the key is absent.
        return bundle?.getBoolean(UPDATE_SUBSCRIPTIONS) ?: false
    }

    private fun setUpSortIconVisibility() {
        // The icon is hidden only when the adapter reports empty; with no adapter yet, null !=
        // true leaves it visible.
        sortButton?.isVisible = adapter?.isEmpty() != true
    }

    private fun showEmptyViewIfNeeded() {
        // A missing adapter does not count as empty, so the list is shown and the stub hidden.
        if (adapter?.isEmpty() == true) {
            showStubView()
            requireView().findViewById<SubscriptionStubView>(R.id.subscriptionStubView).showLogInButton(false)
        } else {
            hideStubView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stub is detached from the root view when both exist; if the root is not a ViewGroup,
        // nothing happens.
        val viewGroup = view as? ViewGroup
        viewGroup?.let {
            val subscriptionStubView = it.findViewById<View>(R.id.subscriptionStubView)
            if (subscriptionStubView != null) {
                it.removeView(subscriptionStubView)
            }
        }
    }

    override fun showItemRemoving(item: DirectionSubscriptionDBModel) {
        adapter?.showItemRemoving(item)
    }

    override fun hideRemoveProgressBars() {
        adapter?.hideRemoveProgressBars()
    }

    override fun onReselect(): Boolean {
        // Scrolls to the top and returns true only when the list can still move up; at the top it
        // returns false, reporting that the reselect was not consumed here.
        return if (requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView).canScrollVertically(-1)) {
            requireView().findViewById<AdaptiveRecyclerView>(R.id.recyclerView)
                .smoothScrollToPosition(0)
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Bundle keys: the first stores the layout manager state in the saved instance state, and
         * the second is read from the fragment arguments.
         */
        private const val RECYCLER_VIEW_SAVED_STATE = "recycler_view_saved_state"
        private const val UPDATE_SUBSCRIPTIONS = "update_subscriptions"
    }
}
