/*
 * Shows the subscribed tickets of one direction in the legacy layout. onCreate builds a Dagger
 * component, takes the presenter from it and passes it the direction id from the arguments. User
 * actions reach the presenter through the viewActions relay, which the adapter, the update button
 * and the direction header card all push into. The TicketSubscriptionsView methods redraw the
 * screen: setData fills the list, title, header card and update button, and the show* methods
 * raise toasts. With retainInstance the fragment, presenter and adapter outlive configuration
 * changes, while views are rebuilt each time.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.ticket_subscriptions_fragment_legacy.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.subscriptions.dependencies.DaggerTicketSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.dependencies.TicketSubscriptionsComponent
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionHeaderViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionsViewModel
import ru.cyvatix.screen.subscriptions.presenter.TicketSubscriptionsPresenter
import ru.cyvatix.screen.subscriptions.view.adapter.TicketSubscriptionsAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.StringUtils
import ru.cyvatix.utils.ViewCompatUtils
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class LegacyTicketSubscriptionsFragment : BaseMvpFragment<TicketSubscriptionsView, TicketSubscriptionsPresenter>(),
    TicketSubscriptionsView {
    private var component: TicketSubscriptionsComponent? = null

    /**
     * Lazy, so the relay already exists when the adapter initializer below reads it; one instance
     * is shared by every source of view actions.
     */
    override val viewActions: PublishRelay<TicketSubscriptionsView.ViewAction> by lazy {
        PublishRelay.create<TicketSubscriptionsView.ViewAction>()
    }

    /**
     * Created once per fragment instance and kept across view recreation; onDestroyView only
     * detaches it from the RecyclerView.
     */
    private var adapter = TicketSubscriptionsAdapter(
        viewActions,
        false
    )

    /**
     * Returns the field assigned in onCreate, so it is valid only once onCreate has set it.
     */
    override fun createPresenter(): TicketSubscriptionsPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, its component, presenter and adapter across configuration changes.
        retainInstance = true
        setHasOptionsMenu(false)
        createComponent()
        // createComponent has just set the field; let only unwraps the nullable type.
        component?.let {
            presenter = it.ticketSubscriptionsPresenter
        }

        // If the fragment was not made through getInstance, there are no arguments and directionId
        // is left unset.
        arguments?.let {
            presenter.directionId = it.getString(DIRECTION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ticket_subscriptions_fragment_legacy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionStubView?.showLogInButton(false)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        setUpNoInternetView()
        setUpRightMenuShadow()
        btnUpdateSubscriptions
            ?.setOnClickListener {
                // Taps for which Hacks.needToPreventDoubleClick returns true are dropped and emit
                // nothing.
                if (!Hacks.needToPreventDoubleClick()) {
                    viewActions.accept(TicketSubscriptionsView.ViewAction.UpdateSubscriptionTickets)
                }
            }
        pbUpdate?.setColor(Color.WHITE)
    }

    override fun onDestroyView() {
        // The retained adapter outlives the view, so it is detached here to stop it holding the
        // old RecyclerView.
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun setData(viewModel: TicketSubscriptionsViewModel) {
        // Takes the first header item in the list, or null if there is none.
        val directionHeader =
            viewModel.listItems
                .firstOrNull { it is DirectionHeaderViewModel } as? DirectionHeaderViewModel

        val isTabletAndLandscape = requireContext().run {
            resources.getBoolean(ru.cyvatix.core.R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        // On a landscape tablet the header is taken out of the list, so [header, t1, t2] becomes
        // [t1, t2]. cvDirectionData still receives the header below.
        if (isTabletAndLandscape) {
            adapter.setItems(viewModel.listItems.filterNot { it is DirectionHeaderViewModel })
        } else {
            adapter.setItems(viewModel.listItems)
        }

        setTitle(StringUtils.getFirstAndLastCityOfRoute(viewModel.routeIatas, activity))

        // Runs after setItems so itemCount reflects the new list. On a landscape tablet a list
        // holding only the header ends up empty and shows the stub.
        showEmptyViewIfNeeded()
        // Without a header item, the card and update button keep their previous state.
        directionHeader?.let {
            cvDirectionData?.setData(viewActions, it)
            setUpUpdateButtonState(it.updating, viewModel.hasTickets)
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

    /**
     * Top padding is measured against cvDirectionData when the layout has it, otherwise against
     * recyclerView.
     */
    override fun updateNoInternetView(visible: Boolean) {
        noInternetView?.animateVisibilityAndChangeTopPadding(
            visible,
            cvDirectionData
                ?: recyclerView
        )
    }

    override fun showUpdatingError(error: Boolean) {
        cvDirectionData
            ?.setUpUpdateView(true, false, error)
    }

    private fun createComponent() {
        val builder = DaggerTicketSubscriptionsComponent.builder()
        builder.appComponent(appComponent())
        builder.fragmentModule(FragmentModule(this))
        component = builder.build()
    }

    private fun setUpRightMenuShadow() {
        rightMenuShadow?.let {
            // The shadow is switched on only below API 21; on newer versions its layout visibility
            // is left as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun setUpNoInternetView() {
        noInternetView?.run {
            // Waits for the first layout pass, then removes itself so it runs once. It sets the
            // initial visibility from the connectivity at that moment.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    noInternetView?.let {
                        ViewCompatUtils.removeOnGlobalLayoutListener(it, this)
                        it.setReadyForAction()
                        it.setVisibilityAndChangeTopPadding(
                            AndroidUtils.isOnline(activity),
                            cvDirectionData
                                ?: recyclerView
                        )
                    }
                }
            })
        }
    }

    private fun showEmptyViewIfNeeded() {
        // The stub is visible only when the adapter holds no items.
        subscriptionStubView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * The button is shown only when there are tickets and is disabled while updating. While
     * updating, the progress dots replace the button text; afterwards the label is restored.
     */
    private fun setUpUpdateButtonState(updating: Boolean, hasTickets: Boolean) {
        btnUpdateSubscriptions?.let { button ->
            if (hasTickets) {
                button.fadeIn(true)
                button.isEnabled = !updating
            } else {
                button.fadeOut(View.GONE, true)
            }
        }
        pbUpdate?.let { progressBar ->
            if (updating) {
                progressBar.visibility = android.view.View.VISIBLE
                progressBar.startDotsAnimation()
                btnUpdateSubscriptions?.text = null
            } else {
                progressBar.visibility = View.GONE
                progressBar.stopDotsAnimation()
                btnUpdateSubscriptions?.setText(R.string.update_all_subscriptions)
            }
        }
    }

    companion object {
        private const val DIRECTION_ID = "direction_id"

        /**
         * The direction id is stored in the arguments, where onCreate reads it back and hands it
         * to the presenter.
         */
        fun getInstance(directionId: String): LegacyTicketSubscriptionsFragment {
            val fragment = LegacyTicketSubscriptionsFragment()
            fragment.arguments = Bundle().also { it.putString(DIRECTION_ID, directionId) }
            return fragment
        }
    }
}
