/*
 * Lists the tickets saved under one subscription direction in a retained MVP fragment whose
 * presenter comes from a Dagger component. getInstance stores the direction id as a fragment
 * argument, and onCreate copies it into the presenter. User actions travel one way through the
 * viewActions relay, which the adapter and the options menu both feed. The presenter answers
 * through the TicketSubscriptionsView methods to fill the list, set the title, and show toasts,
 * the offline banner or the update error.
 */
package ru.cyvatix.screen.subscriptions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.ticket_subscriptions_fragment.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.subscriptions.dependencies.DaggerTicketSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.dependencies.TicketSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionsViewModel
import ru.cyvatix.screen.subscriptions.presenter.TicketSubscriptionsPresenter
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.screen.subscriptions.view.adapter.TicketSubscriptionsAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.StringUtils
import ru.cyvatix.utils.ViewCompatUtils

class TicketSubscriptionsFragment :
    BaseMvpFragment<TicketSubscriptionsView, TicketSubscriptionsPresenter>(),
    TicketSubscriptionsView {

    var component: TicketSubscriptionsComponent? = null
    /**
     * Created lazily on first use, which is the adapter initializer below, so the adapter and the
     * menu handler push into the same relay.
     */
    override val viewActions: PublishRelay<ViewAction> by lazy { PublishRelay.create<ViewAction>() }

    var adapter = TicketSubscriptionsAdapter(viewActions, true)

    /**
     * Returns the presenter already taken from the component in onCreate instead of building a new
     * one, so onCreate must have assigned it first.
     */
    override fun createPresenter(): TicketSubscriptionsPresenter = presenter as TicketSubscriptionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its component, presenter and adapter, across configuration
        // changes.
        retainInstance = true
        setHasOptionsMenu(false)
        // The component must exist before the presenter is read from it, and the presenter must be
        // set before the direction id is copied into it.
        createComponent()
        component?.let { presenter = it.ticketSubscriptionsPresenter }
        arguments?.let {
            presenter.directionId = it.getString(DIRECTION_ID)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ticket_subscriptions_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscriptionStubView?.showLogInButton(false)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            // Qualified so it picks the fragment's adapter field; inside with(recyclerView), a
            // bare adapter would mean the RecyclerView's own property.
            adapter = this@TicketSubscriptionsFragment.adapter
            addItemDecoration(SubscriptionsDecoration())
        }
        setUpNoInternetView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_subscription_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.removeAll -> {
                // Removing everything is not done here; the request goes out as an action to
                // whatever subscribes to viewActions.
                viewActions.accept(ViewAction.RemoveAllSubscriptionTickets)
                true
            }
            else -> false
        }
    }

    override fun setData(viewModel: TicketSubscriptionsViewModel) {
        with(viewModel) {
            // Items go into the adapter first, so showEmptyViewIfNeeded reads the new item count.
            adapter.setItems(listItems)
            setTitle(StringUtils.getFirstAndLastCityOfRoute(routeIatas, activity))
            showEmptyViewIfNeeded()
        }
    }

    override fun showDatePassedError() {
        Toasts.Subscriptions.showTicketsDatesPassed(activity)
    }

    override fun showTicketDisappearedError() {
        Toasts.Subscriptions.showTicketsDisappeared(activity)
    }

    override fun showTicketsUpdatingMessage() {
        Toasts.Subscriptions.showTicketsUpdating(activity)
    }

    override fun showAnotherDirectionUpdatingMessage() {
        Toasts.Subscriptions.showAnotherDirectionUpdating(activity)
    }

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(activity)
    }

    override fun showSearchDatesPassedMessage() {
        Toasts.Search.showSearchDatesPassed(activity)
    }

    override fun showToggleNotificationErrorMessage(throwable: Throwable) {
        Toasts.Subscriptions.showToggleNotificationError(activity, throwable)
    }

    override fun updateNoInternetView(visible: Boolean) {
        noInternetView?.let {
            // The banner anchors to the direction card when the layout has one, and to the list
            // otherwise.
            val anchorView = cvDirectionData ?: recyclerView
            it.animateVisibilityAndChangeTopPadding(visible, anchorView)
        }
    }

    override fun showUpdatingError(hasError: Boolean) {
        cvDirectionData?.setUpUpdateView(true, false, hasError)
    }

    fun createComponent() {
        component = DaggerTicketSubscriptionsComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    override fun onDestroyView() {
        // The adapter is a field of a retained instance and outlives the view, so detaching it
        // lets the destroyed RecyclerView be released.
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    /**
     * Waits for the first layout pass and removes itself so it runs only once. It then readies the
     * banner and sets it from current connectivity with setVisibilityAndChangeTopPadding, unlike
     * the animated call in updateNoInternetView.
     */
    fun setUpNoInternetView() {
        noInternetView?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    noInternetView?.let {
                        ViewCompatUtils.removeOnGlobalLayoutListener(it, this)
                        it.setReadyForAction()
                        val anchorView = cvDirectionData ?: recyclerView
                        it.setVisibilityAndChangeTopPadding(AndroidUtils.isOnline(activity), anchorView)
                    }
                }
            }
        )
    }

    fun showEmptyViewIfNeeded() {
        subscriptionStubView?.let {
            // The stub shows only when the adapter holds zero items.
            it.isVisible = adapter.itemCount == 0
        }
    }

    companion object {
        private const val DIRECTION_ID = "direction_id"

        /**
         * Stores the direction id in the arguments bundle so onCreate can pass it to the
         * presenter.
         */
        fun getInstance(directionId: String): TicketSubscriptionsFragment {
            return TicketSubscriptionsFragment().apply {
                this.arguments = Bundle().apply {
                    putString(DIRECTION_ID, directionId)
                }
            }
        }
    }
}
