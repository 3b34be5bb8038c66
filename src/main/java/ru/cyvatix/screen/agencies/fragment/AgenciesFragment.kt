/*
 * Screen that lists the agencies offering one proposal, reached from search results or from
 * favourites. onCreate reads the referring-screen argument and builds the matching Dagger
 * component. That component supplies the presenter before loadArgs passes the proposal id to it.
 * The presenter then pushes either grouped-by-gate data or a simple list into the RecyclerView,
 * and errors show as toasts or dialogs. The companion factories write the argument keys that
 * onCreate and loadArgs read back.
 */
package ru.cyvatix.screen.agencies.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.LinkedList
import kotlinx.android.synthetic.main.fragment_agencies.*
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.errors.NonCriticalErrorFlurryEvent
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.agencies.dependency.DaggerResultAgenciesComponent
import ru.cyvatix.screen.agencies.dependency.DaggerSubscriptionsAgenciesComponent
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter
import ru.cyvatix.screen.agencies.view.AgenciesView
import ru.cyvatix.screen.agencies.view.adapter.groupedByGates.TermsGroupedByGatesAdapter
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.SimpleAgenciesAdapter
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts

class AgenciesFragment : BaseMvpFragment<AgenciesView, AgenciesPresenter>(), AgenciesView {

    /**
     * Filled from the arguments in loadArgs; stays null when none were given.
     */
    var lastSelectedTicketSource: String? = null
    var referringScreen: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance skips onCreate on configuration change, so the component and
        // presenter built below are not rebuilt.
        retainInstance = true
        referringScreen = arguments?.getString("extra_referring_screen")

        // These values must match the strings written by the companion factories; any other value
        // sets up no component here.
        if (referringScreen == "results") {
            setUpResultComponent()
        } else {
            if (referringScreen == "favourites") {
                setUpSubscriptionsComponent()
            }
        }
        // Must run after the component setup, because it calls into the presenter that setup
        // installs.
        loadArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_agencies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; an adapter is attached later when the presenter
        // delivers data.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        setTitle(R.string.all_agencies_header)
    }

    override fun hideToolbar() {
        appBar.visibility = View.GONE
        toolbarShadow?.visibility = View.GONE
    }

    override fun setUpGroupedByGateData(viewModel: GroupedByGateTermsViewModel) {
        // Keeps an existing grouped adapter so repeated updates reuse it, and replaces a simple
        // adapter or none at all.
        if (recyclerView.adapter !is TermsGroupedByGatesAdapter) {
            recyclerView.adapter = TermsGroupedByGatesAdapter()
        }

        val adapter = recyclerView.adapter as TermsGroupedByGatesAdapter
        val items = LinkedList<AgencyListItem>()
        // When shown, the baggage filter row goes first, ahead of every gate row, carrying the
        // current only-with-baggage state.
        if (viewModel.showBaggageFilter) {
            items.add(AgencyListItem.BaggageFilterModel(viewModel.filterOnlyWithBaggage))
        }

        items.addAll(viewModel.gateViewModels)
        adapter.setItems(items)
        // Redraws the whole list, since setItems swaps in a new list with no per-item diff.
        adapter.notifyDataSetChanged()
    }

    override fun setUpSimpleData(items: List<AgencyItemViewModel>) {
        // A new adapter is created on every call, discarding any grouped adapter set before.
        recyclerView.adapter = SimpleAgenciesAdapter(items)
    }

    /**
     * Returns the presenter installed by setUpResultComponent or setUpSubscriptionsComponent, so
     * one of them must have run first.
     */
    override fun createPresenter(): AgenciesPresenter {
        return presenter
    }

    fun loadArgs() {
        val args = arguments
        if (args != null) {
            // Passes null if the proposal id key is missing.
            presenter.setDataSourceId(args.getString("extra_proposal_id"))
            lastSelectedTicketSource =
                    args.getString("extra_last_selected_ticket_source")
        }
    }

    /**
     * FragmentModule receives this fragment so screen-level bindings can reach it.
     */
    fun setUpResultComponent() {
        setPresenter(DaggerResultAgenciesComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
                .agenciesPresenter)
    }

    fun setUpSubscriptionsComponent() {
        setPresenter(DaggerSubscriptionsAgenciesComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
                .agenciesPresenter)
    }

    override fun showUnknownBuyError(throwable: Throwable) {
        dismissDialog()
        Toasts.showUnknownError(application, throwable)
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(activity)
    }

    /**
     * Logs a non-critical analytics event before showing the dialog, whose two buttons forward to
     * the presenter.
     */
    override fun showTicketOutdatedDialog() {
        FlurryCustomEventsSender.sendEvent(
            NonCriticalErrorFlurryEvent("out_of_date_results")
        )

        createDialog(OutdatedTicketsDialog.Factory.create(object :
            OutdatedTicketsDialog.OutdatedTicketsDialogListener {
            override fun onUpdateClick() {
                getPresenter().onUpdateSearchClicked()
            }

            override fun onReturnToSearchButtonClicked() {
                getPresenter().onReturnToSearchButtonClicked()
            }
        }))
    }

    override fun showTicketDatePassedToast() {
        Toasts.Search.showTicketsDatesPassed(activity)
    }

    /**
     * Returns true when the back press was used to close a visible dialog, and false so the caller
     * handles back normally.
     */
    override fun onBackPressed(): Boolean {
        return if (dialogIsVisible()) {
            dismissDialog()
            true
        } else {
            false
        }
    }

    /**
     * Both factories store the proposal id under the key loadArgs reads and set the referring
     * screen that picks the component in onCreate.
     */
    companion object {
        fun createAgenciesFromResult(proposalId: String): AgenciesFragment {
            val agenciesFragment = AgenciesFragment()
            val args = Bundle()

            args.putString("extra_proposal_id", proposalId)
            args.putString("extra_referring_screen", "results")
            agenciesFragment.arguments = args
            return agenciesFragment
        }

        fun createAgenciesFromSubscriptions(proposalId: String): AgenciesFragment {
            val agenciesFragment = AgenciesFragment()
            val args = Bundle()

            args.putString("extra_proposal_id", proposalId)
            args.putString("extra_referring_screen", "favourites")
            agenciesFragment.arguments = args
            return agenciesFragment
        }
    }
}
