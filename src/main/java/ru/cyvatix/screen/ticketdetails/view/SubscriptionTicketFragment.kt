/*
 * Shows one subscription ticket as a list with a buy button whose look follows the presenter's
 * BuyButtonState. The ticket id goes from create into the fragment arguments, and onCreate passes
 * it to the presenter once the Dagger component has supplied that presenter. The presenter then
 * drives the screen through SubscriptionTicketView: update refills the adapter, the title and the
 * button, and the show methods fade in an error label or raise toasts. The adapter is only built
 * in onViewCreated, so update must not run before the view exists.
 */
package ru.cyvatix.screen.ticketdetails.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_ticket_details.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListener
import ru.cyvatix.screen.ticketdetails.dependency.DaggerSubscriptionTicketComponent
import ru.cyvatix.screen.ticketdetails.dependency.SubscriptionTicketComponent
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor.BuyButtonState
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class SubscriptionTicketFragment : BaseMvpFragment<SubscriptionTicketView, SubscriptionTicketPresenter>(), SubscriptionTicketView {
    /**
     * Assigned in onViewCreated; update writes to it, so calling update earlier throws for an
     * uninitialized lateinit.
     */
    lateinit var ticketDetailsAdapter: TicketDetailsAdapter

    lateinit var component: SubscriptionTicketComponent

    companion object {

        private const val TICKET_ID = "ticket_id"

        /**
         * Stores the id under TICKET_ID, the key onCreate reads back, so the id survives
         * re-creation through the arguments bundle.
         */
        fun create(proposalId: String): SubscriptionTicketFragment {
            val fragment = SubscriptionTicketFragment()
            val args = Bundle()
            args.putString(TICKET_ID, proposalId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist before the next line reads it; a missing TICKET_ID argument
        // leaves presenter.ticketId untouched.
        createComponent()
        presenter = component.getSubscriptionTicketPresenter()
        arguments?.getString(TICKET_ID)?.also { presenter.ticketId = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ticket_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the injected presenter does not implement
        // TicketDetailsListener.
        ticketDetailsAdapter = TicketDetailsAdapter(presenter as TicketDetailsListener)
        rvTicketDetails.adapter = ticketDetailsAdapter
        buyBtnProgress.setColor(Color.WHITE)
    }

    /**
     * Returns the presenter already assigned in onCreate instead of building one; if none is
     * assigned yet, the cast of null throws.
     */
    override fun createPresenter(): SubscriptionTicketPresenter {
        return super.getPresenter() as SubscriptionTicketPresenter
    }

    override fun update(viewModel: SubscriptionTicketModel) {
        ticketDetailsAdapter.items = viewModel.ticketDetailsItemList
        setUpTitle(viewModel.ticketTitleModel)
        // Each update installs a new listener, and it forwards the click only while
        // Hacks.needToPreventDoubleClick() returns false.
        btnBuy.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onBuyButtonClicked()
            }
        }
        setUpBuyButton(viewModel.buyButtonState, viewModel.bestPrice)
    }

    override fun showError() {
        tvError.fadeIn()
        rvTicketDetails.fadeOut()
    }

    override fun showNoInternetErrorMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showDefaultError() {
        Toasts.Subscriptions.showError(context, null)
    }

    override fun showTicketUpdatingToast() {
        Toasts.Subscriptions.showTicketsUpdating(context)
    }

    override fun showTicketDisappearedFromResultsToast() {
        Toasts.Subscriptions.showTicketsDisappeared(context)
    }

    /**
     * Unlike the other toasts, this one requires a context: checkNotNull throws
     * IllegalStateException when the fragment has none.
     */
    override fun showHotelsSearchStartError() {
        Toasts.Hotels.showHotelsSearchStartError(checkNotNull(context))
    }

    fun createComponent() {
        component = DaggerSubscriptionTicketComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    /**
     * Uses the three-dot string for a complex route and the single-dot string otherwise, so origin
     * A and destination B on a simple route give "A", space, big dot, space, "B", which fills the
     * title template.
     */
    fun setUpTitle(model: TitleModel) {
        val delimiter = if (model.isComplex) {
            getString(R.string.symbol_three_big_dots)
        } else {
            getString(R.string.symbol_big_dot)
        }
        setTitle(getString(R.string.ticket_title_template, "${model.origin} $delimiter ${model.destination}"))
    }

    /**
     * UPDATING blanks the text, shows the animating progress and disables the button; DEFAULT
     * shows the price text and enables it; DISAPPEARED shows the disappeared label and keeps it
     * disabled. Both of the last two stop the animation and hide the progress, so leaving UPDATING
     * never leaves the dots running.
     */
    fun setUpBuyButton(buyButtonState: BuyButtonState, bestPrice: String?) {
        when (buyButtonState) {
            BuyButtonState.UPDATING -> {
                btnBuy.text = ""
                buyBtnProgress.startDotsAnimation()
                buyBtnProgress.visibility = View.VISIBLE
                btnBuy.disable()
            }
            BuyButtonState.DEFAULT -> {
                btnBuy.text = getString(R.string.buy_button_text, bestPrice)
                buyBtnProgress.stopDotsAnimation()
                buyBtnProgress.visibility = View.GONE
                btnBuy.enable()
            }
            BuyButtonState.DISAPPEARED -> {
                btnBuy.text = getString(R.string.favorites_label_ticket_disappear)
                buyBtnProgress.stopDotsAnimation()
                buyBtnProgress.visibility = View.GONE
                btnBuy.disable()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
