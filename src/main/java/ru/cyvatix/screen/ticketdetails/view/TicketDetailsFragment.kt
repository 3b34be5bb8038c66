/*
 * Shows the details of one ticket offer as a list with a buy button that carries the best price.
 * The proposal id goes from create into the fragment arguments, and onCreate passes it to the
 * presenter once the Dagger component has supplied that presenter. The presenter then calls back
 * through TicketDetailsView: update refills the adapter, the title and the button, and the show
 * methods fade in an error label or raise toasts.
 */
package ru.cyvatix.screen.ticketdetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_ticket_details.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListener
import ru.cyvatix.screen.ticketdetails.dependency.DaggerTicketDetailsComponent
import ru.cyvatix.screen.ticketdetails.dependency.TicketDetailsComponent
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class TicketDetailsFragment : BaseMvpFragment<TicketDetailsView, TicketDetailsPresenter>(), TicketDetailsView {
    lateinit var ticketDetailsAdapter: TicketDetailsAdapter

    lateinit var component: TicketDetailsComponent

    companion object {
        private const val PROPOSAL_ID = "proposal_id"
        /**
         * Stores the id under PROPOSAL_ID, the key onCreate reads back into presenter.proposalId.
         */
        fun create(proposalId: String) = TicketDetailsFragment().apply {
            arguments = Bundle().apply { putString(PROPOSAL_ID, proposalId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createComponent must run first, because component is lateinit and the next line reads
        // it.
        createComponent()
        presenter = component.getTicketDetailsPresenter()
        arguments?.getString(PROPOSAL_ID)?.also { presenter.proposalId = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ticket_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before update, which writes to this adapter; the cast throws if the
        // presenter does not implement TicketDetailsListener.
        ticketDetailsAdapter = TicketDetailsAdapter(presenter as TicketDetailsListener)
        rvTicketDetails.adapter = ticketDetailsAdapter
    }

    /**
     * Returns the presenter set in onCreate rather than creating one; if none is set, the cast of
     * null throws.
     */
    override fun createPresenter(): TicketDetailsPresenter = super.getPresenter() as TicketDetailsPresenter

    override fun update(viewModel: TicketDetailsModel) {
        ticketDetailsAdapter.items = viewModel.ticketDetailsItemList
        setUpTitle(viewModel.ticketTitleModel)
        // Clicks reach the presenter only while Hacks.needToPreventDoubleClick() returns false;
        // each update installs a fresh listener.
        btnBuy.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onBuyButtonClicked()
            }
        }
        btnBuy.text = getString(R.string.buy_button_text, viewModel.bestPrice)
    }

    override fun showError() {
        tvError.fadeIn()
        rvTicketDetails.fadeOut()
    }

    /**
     * checkNotNull throws IllegalStateException when the fragment has no context, while the toasts
     * below get the nullable context as is.
     */
    override fun showHotelsSearchStartError() = Toasts.Hotels.showHotelsSearchStartError(checkNotNull(context))

    override fun showNoInternetErrorMessage() = Toasts.showNoInternet(context)

    override fun showDefaultError() = Toasts.Subscriptions.showError(context, null)

    override fun showTicketDatePassedMessage() = Toasts.Ticket.showTicketOutdated(context)

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)
    }

    fun createComponent() {
        component = DaggerTicketDetailsComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks the three-dot delimiter for a complex route and the single dot otherwise, then fills
     * the title template with origin, delimiter and destination.
     */
    fun setUpTitle(model: TitleModel) {
        val delimiter = if (model.isComplex) {
            getString(R.string.symbol_three_big_dots)
        } else {
            getString(R.string.symbol_big_dot)
        }
        setTitle(getString(R.string.ticket_title_template, "${model.origin} $delimiter ${model.destination}"))
    }
}
