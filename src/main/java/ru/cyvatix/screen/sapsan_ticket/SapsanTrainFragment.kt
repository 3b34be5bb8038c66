/*
 * Shows the details of one Sapsan train ticket, identified by a hash passed in through the
 * fragment arguments. onCreate builds the Dagger component, takes the presenter from it and gives
 * it the hash. Once the view exists, the list adapter and the buy button are wired to that
 * presenter. The presenter then pushes data back through bindData and the error methods of
 * SapsanView. retainInstance keeps the fragment, and so the component and presenter, across
 * configuration changes.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.ixdelia.utils.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanTrainAdapter
import ru.cyvatix.screen.sapsan_ticket.di.DaggerSapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.di.SapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.PriceUtil

class SapsanTrainFragment : BaseMvpFragment<SapsanView, SapsanTrainPresenter>(), SapsanView {

    lateinit var adapter: SapsanTrainAdapter

    lateinit var component: SapsanTrainComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The component must be built before the presenter is read from it on the next line.
        retainInstance = true
        createComponent()
        presenter = component.sapsanTrainPresenter
        // A fragment made without create() has no arguments, so the presenter receives an empty
        // hash.
        val ticketHash = arguments?.getString(KEY_TICKET_HASH) ?: ""
        presenter.setTicketHash(ticketHash)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ticket_details, container, false)
        view.id = R.id.sapsanScreen
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must also implement SapsanDetailsListener, or this cast throws; row events
        // from the adapter go to it.
        adapter = SapsanTrainAdapter(presenter as SapsanDetailsListener)
        requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
        requireView().findViewById<ShadowButton>(R.id.btnBuy).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onBuyButtonClicked()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ticket_details_menu, menu)
        val share = menu.findItem(R.id.share)
        // Share is hidden unless the app build info enables sharing.
        share.isVisible = appComponent().appBuildInfo().sharingFeatureEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning true marks the share click as handled; any other item falls through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.share) {
            presenter.onShareButtonClicket()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Returns the presenter already obtained in onCreate instead of building a second one.
     */
    override fun createPresenter(): SapsanTrainPresenter {
        return presenter
    }

    /**
     * FragmentModule is bound to this fragment, so the component is scoped to this fragment
     * instance.
     */
    fun createComponent() {
        component =
            DaggerSapsanTrainComponent.builder().appComponent(appComponent()).fragmentModule(
                FragmentModule(this)
            ).build()
    }

    /**
     * Needs the view and adapter from onViewCreated; requireView throws if called before the view
     * exists or after it is destroyed.
     */
    override fun bindData(model: SapsanViewModel) {
        adapter.setData(model.items)
        setTitle(getString(R.string.sapsan_ticket_title))
        // The total is formatted from the model price and passenger count, then placed into the
        // buy button text template.
        requireView().findViewById<ShadowButton>(R.id.btnBuy).text =
            getString(R.string.buy_button_text,
                PriceUtil.formatPriceWithCurrency(
                    model.price,
                    model.passengersCount
                )
            )
    }

    override fun showNoInternetErrorMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showDefaultError() {
        Toasts.Subscriptions.showError(context, null)
    }

    override fun showTicketDatePassedMessage() {
        Toasts.Ticket.showTicketOutdated(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private const val KEY_TICKET_HASH = "ticket_hash"

        /**
         * The hash goes into the arguments bundle, where onCreate reads it back under the same
         * key.
         */
        fun create(ticketHash: String): SapsanTrainFragment {
            val fragment = SapsanTrainFragment()
            fragment.arguments = bundleOf(KEY_TICKET_HASH to ticketHash)
            return fragment
        }
    }

}
